package payments.zomato.paymentkit.webview

/** What the payment web view tells its activity: how its pages load and the redirect url it hit. */
interface PaymentWebviewCallback {
    fun onPageLoaded()
    fun onPageLoadError()
    fun onPageStarted(url: String)

    /** True once the url carried the payment's status, so the web view does not load it. */
    fun handleRedirectUrl(url: String?): Boolean
}
