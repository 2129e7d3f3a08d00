/*
 * Sends login-flow analytics as Jumbo events: progress goes to OAuthFlow, validation failures to
 * OAuthValidationFail and failed results to OAuthFail. The arguments fill the event's value slots
 * in parameter order.
 */
package com.jalmevel.mxdiningv2.login.utils

import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.loginkit.LoginKitManager

object OauthAnalytics: LoginKitManager.LoginTracker {

    override fun trackEvent(
        stage: String,
        loginMethodType: String,
        errorMessage: String
    ) {
        // Progress events carry only three values, so the error message fills the third slot.
        JumboTables.JumboEventBuilder().apply {
            eventName = "OAuthFlow"
            firstValue = stage
            secondValue = loginMethodType
            thirdValue = errorMessage
        }.send()
    }

    override fun trackError(
        stage: String,
        loginMethodType: String,
        errorType: String,
        errorCode: String,
        errorMessage: String
    ) {
        JumboTables.JumboEventBuilder().apply {
            eventName = "OAuthValidationFail"
            firstValue = stage
            secondValue = loginMethodType
            thirdValue = errorType
            fourthValue = errorCode
            fifthValue = errorMessage
        }.send()
    }

    /**
     * Every result reported here is logged as a failure event, with the same five slots as
     * trackError.
     */
    override fun trackResult(
        stage: String,
        loginMethodType: String,
        errorType: String,
        errorCode: String,
        errorMessage: String
    ) {
        JumboTables.JumboEventBuilder().apply {
            eventName = "OAuthFail"
            firstValue = stage
            secondValue = loginMethodType
            thirdValue = errorType
            fourthValue = errorCode
            fifthValue = errorMessage
        }.send()
    }
}
