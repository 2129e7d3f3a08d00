package com.zomato.chatsdk.viewmodels

/**
 * The callback screen's connection banner as its MQTT reconnection tracks it: [setStatus] takes
 * down the banner of that status (200: the screen cannot reach its server) as a reconnection
 * starts, and [showConnectionError] puts it up again when the callback's session could not be
 * fetched. The screen shows [errorStateBanner]'s top banner.
 */
class CallbackConnectionTracker {

    val errorStateBanner = ErrorStateBannerVMImpl()

    private var status = 0

    fun setStatus(status: Int) {
        this.status = status
        errorStateBanner.removeBanner(status)
    }

    fun showConnectionError() = errorStateBanner.showErrorBanner(status)
}
