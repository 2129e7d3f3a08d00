/*
 * Chat bubble that shows HTML content either as a page in an embedded WebView or as line-limited
 * text with a button under it. The init block adds the media layout to the base bubble's
 * placeholder and sizes the web view container from the bubble's maximum width at a 2:1 ratio. It
 * also routes clicks on the overlay, the overlay text and the button to WebViewInteraction with
 * the last bound data. setData picks one mode: empty htmlText loads htmlString into the WebView,
 * otherwise htmlText goes into the text view.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.helpers.MaxWidthLinearLayout
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class WebViewBubbleView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    override val interaction: WebViewInteraction? = null
)  : BaseBubbleView(ctx, set, defStyleAttr, defStyleRes, interaction) {

    /**
     * Lookups are nullable, so a layout without one of these ids leaves the field null and every
     * safe call on it does nothing.
     */
    val webView: WebView?
    val webViewContainer : FrameLayout?
    val readMoreButton : ZButton?
    val htmlTextView : TextView?
    var webViewData : WebViewBubbleData? = null
    interface WebViewInteraction : BaseBubbleView.BaseBubbleInteraction {
        fun onWebViewBubbleClick(data: WebViewBubbleData)
    }
    companion object {
        /**
         * Insertion index used in init, so the media layout goes before any existing children of
         * the placeholder.
         */
        const val ZERO = 0
    }
    init {

        // These lookups succeed because the BaseBubbleView constructor has already run by the
        // time this init block executes.
        val placeHolder = findViewById<LinearLayout>(R.id.layout_placeholder)
        // Inflated without a parent so it can be added at a chosen index on the next lines.
        val root = View.inflate(ctx, R.layout.chat_media_bubble_layout, null)
        // Content width is the bubble's maximum width minus size_21; for example, with a 300px
        // maximum and a 21px offset, the container is 279px wide and 139px tall.
        val maxWebViewWidth = findViewById<MaxWidthLinearLayout>(R.id.base_chat_snippet).getMaxBubbleWidth() - ChatUiKit.getDimensionOffset(R.dimen.size_21)
        placeHolder.addView(root, ZERO)
        webView = root.findViewById(R.id.webView)
        val blurOverlay = root.findViewById<View?>(R.id.webView_overlay)
        val overlayTextContainer = root.findViewById<LinearLayout?>(R.id.webView_overlay_text_container)
        webViewContainer = root.findViewById(R.id.web_view_container)
        readMoreButton = root.findViewById(R.id.read_more_button)
        htmlTextView = root.findViewById(R.id.html_string_textview)


        webView?.setBackgroundColor(ChatUiKit.getColor(R.color.color_transparent))
        webView?.setOnTouchListener(MoveTouchListener())
        webViewContainer?.apply {
            val params = LinearLayout.LayoutParams(maxWebViewWidth, maxWebViewWidth/2)
            params.bottomMargin = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_micro)
            layoutParams = params
            val backgroundColor = ChatUiKit.getColor(R.color.color_transparent)
            AtomicViewUtils.setCornerBackground(ChatUiKit.getDimensionOffset(R.dimen.dimen_12), backgroundColor, this)
            this.clipChildren = true
            // Clipping to the outline keeps the web content inside the rounded corners of the
            // background set just above.
            this.clipToOutline = true
        }
        htmlTextView?.apply {
            // The text view uses the same width as the web view but grows to fit its content.
            val params = LinearLayout.LayoutParams(maxWebViewWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams = params
        }
        // The button label is set once here, not per bind.
        setViewMoreButton(ChatUiKit.getString(R.string.view_full_content))
        overlayTextContainer?.setOnClickListener {
            webViewData?.let { data -> interaction?.onWebViewBubbleClick(data) }
        }

        blurOverlay?.setOnClickListener {
            webViewData?.let { data -> interaction?.onWebViewBubbleClick(data) }
        }
        readMoreButton?.setOnClickListener {
            webViewData?.let { data -> interaction?.onWebViewBubbleClick(data) }
        }
    }


    private fun setViewMoreButton(text: String) {
        val buttonData = ButtonData()
        buttonData.text = text
        buttonData.suffixIcon = IconData("e932", null, null, null, null, null, null, "600")
        readMoreButton?.apply {
            setButtonData(buttonData, R.dimen.dimen_0)
            compoundDrawablePadding = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_mini)
            AtomicViewUtils.setPaddingOptional(this, endPaddingDimen = R.dimen.sushi_spacing_mini, startPaddingDimen = R.dimen.sushi_spacing_mini)
            setButtonColor(ChatUiKit.getAccentColor())
            compoundDrawableTintList = ColorStateList.valueOf(ChatUiKit.getAccentColor())
        }
    }

    private fun setWebViewData(mediaData: String?) {
        // Null or empty HTML hides the container instead of loading anything.
        val useFallBackUrl = mediaData.isNullOrEmpty()
        if (useFallBackUrl) {
            webViewContainer?.visibility = View.GONE
            return
        }
        // loadData is given the HTML base64-encoded
        val data = try {
            val byteArray = mediaData?.toByteArray()
            // toByteArray uses UTF-8, and NO_PADDING drops trailing '=' characters; for example,
            // "ab" encodes to YWI instead of YWI=.
            Base64.encodeToString(byteArray, Base64.NO_PADDING)

        } catch (e : Exception){
            // Any encoding failure is reported and the container is hidden, so the web view is not
            // shown.
            ChatUiKit.reportException(e, true)
            webViewContainer?.visibility = View.GONE
            return
        }
        webView?.loadData( data, "text/html", "base64")
    }

    override fun setData(data: BaseBubbleData?) {
        // The base class binds the shared bubble parts first; any other data type returns here
        // without touching these views or webViewData.
        super.setData(data)
        val webViewBubbleData = data as? WebViewBubbleData? ?: return

        webViewData = webViewBubbleData
        val isHtmlTextNullOrEmpty = webViewBubbleData.htmlText.isNullOrEmpty()
        // An empty htmlText selects web view mode, which hides the text view and the read more
        // button.
        if(isHtmlTextNullOrEmpty) {
            webViewContainer?.visibility = View.VISIBLE
            htmlTextView?.visibility = View.GONE
            readMoreButton?.visibility = View.GONE
            setWebViewData(webViewData?.htmlString)
        }

        else {
            htmlTextView?.text = webViewBubbleData.htmlText
            // Falls back to 7 lines when the data gives no limit.
            htmlTextView?.maxLines = webViewData?.maxLines ?: 7
            htmlTextView?.visibility = View.VISIBLE
            webViewContainer?.visibility = View.GONE
            // The button is shown in a posted run on the text view's queue, whether or not the
            // text was cut off at maxLines.
            htmlTextView?.post {
                readMoreButton?.visibility = View.VISIBLE

            }

        }
    }

}
