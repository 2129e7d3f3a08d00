/*
 * Shows a web page inside a fragment, with an optional back-and-title header, a loading or error
 * state, and native handling for certain URLs. newInstance stores the URL, title and header flag
 * as arguments. onCreateView binds the views, and onViewCreated registers the fragment as the web
 * view's scroll callback and delegate, then loads the URL once. The web view then drives
 * showLoading, showLoadError and showWebContent, which share hasError, and asks handleUrlLoad
 * whether to consume a URL. Consumed URLs are routed through a weakly held reference back to this
 * fragment's own action methods.
 */
package com.jalmevel.mxdiningv2.tr.webView.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.BackTitleBinding
import com.jalmevel.mxdiningv2.databinding.WebViewBinding
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.jalmevel.mxdiningv2.webView.ZomatoWebView
import com.jalmevel.mxdiningv2.webView.WebViewCallbacks
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.scrollView.ScrollChangedCallback
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextViewData

class TRWebViewFragment :
    Fragment(),
    BackPressHandler,
    WebViewCallbacks,
    ScrollChangedCallback,
    WebViewInteractionRef.WebInteraction {
    private var binding: WebViewBinding? = null
    /**
     * Set by showLoadError and cleared by showLoading; while it is true, showWebContent leaves the
     * web view hidden so the error state stays on screen.
     */
    private var hasError = false
    /**
     * Makes onViewCreated load the URL only once per view; onDestroyView and onDestroy reset it so
     * a recreated view, whose new web view is empty, loads again.
     */
    private var urlLoaded = false
    /**
     * Set in onAttach only when the host context implements ScrollListener; otherwise it stays
     * null and scroll events are dropped.
     */
    private var scrollListener: ScrollListener? = null
    private var shouldShowHeader: Boolean = true

    /**
     * Holds this fragment weakly; if the reference is cleared, handleUrlLoad skips the action but
     * still reports the URL as handled.
     */
    private val interactionHandler: WebViewInteractionRef by lazy {
        WebViewInteractionRef(this)
    }

    interface ScrollListener {
        fun onScrolled()
    }

    /**
     * The offsets are ignored; listeners learn only that a scroll happened.
     */
    override fun onScrolled(
        l: Int,
        t: Int,
    ) {
        scrollListener?.onScrolled()
    }

    /**
     * Returns true only when the web view had history to step back through; false, including when
     * no view is bound, lets the caller handle the back press itself.
     */
    override fun handleBackPress(): Boolean {
        binding?.webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    override fun showWebContent() {
        // Skipped after an error, so a content signal that follows a failed load cannot replace
        // the error state.
        if (!hasError) {
            binding?.webView?.visibility = View.VISIBLE
            binding?.noContentView?.showState(NoContentView.NCVState.EmptyState)
        }
    }

    override fun shareText(text: String?) {
        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
        startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.share_via)))
    }

    override fun handleUrlLoad(url: String?): Boolean {
        if (url == null) return false

        val uri = Uri.parse(url)
        val interaction = interactionHandler.interactionRef.get()

        if (url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            interaction?.sendEmail(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc)
            return true
        } else if (url.startsWith("zomato-dining-merchant://")) {
            interaction?.fireDeeplink(url)
            return true
        } else if (url.startsWith("tel:")) {
            interaction?.dialPhone(uri)
            return true
        }

        uri.getQueryParameter("deeplink")?.takeIf { it.isNotEmpty() }?.let {
            interaction?.fireDeeplink(it)
            return true
        }

        // A URL without an action parameter is loaded normally.
        val action = uri.getQueryParameter("action") ?: return false

        when {
            action == "open_share_sheet" -> {
                uri.getQueryParameter("share_content")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        interaction?.shareText(it)
                        return true
                    }
            }

            action == "copy_text" -> {
                uri.getQueryParameter("text")
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        interaction?.copyToClipboard(it)
                        return true
                    }
            }

            // Both values close the whole screen rather than stepping back through web history.
            action in listOf("window_close", "go_back") -> {
                interaction?.closeWindow()
                return true
            }
        }

        return false
    }

    override fun closeWindow() {
        // Sends a back press through the activity's dispatcher, so its registered back callbacks
        // run as if the user had pressed back.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun dialPhone(uri: Uri?) {
        try {
            // A call is placed only while the fragment is added, the activity is alive and the
            // call-phone permission check passes; otherwise nothing happens.
            if (!isAdded) {
                return
            }

            activity?.let { activity ->
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (PermissionChecks.checkCallPhonePermission(activity)) {
                        Intent(Intent.ACTION_CALL).apply {
                            data = uri
                            activity.startActivity(this)
                        }
                    }
                }
            }
        } catch (e: ActivityNotFoundException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * A null deeplink or a detached fragment is ignored.
     */
    override fun fireDeeplink(deeplink: String?) {
        if (deeplink != null) {
            activity?.let {
                DeepLinkLauncher.openDeeplink(it, deeplink)
            }
        }
    }

    override fun sendEmail(
        to: String?,
        subject: String?,
        body: String?,
        cc: String?,
    ) {
        val emailIntent =
            Intent(Intent.ACTION_SEND).apply {
                // Each recipient goes into a one-element array, as these extras expect; CC is
                // added only when present, and the message/rfc822 type narrows the targets to
                // email apps.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                putExtra(Intent.EXTRA_TEXT, body)
                putExtra(Intent.EXTRA_SUBJECT, subject)
                cc?.let { putExtra(Intent.EXTRA_CC, arrayOf(it)) }
                type = "message/rfc822"
            }
        try {
            startActivity(emailIntent)
        } catch (e: ActivityNotFoundException) {
            CrashlyticsHelper.recordException(e)
        }
    }

    override fun copyToClipboard(text: String?) {
        val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", text)
        clipboard?.setPrimaryClip(clip)
    }

    /**
     * Hides the web view and clears the error flag so the new load can later show its content.
     */
    override fun showLoading() {
        binding?.webView?.visibility = View.GONE
        binding?.noContentView?.showState(NoContentView.NCVState.LoadingState)
        hasError = false
    }

    override fun showLoadError() {
        hasError = true
        binding?.noContentView?.showState(
            NoContentView.NCVState.TypeError("failed to load"),
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity receives scroll notifications only by implementing ScrollListener.
        if (context is ScrollListener) {
            scrollListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_tr_web_view, container, false)
        // Binds the layout's children and reports the first one that is missing
        var missingId = R.id.header_snippet
        val headerView = ViewBindings.findChildViewById<View>(view, R.id.header_snippet)
        if (headerView != null) {
            val header = BackTitleBinding.bind(headerView)
            val noContentView = ViewBindings.findChildViewById<NoContentView>(view, R.id.tr_no_content_view)
            if (noContentView != null) {
                val webView = ViewBindings.findChildViewById<ZomatoWebView>(view, R.id.tr_web_view)
                if (webView != null) {
                    // Assumes the inflated layout's root is a ConstraintLayout; any other root
                    // fails the cast.
                    val root = view as ConstraintLayout
                    binding = WebViewBinding(root, header, noContentView, webView)
                    return root
                }
                missingId = R.id.tr_web_view
            } else {
                missingId = R.id.tr_no_content_view
            }
        }
        // Reached only when a required child is absent; the exception names the first missing ID
        // in the order header, no-content view, web view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        urlLoaded = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed before the binding is dropped, since nothing else keeps a
        // handle on it afterwards.
        binding?.webView?.destroy()
        binding = null
        urlLoaded = false
    }

    override fun onPause() {
        super.onPause()
        // Forwards fragment pause and resume to the web view so its page activity follows the
        // fragment lifecycle.
        binding?.webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding?.webView?.onResume()
        KeyboardHelper.hideKeyboardIfOpen(activity)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to showing the header when the flag or the arguments bundle is absent.
        shouldShowHeader = arguments?.getBoolean("should_show_header", true) ?: true
        binding?.webView?.apply {
            setOnScrollChangedCallback(this@TRWebViewFragment)
            setWebViewDelegate(this@TRWebViewFragment)
        }

        // Stays in the loading state until the web view's callbacks switch it to content or error.
        binding?.noContentView?.showState(NoContentView.NCVState.LoadingState)
        if (shouldShowHeader) {
            binding?.header?.rootView?.visibility = View.VISIBLE
            binding?.header?.title?.let {
                // A missing title shows as empty text.
                val headerTitle = arguments?.getString("title") ?: ""
                it.setTextViewData(
                    ZTextData.create(35, text = headerTitle),
                )
            }
            // The back icon closes the screen rather than navigating web history.
            binding?.header?.backIcon?.setOnClickListener {
                closeWindow()
            }
        } else {
            binding?.header?.rootView?.visibility = View.GONE
        }
        val url = arguments?.getString("url")
        // Prevents reloading the page when the same view passes through onViewCreated again.
        if (!urlLoaded) {
            url?.let { binding?.webView?.loadUrl(it) }
            urlLoaded = true
        }
    }

    companion object {
        /**
         * The argument keys written here must match those read in onViewCreated.
         */
        fun newInstance(
            url: String?,
            title: String?,
            shouldShowHeader: Boolean,
        ) = TRWebViewFragment()
            .apply {
                arguments =
                    Bundle()
                        .apply {
                            putString("url", url)
                            putString("title", title)
                            putBoolean("should_show_header", shouldShowHeader)
                        }
            }
    }
}
