/*
 * Shows an empty or error state built from the no_content_view layout. The current
 * NoContentViewData is held in item, and setItem turns it into the message text.
 * setNoContentViewType changes that same object's type and then runs setItem again. A tap on the
 * retry text calls both refresh listeners. setLoading switches between the progress view and the
 * error layout, and the static helpers accept a null view and do nothing for it.
 */
package com.zomato.android.zcommons.nocontentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback

/**
 * The empty or error state of a screen: an image, a message that its NoContentViewData chooses
 * and a retry button that calls the refresh listeners.
 */
class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * As a fun interface it can be set from a Kotlin lambda.
     */
    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private val messageView: ZTextView?
    private val retryView: ZTextView?
    private val progressView: View?
    private val errorLayout: View?
    private var refreshClickListener: ClickCallback? = null
    private var refreshListener: OnRefreshListener? = null
    /**
     * Starts as default data so that setNoContentViewType works even before any setItem call.
     */
    private var item: NoContentViewData = NoContentViewData()

    init {
        LayoutInflater.from(context).inflate(R.layout.no_content_view, this, true)
        messageView = findViewById(R.id.tv_error_text)
        retryView = findViewById(R.id.tv_try_again)
        progressView = findViewById(R.id.progress_bar)
        errorLayout = findViewById(R.id.ll_error_state)
        // The layout's own button is always hidden; retrying goes through the retry text instead.
        findViewById<View>(R.id.button)?.visibility = View.GONE
        progressView?.visibility = View.GONE
        // A tap notifies the click callback first, with the tapped view, and the plain refresh
        // listener after it. Either listener can be null.
        retryView?.setOnClickListener { view ->
            refreshClickListener?.onClick(view)
            refreshListener?.onRefresh()
        }
        // Sets the message for the default data before any caller has provided data.
        setItem(item)
    }

    fun setItem(data: NoContentViewData?) {
        // Null data is replaced with new default data, so item is never null.
        item = data ?: NoContentViewData()
        // The first matching case decides. Type -1 or a custom message type shows bodyText, type 0
        // shows the no-internet text, and any other type shows the generic error. For example,
        // type 2 with DEFAULT shows the generic error.
        val message = when {
            item.type == -1 || item.messageType == NoContentMessageType.CUSTOM_MESSAGE -> item.bodyText
            item.type == 0 -> context.getString(R.string.app_no_internet_message)
            else -> context.getString(R.string.something_went_wrong_generic)
        }
        messageView?.text = message
    }

    fun setNoContentViewType(type: Int) {
        // This changes the object passed to setItem in place, so the caller's data object sees the
        // new type as well.
        item.type = type
        setItem(item)
    }

    fun setOnRefreshClickListener(listener: ClickCallback?) {
        refreshClickListener = listener
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        refreshListener = listener
    }

    fun setRefreshButtonMessageText(text: String?) {
        // Null leaves the current retry text unchanged.
        text?.let { retryView?.text = it }
    }

    fun setMessageTextColor(color: Int) {
        messageView?.setTextColor(color)
    }

    fun setRefreshButtonTextColor(color: Int) {
        retryView?.setTextColor(color)
    }

    /**
     * Lets the view take only the height of its content, for overlays that wrap their parent.
     */
    fun applyWrapContentLayout() {
        // When no layout params exist yet, new ones are made with full width; the 0 height is only
        // a placeholder, since it is replaced at once.
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)).apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Shows the progress instead of the error state while loading.
     */
    fun setLoading(loading: Boolean) {
        progressView?.visibility = if (loading) View.VISIBLE else View.GONE
        // The error layout is always set to the opposite of the progress view, so exactly one of
        // the two shows.
        errorLayout?.visibility = if (loading) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun setNoContentVisible(view: NoContentView?, visible: Boolean) {
            // GONE rather than INVISIBLE, so a hidden view takes up no layout space.
            view?.visibility = if (visible) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun updateVisibility(view: NoContentView?, visible: Boolean) = setNoContentVisible(view, visible)

        @JvmStatic
        fun setLoading(view: NoContentView?, loading: Boolean) {
            // A null view makes this do nothing.
            view?.setLoading(loading)
        }
    }
}
