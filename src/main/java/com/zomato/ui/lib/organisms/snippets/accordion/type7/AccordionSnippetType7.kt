package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper

/** The accordion type 7 header under the name its click dispatchers use. */
typealias AccordionSnippetType7ViewHolder = AccordionSnippetType7

/**
 * Accordion type 7's header: image, title, subtitle and a chevron that turns with the open state.
 * A tap flips the state, tells the interaction (with the data already flipped) and turns the
 * chevron.
 */
class AccordionSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: AccordionSnippetType7Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType7> {

    /** Taps on the snippet. */
    interface AccordionSnippetType7Interaction {
        fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {}
    }

    var currentData: AccordionSnippetDataType7? = null
        private set
    val departmentData: AccordionSnippetDataType7? get() = currentData

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val chevronIcon: ZIconFontTextView? = ZIconFontTextView(context)

    /** Whether the open/close turn of the chevron animates. */
    var animateToggle: Boolean = false
        private set

    init {
        orientation = HORIZONTAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        texts.addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(chevronIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            currentData?.let { it.expanded = !it.expanded }
            interaction?.handleAccordionSnippetType7Tap(currentData)
            chevronIcon?.let { TimelineHelper.rotateArrow(it, currentData?.expanded == true) }
            toggleAnimation(true)
            updateExpandedState(currentData?.expanded ?: false)
        }
    }

    override fun setData(data: AccordionSnippetDataType7?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        toggleAnimation(false)
        updateExpandedState(data.expanded)
    }

    fun toggleAnimation(animate: Boolean) {
        animateToggle = animate
    }

    /** Shows the chevron pointing up when open, down when closed. */
    fun updateExpandedState(expanded: Boolean) {
        val target = if (expanded) 180f else 0f
        chevronIcon?.let { if (animateToggle) it.animate().rotation(target).start() else it.rotation = target }
    }
}
