/*
 * Vertical accordion type 8 view with an image, a title, a subtitle, an expand/collapse button and
 * a bottom button, all bound from AccordionSnippetDataType8. The open state is read from
 * expandCollapseConfig.isExpanded when that is non-null, and otherwise from the top-level
 * isExpanded. refreshExpandedState and refreshButtonState both read it this way, and both must run
 * after any change, as setData and the expand button's listener do. The expand button writes the
 * new state only into the config. The bottom button forwards its own click action, and a tap on
 * the view itself hands the whole data to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type8

import com.zomato.ui.atomiclib.data.action.ActionItemData

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its AccordionSnippetDataType8 and reports a tap to its interaction. */
class AccordionSnippetType8View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: AccordionSnippetType8ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType8> {

    /** Taps on the snippet. */
    interface AccordionSnippetType8ViewInteraction {
        /**
         * Receives the config's state after the flip. It is null when the data has no
         * expandCollapseConfig.
         */
        fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {}

        fun onAccordion8BottomButtonClicked(clickAction: ActionItemData?) {}

        fun onAccordion8RightButtonClicked(clickAction: ActionItemData?) {}

        /**
         * Called for a tap on the view outside its buttons, and only while data is bound.
         */
        fun onAccordionSnippetType8ViewClicked(data: AccordionSnippetDataType8?) {}
    }

    var currentData: AccordionSnippetDataType8? = null
        private set

    /**
     * Read-only alias of currentData.
     */
    val data: AccordionSnippetDataType8? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val expandButton = ZButton(context)
    private val bottomButton = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(expandButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        expandButton.setOnClickListener {
            val config = currentData?.expandCollapseConfig
            // The current state falls back to the top-level flag. For example, config.isExpanded
            // null with data.isExpanded true gives true, which negates to false and is stored in
            // the config. With no config the safe-call assignment is skipped entirely.
            config?.isExpanded = (config?.isExpanded ?: currentData?.isExpanded) != true
            interaction?.onAccordion8ExpandCollapseButtonClicked(config?.isExpanded)
            // Both refreshes run after the write so that the subtitle and the button label follow
            // the new state together.
            refreshExpandedState()
            refreshButtonState()
        }
        // Forwards the bottom button's click action, which is null when the data has no
        // bottomButton.
        bottomButton.setOnClickListener { interaction?.onAccordion8BottomButtonClicked(currentData?.bottomButton?.clickAction) }
        setOnClickListener { currentData?.let { interaction?.onAccordionSnippetType8ViewClicked(it) } }

    }

    override fun setData(data: AccordionSnippetDataType8?) {
        currentData = data
        // On null data the views keep their old content; only currentData is cleared.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        bottomButton.setButtonData(data.bottomButton)
        refreshExpandedState()
        refreshButtonState()
        // setOnClickListener in init made the view clickable, and this line then enables clicks
        // only when a clickAction exists.
        isClickable = data.clickAction != null
    }

    /** Shows the content (the subtitle) only while the accordion is open. */
    fun refreshExpandedState() {
        // Example: config null and isExpanded true gives true, so the subtitle shows when
        // subtitleData exists.
        val expanded = currentData?.expandCollapseConfig?.isExpanded ?: currentData?.isExpanded
        subtitleView.visibility = if (expanded == true && currentData?.subtitleData != null) VISIBLE else GONE
    }

    /** Shows the button that closes an open accordion, or opens a closed one. */
    fun refreshButtonState() {
        val config = currentData?.expandCollapseConfig
        val expanded = config?.isExpanded ?: currentData?.isExpanded
        // Open shows collapseButton and closed shows expandButton. With no config, both branches
        // give null.
        expandButton.setButtonData(if (expanded == true) config?.collapseButton else config?.expandButton)
    }
}
