/*
 * Runs one of several deferred actions chosen by kind, each casting target and payload to what it
 * expects. Kind 0 queues a CarouselActionRunnable on the carousel's pager to advance it, kind 1
 * starts a progress animation and kind 2 does nothing. Kind 3 marks a premium checkout's lottie as
 * completed and tracks it while in the polling state, then invokes an optional callback. Kind 4
 * sizes a bottom sheet, and any other kind loads a JavaScript string into a bridge's web view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1
import com.zomato.ui.lib.utils.ProgressBarAnimation
import payments.zomato.paymentkit.premiumcheckout.PremiumCheckoutFragment
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.webview.UpiIntentBridge

class MultiActionRunnable(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val rv = target as ZMultiScrollViewRv
                val list = payload as List<*>
                // Posting to the pager defers the advance to a later turn of the UI message queue
                // instead of running it inside this callback.
                rv.viewPager.post(
                    CarouselActionRunnable(0, rv, list)
                )
            }

            1 -> {
                (target as ProgressSnippetType1).progressView.startAnimation(payload as ProgressBarAnimation)
            }

            2 -> Unit

            3 -> {
                val fragment = target as PremiumCheckoutFragment
                val callback = payload as (() -> Unit)?
                if (fragment.animationState == "crystal_polling_state") {
                    fragment.lottieCompleted = true
                    fragment.trackStateEvent()
                }
                // The callback runs whether or not the polling state matched.
                callback?.invoke()
            }

            4 -> {
                val sheetView = payload as View
                (target as MultipleEligibleFragment).run {
                    // Skipped when the fragment has no activity, or when that activity is
                    // finishing or destroyed.
                    activity
                        ?.takeIf { !it.isFinishing && !it.isDestroyed }
                        ?.let { activity ->
                            val screenHeight = (
                                activity.resources.displayMetrics.heightPixels *
                                    (bottomSheetData?.heightRatio ?: 0.75)
                                ).toInt()

                            val footerHeight = crossButtonContainer?.measuredHeight ?: 0
                            // Height is the display height times heightRatio (0.75 when unset),
                            // plus the cross button container's measured height. For example, 2000
                            // px × 0.75 = 1500, and a 100 px footer gives 1600.
                            val finalHeight = (screenHeight + footerHeight)

                            // Apply to BottomSheetBehavior
                            val bottomSheet = sheetView.parent as View
                            // The sheet's parent is the view expected to carry the
                            // BottomSheetBehavior; from() throws if it has none.
                            BottomSheetBehavior.from(bottomSheet).setPeekHeight(finalHeight)

                            // Enforce the exact height on the sheet itself
                            val layoutParams = sheetView.layoutParams
                            // Layout params are reassigned only when the height differs, so an
                            // unchanged sheet triggers no new layout request.
                            if (layoutParams != null && layoutParams.height != finalHeight) {
                                layoutParams.height = finalHeight
                                sheetView.layoutParams = layoutParams
                            }
                        }
                }
            }

            else -> {
                // The payload string is loaded as a URL; nothing happens once the web view
                // reference is cleared.
                val jsUpi = payload as String
                (target as UpiIntentBridge).webViewRef?.get()?.loadUrl(jsUpi)
            }
        }
    }
}
