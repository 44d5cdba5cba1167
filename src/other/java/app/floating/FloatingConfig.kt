/*
 * Holds the options of a draggable floating view: content, placement, edge and safe-area margins,
 * drag and adsorb behaviour, listeners and logging. A subclass of the nested Builder collects
 * values, createConfig supplies the concrete instance and build copies the collected values onto
 * it. initLog must run before setEnableFx changes the flag, since the lateinit logger is used
 * then. detach clears the view and switches the config off unless a single skip was requested.
 */
package app.floating

import android.view.View
import android.widget.FrameLayout
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import fx.margin.FxBorderMargin
import listener.FxCallback
import listener.FxStateListener
import listener.FxTouchListener
import logging.FxLogger

open class FloatingConfig {
    /**
     * Set by initLog; reading it earlier throws.
     */
    lateinit var fxLog: FxLogger

    @JvmField
    var logTag: String = ""
    @JvmField
    var lastX = 0
    @JvmField
    var lastY = 0
    /**
     * One-shot flag: the next detach call consumes it and keeps the view.
     */
    @JvmField
    internal var skipDetach = false

    @JvmField
    var layoutId = 0
    @JvmField
    var initialX = 0f
    @JvmField
    var initialY = 0f
    @JvmField
    var view: View? = null
    @JvmField
    var layoutParams: FrameLayout.LayoutParams? = null

    @JvmField
    var offsetY = 0f
    @JvmField
    var offsetX = 0f
    @JvmField
    var edgeInset = 0f

    @JvmField
    var padding: FxBorderMargin? = null
    private var enableFx = false

    @JvmField
    var autoAdsorb = false

    @JvmField
    var keepInside = false

    /** 是否启用 [edgeInset] 边缘约束 */
    @JvmField
    var edgeEnabled = true

    @JvmField
    var logEnabled = false

    @JvmField
    var clickable = true
    @JvmField
    var hasPadding = false
    @JvmField
    var stateListener: FxStateListener? = null
    @JvmField
    var touchListener: FxTouchListener? = null
    @JvmField
    var callback: FxCallback? = null
    @JvmField
    var onClickListener: View.OnClickListener? = null
    @JvmField
    var onLongClickListener: View.OnLongClickListener? = null
    @JvmField
    var gravity = FxGravity.DEFAULT
    @JvmField
    var animDuration: Long = 300L
    @JvmField
    var safeArea = FxBorderMargin()

    @JvmField
    var displayMode = FxDisplayMode.Normal
    @JvmField
    var adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT

    @JvmField
    var isDrag = true

    /**
     * With skipDetach set, the first call only resets it; the following call clears the view and
     * disables.
     */
    internal fun detach() {
        if (skipDetach) {
            skipDetach = false
            return
        }
        view = null
        setEnableFx(false)
    }

    fun isFxEnabled(): Boolean {
        return enableFx
    }

    /**
     * Exposed to Java as hasClickListener(); false whenever clickable is off, even with listeners
     * set.
     */
    @get:JvmName("hasClickListener")
    internal val hasClickListener
        get() = clickable && (onClickListener != null || onLongClickListener != null)

    /**
     * Any nonzero axis counts, e.g. offsetX 0 and offsetY -4 gives true.
     */
    fun hasOffset(): Boolean {
        return offsetX != 0f || offsetY != 0f
    }

    /**
     * For example, edgeInset 8 yields 8, but 0 once edgeEnabled is false; the stored value is
     * kept.
     */
    fun getEffectiveEdgeInset(): Float = if (edgeEnabled) edgeInset else 0f

    internal fun initLog(scope: String) {
        // The logger tag joins scope and logTag, e.g. scope "fx" with an empty logTag gives "fx-".
        fxLog = FxLogger.create(logEnabled, "$scope-$logTag")
    }

    fun setEnableFx(enable: Boolean) {
        // Returns early on no change, so the logger is only touched when the flag actually flips.
        if (enableFx == enable) return
        enableFx = enable
        fxLog.d("update enableFx: [${enable}]")
    }

    /**
     * T is the concrete builder type that setters return through an unchecked cast; B is the
     * config type that build fills.
     */
    abstract class Builder<T, B : FloatingConfig> {
        private var layoutId = 0
        private var view: View? = null
        private var layoutParams: FrameLayout.LayoutParams? = null
        private var initialX = 0f
        private var initialY = 0f
        private var edgeInset = 0f

        private var offsetX = 0f
        private var offsetY = 0f
        private var enabled = false
        private var autoAdsorb = false
        private var keepInside = false
        /**
         * Starts false, unlike the config's own default of true, so built configs get clickable
         * false unless this value is changed.
         */
        private var clickable = false
        private var logEnabled = false
        private var callback: FxCallback? = null
        private var enableDrag = true
        private var touchListener: FxTouchListener? = null
        private var stateListener: FxStateListener? = null
        private var onClickListener: View.OnClickListener? = null
        private var onLongClickListener: View.OnLongClickListener? = null
        private var animDuration: Long = 300
        private var gravity: FxGravity = FxGravity.DEFAULT
        private var displayMode: FxDisplayMode = FxDisplayMode.Normal
        private var adsorbDirection: FxAdsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        private var safeArea: FxBorderMargin = FxBorderMargin()
        /**
         * Non-null by default, so build sets hasPadding true unless padding is made null.
         */
        private var padding: FxBorderMargin? = FxBorderMargin()

        private var logTag = ""
        private var edgeEnabled = true

        fun setView(view: View): T {
            // Setting a view clears any layout id, so only the view is carried into the config.
            this.layoutId = 0
            this.view = view
            return this as T
        }

        fun setGravity(gravity: FxGravity): T {
            this.gravity = gravity
            return this as T
        }

        fun setEnableDrag(enableDrag: Boolean): T {
            this.enableDrag = enableDrag
            return this as T
        }

        fun setOffset(offsetX: Float, offsetY: Float): T {
            this.offsetX = offsetX
            this.offsetY = offsetY
            return this as T
        }

        open fun build(): B {
            return createConfig().also {
                // With enabled false and the config's flag at its default false, setEnableFx
                // returns before touching the logger, so build works before initLog.
                it.setEnableFx(enabled)
                it.layoutId = layoutId
                it.view = view
                it.gravity = gravity
                it.animDuration = animDuration
                it.layoutParams = layoutParams
                it.displayMode = displayMode
                it.offsetX = offsetX
                it.offsetY = offsetY
                it.padding = padding
                it.hasPadding = padding != null
                it.initialX = initialX
                it.initialY = initialY
                it.edgeInset = edgeInset
                it.safeArea = safeArea
                it.adsorbDirection = adsorbDirection
                it.autoAdsorb = autoAdsorb
                it.isDrag = enableDrag
                it.edgeEnabled = edgeEnabled
                it.keepInside = keepInside
                it.clickable = clickable
                it.logEnabled = logEnabled
                it.logTag = logTag
                it.stateListener = stateListener
                it.touchListener = touchListener
                it.callback = callback
                it.onClickListener = onClickListener
                it.onLongClickListener = onLongClickListener
            }
        }

        /**
         * Supplies the config instance that build then populates.
         */
        protected abstract fun createConfig(): B
    }
}
