package com.zomato.commons.common

import com.jalmevel.mxdiningv2.login.utils.LoginCookieJar
import java.util.HashMap
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

/**
 * Hooks with empty bodies are optional. Implementers must supply the remaining members here and in
 * ResponseBodyLogger.
 */
interface NetworkEventListener : ResponseBodyLogger {
    fun onError(throwable: Throwable)
    fun onUrlChanged(url: HttpUrl)
    fun onStart() {
    }

    fun onFinish() {
    }

    fun onRequest(request: Request)
    fun onResponse(request: Request, response: Response)
    /**
     * May return null when there is no cookie jar.
     */
    fun getCookieJar(): LoginCookieJar?
    fun getHeaders(): HashMap<String?, String>
    fun onRetry()
    fun getRetryCount(): Int
    fun onTokenUpdated(token: String?)

    fun onSuccess()

    fun onFailure()

    fun onComplete()

    fun onClear() {

    }

    fun onHide() {

    }

    fun onDetach() {

    }

    fun onDestroy() {

    }

    fun onMessage(message: String?) {

    }

    fun onReset() {

    }

    fun onPause() {

    }

    fun onResume() {

    }

    fun onCancel() {

    }
}
