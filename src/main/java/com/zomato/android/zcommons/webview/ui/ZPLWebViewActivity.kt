/*
 * Builds the web page URL from the launching intent and shows it in a ZPLWebFragment. onCreate
 * reads intent flags that hide the back icon or the whole toolbar, and makes the action bar
 * background transparent when the toolbar is not opaque. addWebViewFragment merges the query
 * string already in the "url" extra with the "postback_params" extra, then re-encodes the result.
 * It passes the final URL to the fragment through its arguments and adds the fragment to the
 * container only on first creation.
 */
package com.zomato.android.zcommons.webview.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.network.utils.UrlUtil
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.TreeMap

class ZPLWebViewActivity : WebViewActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent?.extras?.getString("url", "")
        val shouldHideBackButton = intent?.extras?.getBoolean("should_hide_back_button", false)
        val shouldHideToolbar = intent?.extras?.getBoolean("should_hide_toolbar", false)
        // opaqueToolbar comes from the superclass, and the background is cleared only when it is
        // false.
        if (!opaqueToolbar)
            findViewById<View>(R.id.actionbar_background).setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
        if (shouldHideBackButton == true)
            findViewById<View>(R.id.back_icon).visibility = View.GONE
        if (shouldHideToolbar == true)
            findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
    }

    override fun addWebViewFragment(savedInstanceState: Bundle?) {
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a second copy.
        if (null == savedInstanceState) {
            intent?.let {
                intent.extras?.let {
                    var url: String = intent.extras?.getString("url", "") ?: ""
                    var postbackParams: String? =
                        intent.extras?.getString("postback_params", "")

                    // A missing or empty postbackParams, or an empty url, sets postbackParams to
                    // null, so the whole merge block is skipped and the url reaches the fragment
                    // unchanged, without the final normalize.
                    postbackParams = if (url.isEmpty()
                        || (postbackParams?.isEmpty())
                            ?: true) null
                    else postbackParams

                    postbackParams?.let { params ->
                        val queryParams = NetworkUtils.getParams(params).map { Pair(it.key, it.value) }
                        if (!TextUtils.isEmpty(url) && !ListUtils.isEmpty(queryParams)) {
                            // Percent escapes are decoded before the URL is split on '?', '&' and
                            // '='.
                            url = URLDecoder.decode(url, StandardCharsets.UTF_8.toString())
                            val indexOfQ = url.indexOf("?")
                            val normalizedParams: MutableMap<String, String>
                            // With no '?' or a trailing '?', the existing query contributes
                            // nothing, and "/p?" is cut to "/p" so that no second '?' is added
                            // later. This case uses a HashMap, so its output order is not defined,
                            // while the other case uses a TreeMap and sorts by key.
                            if (indexOfQ == -1 || indexOfQ + 1 == url.length) {
                                normalizedParams = HashMap()
                                if (indexOfQ + 1 == url.length) {
                                    url = url.substring(0, url.length - 1)
                                }
                            } else {
                                val currentParams = url.substring(indexOfQ + 1)
                                normalizedParams = TreeMap()
                                // Trailing empty parts are dropped, as String.split does
                                currentParams.split("&").dropLastWhile { it.isEmpty() }.forEach { params1 ->
                                    val keyValueParams = params1.split("=").dropLastWhile { it.isEmpty() }
                                    // "a=1" stores a→1. "a=" splits to "a" and "", the empty tail
                                    // is dropped, and a→"" is stored. "a=b=c" has three parts and
                                    // also keeps only a→"". Existing keys and values pass through
                                    // UrlUtil.normalize.
                                    if (keyValueParams.size == 2)
                                        normalizedParams[UrlUtil.normalize(keyValueParams[0])] =
                                            UrlUtil.normalize(keyValueParams[1])
                                    else if (keyValueParams.isNotEmpty() && !TextUtils.isEmpty(keyValueParams[0])) {
                                        normalizedParams[UrlUtil.normalize(keyValueParams[0])] = ""
                                    }
                                }

                                // The query is cut off here because the rebuilt list of parameters
                                // is appended after the '?' later.
                                url = url.substring(0, indexOfQ)
                            }
                            // Postback values overwrite existing keys and are not normalized. For
                            // example, existing a=1 with postback a→2 gives a=2.
                            queryParams.forEach { normalizedParams[it.first] = it.second }
                            val normalizedParamsList = StringBuilder()
                            var index = 0
                            for (param in normalizedParams.entries) {
                                // Key and value are encoded separately, so a→1 is written as
                                // "a=1".
                                normalizedParamsList.append(
                                    URLEncoder.encode(
                                        param.key,
                                        StandardCharsets.UTF_8.name()
                                    ) + "=" + URLEncoder.encode(
                                        param.value,
                                        StandardCharsets.UTF_8.name()
                                    )
                                )
                                // The index counts entries so that '&' goes only between them and
                                // never after the last one.
                                index++
                                if (index != normalizedParams.entries.size) {
                                    normalizedParamsList.append("&")
                                }
                            }
                            // E.g. path "/p" with a→1 and b→2 gives "/p?a=1&b=2".
                            url = "$url?$normalizedParamsList"
                        }
                        // This runs whenever postbackParams is non-null, even when no parameters
                        // were merged.
                        url = UrlUtil.normalize(url)
                    }

                    val webFragment = ZPLWebFragment().apply {
                        arguments = Bundle().apply { putString("url", url) }
                    }
                    // The tag is the class's simple name, "ZPLWebFragment".
                    supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, webFragment, ZPLWebFragment::class.java.simpleName)
                        .commit()
                }
            }
        }
    }
}
