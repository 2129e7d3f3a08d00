/*
 * Runs one of four deferred UI actions chosen by kind, casting target and payload to the types
 * that kind expects. Kind 0 advances a carousel's pager and wraps to the first page after the
 * last. Kind 1 redraws a type-56 snippet's rounded background, and kind 2 resizes a type-54
 * snippet's image from its width. Any other kind hides a wallet fragment's overlay and runs the
 * payment success action. A target or payload that does not match its kind fails with a
 * ClassCastException when run.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56Snippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import payments.zomato.wallet.ZWalletCartFragment
import payments.zomato.wallet.ZWalletCartPaymentStatusResponse

class CarouselActionRunnable(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val rv = target as ZMultiScrollViewRv
                // The payload is the carousel's item list, and only its size is used, to detect
                // the last page.
                val list = payload as List<*>
                val pager = rv.viewPager
                // After the last page, go back to the first one
                if (pager.getCurrentItem() == list.size - 1) {
                    // Resetting the index and reattaching the indicator to the pager restarts the
                    // cycle from page 0.
                    rv.currentIndex = 0
                    val indicator = rv.pagerIndicator
                    indicator?.detachListeners()
                    OverflowPagerIndicator.attachToViewPager(indicator, pager)
                    pager.setCurrentItem(0, true)
                } else {
                    // Post-increment: the pager moves to the current value of currentIndex, and
                    // the field then grows by one. For example, with currentIndex 2 the pager
                    // shows item 2 and the field becomes 3 for the next tick.
                    pager.setCurrentItem(rv.currentIndex++, true)
                }
            }

            1 -> {
                val view = target as ImageTextV2Type56Snippet
                // The corner radius is half the view's height, which gives fully rounded ends.
                // Missing colours fall back to a white fill and a grey 400 border.
                val data = payload as V2ImageTextSnippetDataType56?

                AtomicViewUtils.setRoundedBackground(
                    view,
                    AtomicViewUtils.resolveColor(view.context, data?.bgColor)
                        ?: view.resources.getColor(R.color.sushi_white),
                    (view.height / 2).toFloat(),
                    AtomicViewUtils.resolveColor(view.context, data?.borderColor) ?: view.resources.getColor(
                        R.color.sushi_grey_400
                    ),
                    view.context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
                )
            }

            2 -> {
                val view = target as ZV3ImageTextSnippetType54
                val data = payload as V3ImageTextSnippetDataType54
                ZV3ImageTextSnippetType54.updateImageHeightFromWidth(view, data)
            }

            else -> {
                val fragment = target as ZWalletCartFragment
                val data = payload as ZWalletCartPaymentStatusResponse
                fragment.overlayView?.visibility = View.GONE
                fragment.viewModel
                    ?.handleClickAction(data.successAction)
            }
        }
    }
}
