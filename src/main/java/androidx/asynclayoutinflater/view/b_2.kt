package androidx.asynclayoutinflater.view

import android.view.View
import com.application.zomato.partner.dining.R

/**
 * The shrinker's merge of several posted tasks: [a] picks the caller's case, [b] and [c] are what it
 * acts on. 26: a v2 type 53 image-text snippet whose image is an animation; once laid out, the
 * animation takes the size that the snippet gave its (hidden) image. The other kinds (5, 6, 8) are
 * CameraX's own tasks; as with the other merged library cases, they do nothing here.
 */
class b_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Runnable {

    override fun run() {
        when (a) {
            26 -> {
                val snippet = b as View
                val imageParams = snippet.findViewById<View>(R.id.image).layoutParams
                val lottieView = snippet.findViewById<View>(R.id.lottieView)
                lottieView.layoutParams = lottieView.layoutParams.apply {
                    width = imageParams.width
                    height = imageParams.height
                }
            }
        }
    }
}
