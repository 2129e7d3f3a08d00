/*
 * On each emission, asks the view model to fetch the loyalty reward for the screen's id, converted
 * to Int, and its source.
 */
package com.zomato.android.zcommons.referralScratchCard.view

class LoyaltyRewardObserver(private val activity: DetailedScratchCardActivity) : (Boolean?) -> Unit {
    override fun invoke(shouldFetch: Boolean?) {
        val id = activity.initModel?.id?.toInt()
        val src = activity.initModel?.src
        // Without an id, no fetch is made.
        if (id != null) {
            activity.viewModel?.fetchLoyaltyReward(id, src)
        }
    }
}
