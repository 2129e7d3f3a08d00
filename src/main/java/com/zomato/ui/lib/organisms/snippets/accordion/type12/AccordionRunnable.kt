/*
 * Runs a deferred action on one of several unrelated objects, chosen by an integer selector. Each
 * selector value casts target to one specific type and calls that type's method. Target and
 * selector must therefore be paired correctly, or the cast throws when run executes.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetViewType32
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerType2
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity

// Runs one of several posted UI actions on [target], chosen by [selector].
class AccordionRunnable(val target: Any?, val selector: Int) : Runnable {
    override fun run() {
        when (selector) {
            // A null or wrongly typed target throws here; selector 1 is the only case that
            // tolerates a null target, where it does nothing.
            0 -> (target as AccordionSnippetView).updateScrollHeight()
            1 -> (target as Container?)?.refreshPlayback() ?: Unit
            2 -> V2ImageTextSnippetViewType32.adjustTag2Padding(target as V2ImageTextSnippetViewType32)
            3 -> (target as PopupWindow).dismiss()
            4 -> {
                val instance = target as ZInputTextType4
                // Slides the animated view to its own height plus offsetY, e.g. height 120 and
                // offsetY 30 give translationY 150, over 700 ms after a 450 ms delay; the animator
                // starts without start(), and a null animatedView skips it all.
                instance.animatedView?.animate()?.translationY(
                    (
                        (instance.animatedView?.height ?: 0) +
                                instance.offsetY
                        ).toFloat()
                )?.setDuration(700)?.setStartDelay(450)?.apply {
                    interpolator = DecelerateInterpolator()
                }
            }
            5 -> (target as ResCardCarouselView).isPressed = true
            6 -> (target as ZV2RestaurantCardType4).syncTrailingBlockWidths()
            7 -> {
                val instance = target as VideoAllControlsType1VM
                // Acts only when auto-hide is enabled: it hides the controls, cancels any pending
                // auto-hide and sets the primary alpha to fully transparent.
                if (instance.getAutoHideControls()) {
                    instance.setControlsVisible(false)
                    instance.cancelAutoHide()
                    instance.getViewFader()?.setPrimaryAlpha(0f)
                }
            }
            8 -> {
                val instance = target as ViewPagerType2
                // Returns the pressed page to normal scale over 50 ms.
                instance.pressedView?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(50)?.start()
            }
            else -> {
                // Every selector not matched above, including negative values, lands here; the
                // checks keep finish from running on an activity that is already finishing or
                // destroyed.
                val activity = target as NativeOTPActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    activity.finish()
                }
            }
        }
    }
}
