package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.lib.atom.ZScratchViewV2

/** Once the card is scratched off, the detail screen shows the offer and its share button. */
class ScratchCardRevealListener(
    private val activity: ReferralScratchCardDetailActivity
) : ZScratchViewV2.Listener {
    override fun onRevealed(view: ZScratchViewV2) {
        if (activity.isFinishing || activity.isDestroyed) return
        activity.setViewsVisible(true, true, activity.offerDetail, activity.shareContent, activity.share)
    }
}
