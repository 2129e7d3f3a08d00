/*
 * Runs one of several view actions, chosen by actionId, on a target ViewGroup cast to the type
 * that action needs; a mismatched target throws ClassCastException when run() executes. Any id
 * outside 0..4 goes to PhoneNumberEditView.updateCountryCodePadding. Action 4 auto-advances a
 * ViewPagerType1View and wraps from the last page back to the first.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.ZV2ImageTextSnippetType19
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardView
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerType1View
import com.zomato.ui.lib.snippets.PhoneNumberEditView

class ViewGroupActionRunnable(val target: ViewGroup, val actionId: Int) : Runnable {

    override fun run() {
        when (actionId) {
            0 -> CarouselGalleryView.performScheduledAction(target as CarouselGalleryView)
            1 -> ZV2ImageTextSnippetType19.adjustBottomImageMargin(target as ZV2ImageTextSnippetType19)
            2 -> ZInputTextType4.onAnimationStarted(target as ZInputTextType4)
            // Only checks the target type; nothing else is done.
            3 -> target as ScratchCardView
            4 -> {
                val t = target as ViewPagerType1View
                val viewPager = t.viewPager
                if (viewPager != null) {
                    // Example with 3 pages: current page 2 wraps to 0, and current page 0 moves to
                    // 1.
                    val updatedPosition =
                        if (viewPager.getCurrentItem() == t.adapter.count - 1)
                            0
                        else
                            viewPager.getCurrentItem() + 1
                    // When wrapping, the indicator is reset and resetPending is set, and the jump
                    // back to page 0 is made without animation by passing false; forward moves use
                    // the single-argument call.
                    if (updatedPosition == 0) {
                        if (t.indicator != null) t.indicator?.reset()
                        t.resetPending = true
                        viewPager.setCurrentItem(updatedPosition, false)
                    } else {
                        viewPager.setCurrentItem(updatedPosition)
                    }
                }
            }
            else -> PhoneNumberEditView.updateCountryCodePadding(target as PhoneNumberEditView)
        }
    }
}
