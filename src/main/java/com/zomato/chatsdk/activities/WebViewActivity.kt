/*
 * A chat SDK activity that shows a header and reports its screen name as WEB_VIEW_ACTIVITY.
 */
package com.zomato.chatsdk.activities

import android.os.Bundle

import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity

class WebViewActivity() : BaseChatSDKActivity() {

    companion object {}

    override fun getScreenName(): String {
        return "WEB_VIEW_ACTIVITY"
    }

    override fun shouldShowHeader(): Boolean {
        return true
    }

    /**
     * The header's back button calls onBackPressed, so it behaves the same as the system back
     * action.
     */
    override fun onBackClicked() = onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        throw NullPointerException()
    }
}
