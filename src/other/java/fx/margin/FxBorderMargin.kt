/*
 * Holds an immutable float margin for four sides, each zero by default.
 */
package fx.margin

data class FxBorderMargin(
    val top: Float = 0f,
    val left: Float = 0f,
    val bottom: Float = 0f,
    val right: Float = 0f
) {
    override fun toString(): String = "FxBorderMargin(t=$top, l=$left, b=$bottom, r=$right)"

}
