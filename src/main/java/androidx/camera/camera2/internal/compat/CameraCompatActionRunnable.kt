package androidx.camera.camera2.internal.compat

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.molecules.VSearchBar
import kotlin.jvm.internal.Ref

/**
 * kind 0 forwards a capture failure: CameraX's own task; as with the other merged library cases, it
 * does nothing here. Any other kind hides the search bar's right-side animation.
 * first, second and third must match the types cast in the chosen branch.
 */
class CameraCompatActionRunnable(@JvmField val target: Any, @JvmField val first: Any, @JvmField val second: Any, @JvmField val third: Any, @JvmField val kind: Int) : Runnable {
    // kind selects which deferred action this runnable performs
    override fun run() {
        when (kind) {
            0 -> Unit
            else -> {
                val vSearchBar: VSearchBar = target as VSearchBar
                val lottieAnimationView: LottieTask<LottieComposition> = first as LottieTask<LottieComposition>
                val lottieFailureListener = second as Ref.ObjectRef<*>
                val completionCallback: Function0<*> = third as Function0<*>
                val DEFAULT_VALUE = VSearchBar.DEFAULT_VALUE
                // A null token removes every pending callback and message on this handler, so no
                // queued step runs after the views are hidden.
                vSearchBar.animationHandler.removeCallbacksAndMessages(null as Any?)
                val rightAnimationView: ZLottieAnimationView = vSearchBar.rightAnimationView
                rightAnimationView.setVisibility(View.GONE)
                vSearchBar.rightContainer.setVisibility(View.GONE)
                vSearchBar.micSeparator.setVisibility(View.GONE)
                rightAnimationView.cancelAnimation()
                lottieAnimationView.removeListener(lottieFailureListener.element as LottieListener<LottieComposition>)
                // Invoked last, after the views are hidden and the listener call has returned.
                completionCallback.invoke()
            }
        }
    }
}
