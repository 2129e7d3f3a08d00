// Stand-in for BlurView (eightbitlab.com.blurview), which no registry serves: a frame that a
// BlurViewFacade set up with a root view and an algorithm. Blurring is rendering, which is not
// rebuilt here: the frame draws the facade's overlay colour (or a veil of its blur radius) over
// what it holds, so content behind reads as muted.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/** How a BlurView would blur: RenderEffect from API 31, RenderScript before. */
interface BlurAlgorithm

class RenderEffectBlur : BlurAlgorithm

class RenderScriptBlur(val context: Context) : BlurAlgorithm

/** The blur of one BlurView: its radius, overlay colour and whether it is on. */
class BlurViewFacade internal constructor(
    private val view: BlurView,
    val rootView: ViewGroup,
    val algorithm: BlurAlgorithm
) {
    var blurRadius: Float = DEFAULT_BLUR_RADIUS
        set(value) {
            field = value
            view.invalidate()
        }

    var overlayColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            view.invalidate()
        }

    var blurEnabled: Boolean = true
        set(value) {
            field = value
            view.invalidate()
        }

    fun setBlurRadius(radius: Float): BlurViewFacade = apply { blurRadius = radius }
    fun setOverlayColor(color: Int): BlurViewFacade = apply { overlayColor = color }
    fun setBlurEnabled(enabled: Boolean): BlurViewFacade = apply { blurEnabled = enabled }

    companion object {
        const val DEFAULT_BLUR_RADIUS = 16f
    }
}

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var facade: BlurViewFacade? = null
        private set

    init {
        setWillNotDraw(false)
    }

    fun setupWith(rootView: ViewGroup, algorithm: BlurAlgorithm): BlurViewFacade =
        BlurViewFacade(this, rootView, algorithm).also {
            facade = it
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val f = facade ?: return
        if (!f.blurEnabled) return
        val veil = if (f.overlayColor != Color.TRANSPARENT) f.overlayColor
        else Color.argb((f.blurRadius.coerceIn(0f, 25f) * 4).toInt(), 255, 255, 255)
        canvas.drawColor(veil)
    }
}
