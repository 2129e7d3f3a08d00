/*
 * Base chat activity that keeps header visibility state, maps API error codes to SDK
 * re-initialization or an error state, and applies header visibility to an optional toolbar.
 * Subclasses supply shouldShowHeader, which can veto the toolbar, and getScreenName, read while
 * errors and header changes are handled.
 */
package com.zomato.chatsdk.baseClasses

import android.view.LayoutInflater
import android.view.View
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder
import com.zomato.chatsdk.chatuikit.rv.viewholders.ChatHeaderViewHolder.ChatHeaderListener
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatConfig
import java.net.HttpURLConnection
import java.net.UnknownHostException

abstract class BaseChatSDKActivity : BaseAppCompactActivity(), ChatHeaderListener {

    /**
     * Starts false and changes only through setHeaderVisible, which compares against it before
     * overwriting.
     */
    var headerVisible: Boolean = false
        private set
    /**
     * Inflated on first access only; with a null root the attach flag has no effect, and this
     * activity is passed as the header's listener.
     */
    private val _headerHolder by lazy {
        ChatHeaderViewHolder(
            LayoutInflater.from(this).inflate(R.layout.layout_header_type1, null, true), this
        )
    }

    /**
     * Incremented by each handleApiError call that reaches the else branch.
     */
    var retryCount = 0
    abstract fun shouldShowHeader(): Boolean

    fun handleApiError(code: Int) {
        // For example, -1 checks the connection, 403 shows the error state, 503 bumps retryCount
        // and re-initializes the SDK, and 404 bumps retryCount and shows the error state.
        when (code) {
            // No connection
            -1 -> {
                try {
                    ChatSdk.checkConnection()
                } catch (e: java.lang.Exception) {
                    // Only an unknown-host failure shows the error state; other exceptions are
                    // caught without it.
                    if (e is UnknownHostException) {
                        showErrorState(false)
                    }
                    ChatJumboEventMetadata().toEventMap(null)
                    ChatSdkManager.getChatTracker()
                }
            }

            HttpURLConnection.HTTP_FORBIDDEN -> {
                showErrorState(false)
            }

            else -> {
                retryCount++
                val retryLimitReached = retryCount > ChatConfig.MAX_RETRY_COUNT
                if (code in 500..599) {
                    ChatSdk.ensureInitializedQuietly()
                } else if (retryLimitReached) {
                    showErrorState(false)
                } else {
                    showErrorState(false)
                }
            }
        }
    }

    fun reportLoadError(showErrorAction: Boolean) {
        val extraMetaInfo = hashMapOf(
            Pair("screen_name", getScreenName()),
            Pair("retryButtonEnabled", showErrorAction.toString())
        )
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }

    fun showErrorState(showAsFloatingError: Boolean) {
        getScreenName()
        ChatSdk.ensureInitializedQuietly()
    }

    abstract fun getScreenName(): String?

    fun setHeaderVisible(visible: Boolean) {
        val wasVisible = headerVisible
        hashMapOf(Pair("screen_name", getScreenName()))
        // The old value goes in as headerVisibility and no toolbar is passed, so only the change
        // check runs.
        updateHeaderLayout(
            showHeader = visible,
            headerVisibility = wasVisible,
            eventName = "ACTIVITY_HEADER_VISIBLE",
            eventKey = "ACTIVITY_HEADER_GONE"
        )
        headerVisible = visible
    }

    fun updateHeaderLayout(
        showHeader: Boolean,
        headerVisibility: Boolean,
        toolbar: AppBarLayout? = null,
        eventName: String,
        eventKey: String

    ) {
        // Runs only when the requested state differs from the current one.
        if (headerVisibility != showHeader){
            ChatJumboEventMetadata().toEventMap(null)
            ChatSdkManager.getChatTracker()
        }
        toolbar?.visibility = if (showHeader) View.VISIBLE else View.GONE

        // Applied after the line above, so a subclass that hides its header wins: showHeader true
        // with shouldShowHeader false ends as GONE.
        if (!shouldShowHeader() && toolbar != null)
            toolbar.visibility = View.GONE
    }

    override fun onIconClicked(data: Any?) {

    }

}
