package com.zomato.android.zcommons.webview.helpers

import android.net.MailTo
import android.net.Uri

/**
 * Reads a url the page navigates to: mail and phone links, deeplinks (another scheme, or a
 * "deeplink" query parameter) and the page's "action" requests (share, copy, close) go to the host.
 */
class UrlHandler(private val host: Host) {

    interface Host {
        fun finishHost()
        fun callPhone(phoneUri: Uri)
        fun fireDeeplink(deepLinkUrl: String?)
        fun openInChromeTab(url: String)
        fun sendEmail(email: String?, subject: String?, body: String?, carbonCopy: String?)
        fun shareText(text: String?)
        fun copyToClipboard(text: String?)
        fun reloadUrl(url: String?)
    }

    /** True when the url was the host's to handle. */
    fun handleUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        when {
            url.startsWith("mailto:") -> {
                val mailTo = MailTo.parse(url)
                host.sendEmail(mailTo.to, mailTo.subject, mailTo.body, mailTo.cc)
                return true
            }
            url.startsWith("tel:") -> {
                host.callPhone(uri)
                return true
            }
            uri.scheme != null && uri.scheme != "http" && uri.scheme != "https" -> {
                host.fireDeeplink(url)
                return true
            }
        }
        uri.getQueryParameter("deeplink")?.takeIf { it.isNotEmpty() }?.let {
            host.fireDeeplink(it)
            return true
        }
        when (uri.getQueryParameter("action")) {
            "open_share_sheet" -> uri.getQueryParameter("share_content")?.takeIf { it.isNotEmpty() }?.let {
                host.shareText(it)
                return true
            }
            "copy_text" -> uri.getQueryParameter("text")?.takeIf { it.isNotEmpty() }?.let {
                host.copyToClipboard(it)
                return true
            }
            "window_close", "go_back" -> {
                host.finishHost()
                return true
            }
        }
        return false
    }
}
