package com.zomato.android.zcommons.referralScratchCard

import com.jalmevel.mxdiningv2.uiKit.customviews.footer.SimpleFooterProvider

/** The scratch card list's footer: the app's list footer (its logo), scrolling with the list. */
class ReferralFooterInteraction(private val fragment: ReferralScratchCardFragment) : SimpleFooterProvider()
