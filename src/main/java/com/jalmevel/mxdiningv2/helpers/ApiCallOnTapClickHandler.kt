package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.network.UrlPostApi

/**
 * Runs the API calls that tapping a snippet asks for (see callApi), through the app's UrlPostApi.
 */
class ApiCallOnTapClickHandler(val urlPostApi: UrlPostApi) {

    /** Told how a call ended, with the body the server sent (null when there was none). */
    interface ActionCallback {
        /** The call is about to be sent. */
        fun onStarted() {}
        fun onSuccess(body: Any?)
        fun onFailure(body: Any?)
    }

    object Injection {
        /** Implemented by the app's singleton component. */
        interface SnippetInteractionInjector {
            fun getSnippetHelper(): ApiCallOnTapClickHandler
        }
    }
}
