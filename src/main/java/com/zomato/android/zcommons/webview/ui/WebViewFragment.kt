/*
 * Loads one URL into a ZomatoWebView and switches a NitroOverlay between loading, loaded and error
 * items as the web view's delegate callbacks arrive. setupViews wires the views, reads the URL
 * from arguments and loads it once per view, adding a place-id header when a location is known.
 * Links pass through UrlHandler and are then either left to the web view or opened in a custom
 * tab. Scroll offsets are forwarded to the host activity. Load analytics are sent once per
 * fragment instance, and the web view and keyboard listener are released in onDestroyView and
 * onDestroy.
 */
package com.zomato.android.zcommons.webview.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.scrollView.ScrollChangedCallback
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zcommons.webview.helpers.UrlHandler
import com.zomato.android.zcommons.webview.helpers.WebViewDelegate
import com.zomato.android.zcommons.webview.views.ZomatoWebView
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit

open class WebViewFragment :
    LazyStubFragment(),
    UrlHandler.Host,
    ScrollChangedCallback,
    WebViewDelegate,
    BackPressHandler {

    private var webView: ZomatoWebView? = null
    /**
     * Allows a single load per view hierarchy; onDestroyView resets it so a recreated view loads
     * again.
     */
    private var urlLoaded: Boolean = false
    private var url: String? = null
    private var callback: WebViewHost? = null
    /**
     * Set by onLoadFailed and cleared only by showLoading. While it is set, onPageFinished keeps
     * the error overlay instead of revealing the web view.
     */
    private var hasError = false
    /**
     * Ensures that only one of the LOADED or FAILED events is sent in the fragment's lifetime; it
     * is not reset when the view is destroyed.
     */
    private var loadTracked = false
    private var containerRoot: ConstraintLayout? = null
    private var globalLayoutHelper: KeyboardHelper? = null
    private var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    private val urlHandler by lazy { UrlHandler(this) }

    /**
     * WebViewActivity implements this. finishHost defaults to a no-op, so a host only has to
     * handle scroll.
     */
    interface WebViewHost {
        fun finishHost() {}
        fun onScrollChanged(newY: Int)
    }

    companion object {
        const val KEY_URL = "url"
    }

    override fun getLayoutId(): Int = R.layout.fragment_base_web_view

    override fun loadUrlIfNeeded() {
        if (!urlLoaded) {
            loadWebUrl(url)
            urlLoaded = true
        }
    }

    /**
     * The URL is read from arguments before loadUrlIfNeeded runs at the end. Called any earlier,
     * loadUrlIfNeeded would find url null and load nothing.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Jumbo.sendEvent(
            JumboTables.Builder().apply { eventName = "WEBVIEW_OPENED" }.build(),
        )
        webView = view.findViewById(R.id.zomato_web_view)
        overlay = view.findViewById(R.id.nitro_overlay)
        overlay?.setOverlayClickInterface { reloadUrl(url) }
        webView?.setOnScrollChangedCallback(this)
        // Same values that onPageFinished sets, distinct from the failure item (overlayType 1) and
        // the loading item (overlayType 2).
        val loadingData = NitroOverlayData().apply {
            sizeType = 1
            overlayType = 0
        }
        overlay?.setItem(loadingData)
        arguments?.let {
            url = it.getString(KEY_URL, "")
        }
        webView?.setWebViewDelegate(this)
        containerRoot = view.findViewById(R.id.container_root)
        val activity = activity
        if (activity != null) {
            val root = containerRoot
            // Exact equality with the flags that WebViewActivity sets in transparent mode, so
            // KeyboardHelper exists only there and any extra flag prevents it.
            val isTransAttrEnabled =
                (activity.window.decorView.systemUiVisibility == (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE))
            if (root != null && isTransAttrEnabled) globalLayoutHelper = KeyboardHelper(activity, root)
        }
        // Re-register the layout listener on the helper's root view
        globalLayoutHelper?.let { helper ->
            helper.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(helper.paddingListener)
            // Any prior registration is removed first, so repeated setup never leaves the listener
            // attached twice.
            val helperView = helper.decorView
            if (helperView != null && helper.paddingListener != null) {
                helperView.viewTreeObserver.addOnGlobalLayoutListener(helper.paddingListener)
            }
        }
        loadUrlIfNeeded()
    }

    /**
     * Only the vertical offset t reaches the host, which uses it for the toolbar fade.
     */
    override fun onScrolled(l: Int, t: Int) {
        callback?.onScrollChanged(t)
    }

    /**
     * Copies the web view's headers, adds X-DSZ-Id when LocationService exists and has a place id,
     * then writes them back. A null URL still updates the headers but skips the load.
     */
    private fun loadWebUrl(webUrl: String?) {
        val headers = webView?.getHeaders()
        if (LocationService.hasInstance) {
            val placeId = LocationService.place?.placeId
            placeId?.let { id ->
                headers?.put("X-DSZ-Id", id)
            }
        }

        headers?.let { webView?.setHeaders(it) }

        if (webUrl != null) {
            webView?.loadUrl(webUrl)
        }
    }

    /**
     * Returns true only after stepping back in web history, which tells the activity not to
     * finish.
     */
    override fun handleBackPress(): Boolean {
        val isBackHandled = webView?.canGoBack() == true
        if (isBackHandled) {
            webView?.goBack()
        }
        return isBackHandled
    }

    override fun onPageStarted() {}

    /**
     * Also called after a failed load; hasError then keeps the web view hidden and the error
     * overlay in place.
     */
    override fun onPageFinished() {
        if (!hasError) {
            // Track only the first load result
            if (!loadTracked) {
                Jumbo.sendEvent(
                    JumboTables.Builder().apply { eventName = "WEBVIEW_LOADED" }.build(),
                )
                loadTracked = true
            }
            webView?.visibility = View.VISIBLE
            val loadedData = NitroOverlayData().apply {
                sizeType = 1
                overlayType = 0
            }
            overlay?.setItem(loadedData)
        }
    }

    override fun reloadUrl(url: String?) {
        loadWebUrl(url)
    }

    override fun shareText(text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(
            Intent.createChooser(
                intent,
                ResourceUtils.getString(R.string.share_via),
            ),
        )
    }

    /**
     * UrlHandler is tried first. If it declines, a URL failing NetworkUtils2's check opens in a
     * custom tab and returns true, so the web view skips it. A URL passing the check returns false
     * and loads in place. A null URL returns false.
     */
    override fun shouldOverrideUrl(url: String?): Boolean =
        url?.let { newUrl ->
            urlHandler.handleUrl(newUrl) || if (!NetworkUtils2.isZomatoUrl(url)) {
                openInChromeTab(url)
                true
            } else {
                false
            }
        } ?: false

    override fun finishHost() {
        activity?.finish()
    }

    /**
     * ACTION_CALL is started only when the fragment is added, its activity is neither finishing
     * nor destroyed, and the permission check passes; otherwise nothing happens.
     */
    override fun callPhone(phoneUri: Uri) {
        try {
            // place the call directly
            takeIf { isAdded }?.activity?.let { activity ->
                activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                    if (PermissionChecks.checkCallPhonePermission(it)) {
                        val callIntent = Intent(Intent.ACTION_CALL).apply {
                            data = phoneUri
                        }
                        activity.startActivity(callIntent)
                    }
                }
            }
        } catch (ex: ActivityNotFoundException) {
            AtomicLibInit.logError(ex)
        }
    }

    /**
     * Skipped when there is no context or the link is null or empty; a null provider also makes
     * this a no-op.
     */
    override fun fireDeeplink(deepLinkUrl: String?) {
        if (context != null && deepLinkUrl?.isNotEmpty() == true) {
            RequestHeaders.provider?.fireDeeplink(
                requireContext(),
                deepLinkUrl,
            )
        }
    }

    /**
     * Uses the same liveness guard as callPhone, so no custom tab opens from a finishing or
     * destroyed activity.
     */
    override fun openInChromeTab(url: String) {
        takeIf { isAdded }?.activity?.let { activity ->
            activity.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                ZChromeCustomTab.openUrl(url, it)
            }
        }
    }

    /**
     * EXTRA_EMAIL and EXTRA_CC take string arrays, so single addresses are wrapped, and CC is
     * added only when given. A missing mail app is logged instead of thrown.
     */
    override fun sendEmail(email: String?, subject: String?, body: String?, carbonCopy: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        intent.putExtra(Intent.EXTRA_TEXT, body)
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        carbonCopy?.let { intent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
        intent.type = "message/rfc822"
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            AtomicLibInit.logError(ex)
        }
    }

    /**
     * ncvType records whether the active network is connected at the moment of failure: 1 when
     * connected, 0 otherwise.
     */
    override fun onLoadFailed() {
        // Track only the first load result
        if (!loadTracked) {
            Jumbo.sendEvent(
                JumboTables.Builder().apply { eventName = "WEBVIEW_FAILED" }.build(),
            )
            loadTracked = true
        }

        hasError = true
        overlay?.setItem(
            NitroOverlayData().apply {
                sizeType = 1
                overlayType = 1

                val connectivityManager =
                    FeedCommunicatorHolder.application.getSystemService(
                        Context.CONNECTIVITY_SERVICE,
                    ) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                val isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
                ncvType =
                    if (isConnected) 1 else 0
            },
        )
    }

    /**
     * Does nothing when the fragment has no activity, because the clipboard is then null.
     */
    override fun copyToClipboard(text: String?) {
        val clipboard =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Scroll forwarding works only when the host implements WebViewHost; otherwise callback stays
     * null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is WebViewHost) {
            callback = context
        }
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        KeyboardHelper.hideKeyboardIfOpen(activity)
    }

    /**
     * Hides the web view behind a progress overlay and clears hasError, so the next onPageFinished
     * can reveal the page.
     */
    override fun showLoading() {
        webView?.visibility = View.GONE
        overlay?.setItem(
            NitroOverlayData().apply {
                sizeType = 1
                progressBarType = 1
                overlayType = 2
            },
        )
        hasError = false
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    /**
     * webView is already null here if onDestroyView ran. The keyboard listener is detached and its
     * references cleared, so the helper keeps no view.
     */
    override fun onDestroy() {
        webView?.destroy()
        globalLayoutHelper?.let { helper ->
            helper.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(helper.paddingListener)
            helper.decorView = null
            helper.paddingListener = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        urlLoaded = false
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
