/*
 * Renders a banner with a header title and subtitle and, when the bound data has expanded content,
 * a collapsible body that a tap anywhere on the banner toggles. setData must run first: it stores
 * the data, fills the views, picks the starting icon and body visibility, and applies colors. Each
 * tap then reads the body's current visibility to choose a direction, logs a tracking event with
 * the shown texts, rotates the icon and animates the body.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ExpandableBannerViewData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.lib.utils.collapse
import com.zomato.ui.lib.utils.expand
import kotlin.math.min

class ExpandableBanner @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /*
    Quick Note to make code readable:
    1. When functions have to do with the top part of this banner, we call it `header` for eg things Header Title and more. We do not call it top as top means separator and other things as well
     */
    init {
        // The inflate has to stay in this block, above the properties: they are initialized in
        // declaration order and look up child views that exist only once this layout is inflated.
        View.inflate(context, R.layout.chat_expandable_banner, this)
    }

    private var viewData: ExpandableBannerViewData? = null
    private val headerTitleView: ZTextView = findViewById(R.id.header_title)
    private val headerSubtitleView: ZTextView = findViewById(R.id.header_subtitle)
    private val expandIcon: ZIconFontTextView = findViewById(R.id.expandable_icon)
    private val expandedView: LinearLayout = findViewById(R.id.expanded_view)
    private val expandedContentView: ZTextView = findViewById(R.id.expanded_content)
    private val topSeparator: ZSeparator = findViewById(R.id.top_separator)
    private val middleSeparator: ZSeparator = findViewById(R.id.middle_separator)
    private val bottomSeparator: ZSeparator = findViewById(R.id.bottom_separator)
    private val scrollView: ScrollView = findViewById(R.id.sv)

    init {
        orientation = VERTICAL

        setOnClickListener {
            toggleExpanded()
        }
    }

    /**
     * Does nothing until setData has run with non-null expandedContent. The direction comes from
     * the body's visibility, while data.isExpanded only picks the rotation pair so the icon comes
     * back to rest on the next tap. For example, starting collapsed, expanding turns it from 0 to
     * -180 and collapsing turns it from -180 back to 0.
     */
    private fun toggleExpanded() {
        viewData?.let { data ->
            if (data.expandedContent == null) {
                return
            }
            // The event names the action about to happen: a visible body means this tap collapses
            // it.
            val evenType = if (expandedView.visibility == View.VISIBLE) "EXPANDABLE_BANNER_COLLAPSING" else "EXPANDABLE_BANNER_EXPANDING"
            ChatUiKit.getProvider().trackEvent(evenType, trackingMetaData)
            // In the duration lambdas, a 300-pixel body at density 3.0 gives 300 / 3 = 100, so 200
            // is returned.
            if (expandedView.visibility == View.VISIBLE) {
                // Started expanded, so the icon shows the EXPANDED text at rest; collapsing turns
                // it from 0 to 180.
                if (viewData?.isExpanded == true) {
                    ChatViewHelper.rotateView(expandIcon, 0.0F, 180.0F)
                }
                else {
                    ChatViewHelper.rotateView(expandIcon, -180.0F, 0.0F)
                }

                // Animation duration: twice the height in dp
                expandedView.collapse {
                    (it / expandedView.resources.displayMetrics.density).toLong() * 2
                }
            } else {
                if (viewData?.isExpanded == true) {
                    ChatViewHelper.rotateView(expandIcon, 180F, 0F)
                }
                else {
                    ChatViewHelper.rotateView(expandIcon, 0F, -180F)
                }

                // Animation duration: twice the height in dp
                expandedView.expand {
                    (it / expandedView.resources.displayMetrics.density).toLong() * 2
                }
            }

        }
    }

    /**
     * Builds a new map on each read from the texts now shown in the title, subtitle and body
     * views, so it reflects the last setData call.
     */
    val trackingMetaData: HashMap<String, String>
        get() {
            val map = HashMap<String, String>()
            map.apply {
                put("title", headerTitleView.text.toString())
                put("subtitle", headerSubtitleView.text.toString())
                put("content", expandedContentView.text.toString())
            }
            return map
        }

    /**
     * Body text uses size 12 and at most 10 lines: a null maxLines gives 10, 15 is cut to 10, and
     * 4 stays 4.
     */
    private fun setExpandedContent(data: TextData) {
        val contentData = ZTextData.create(
            12,
            data,
            maxLines = min(data.maxLines ?: 10, 10)
        )
        expandedContentView.applyTextData(contentData, hiddenVisibility = View.GONE)
        expandedContentView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        ChatViewHelper.applyTextColor(expandedContentView, contentData.getTextColor(context))
    }

    companion object {
        /**
         * setData picks one of these icon texts from the starting state; toggles only rotate the
         * icon and never swap them.
         */
        private const val EXPANDED = "E901"
        private const val COLLAPSED = "E900"
    }

    /**
     * A null isExpanded counts as collapsed. A null expandedContent hides both the icon and the
     * body, so only the header shows.
     */
    fun setData(t: ExpandableBannerViewData) {
        viewData = t

        headerTitleView.applyTextDataHidden(ZTextData.create(24, t.headerTitle, color = R.color.sushi_black, maxLines = 2))
        headerSubtitleView.applyTextDataHidden(ZTextData.create(13, t.headerSubtitle, color = R.color.sushi_grey_600, maxLines = 3))

        val expandedContent = t.expandedContent
        var isExpanded = t.isExpanded ?: false

        expandedContent?.let {
            expandIcon.visibility = View.VISIBLE
            val expandIconTextData = ZIconData.create(IconData(text = if (isExpanded) EXPANDED else COLLAPSED, color = ColorData("black", null)))
            expandIcon.applyIconData(expandIconTextData)
            expandedView.visibility = if (isExpanded) View.VISIBLE else View.GONE

            setExpandedContent(it)

        }

        if (expandedContent == null) {
            expandIcon.visibility = View.GONE
            expandedView.visibility = View.GONE
        }

        // The background and all three separators fall back to fixed colors when resolveColor
        // returns null.
        setBackgroundColor(ChatUiKit.resolveColor(t.bgColor) ?: ChatUiKit.getColor(R.color.sushi_blue_050))

        topSeparator.setSeparatorColor(ChatUiKit.resolveColor(t.borderColor) ?: ChatUiKit.getColor(R.color.sushi_blue_200))
        middleSeparator.setSeparatorColor(ChatUiKit.resolveColor(t.borderColor) ?: ChatUiKit.getColor(R.color.sushi_blue_200))
        bottomSeparator.setSeparatorColor(ChatUiKit.resolveColor(t.borderColor) ?: ChatUiKit.getColor(R.color.sushi_blue_200))
    }

}
