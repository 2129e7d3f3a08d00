/*
 * Sets errorBannerVisible to whether the banner data is non-null. It redraws nothing itself;
 * updateVisibilityFlags reads the flag.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData

class CallbackActivitySetupObservers7(private val callbackActivity: CallbackActivity) : Function1<ErrorStateBannerData?, Unit> {
    override fun invoke(errorStateBannerData: ErrorStateBannerData?) {
        callbackActivity.errorBannerVisible = errorStateBannerData != null
        return
    }
}
