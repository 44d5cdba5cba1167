/*
 * Holds a mutable float margin for four sides that can be overwritten in place.
 */
package fx.margin

class MutableBorderMargin(
        var top: Float = 0f,
        var left: Float = 0f,
        var bottom: Float = 0f,
        var right: Float = 0f
) {
    /**
     * Returns this, so the copy can be chained.
     */
    fun copyFrom(other: MutableBorderMargin): MutableBorderMargin {
        this.top = other.top
        this.left = other.left
        this.bottom = other.bottom
        this.right = other.right
        return this
    }
}
