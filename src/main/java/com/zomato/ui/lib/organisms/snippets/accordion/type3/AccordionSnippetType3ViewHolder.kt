package com.zomato.ui.lib.organisms.snippets.accordion.type3

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Accordion type 3's row: image, title, subtitle and its right icon, turned when open. A tap on
 * the row (while shown) flips the data's expanded state, tells the listener and turns the icon;
 * the snippets it opens onto are added by the list.
 */
class AccordionSnippetType3ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: AccordionSnippetType3Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZAccordionSnippetDataType3> {

    interface AccordionSnippetType3Interaction {
        fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?)
    }

    /** The tracking key under which a tap reports the new state ("1" open, "0" closed). */
    val expandedKey = "is_expanded"

    var data: ZAccordionSnippetDataType3? = null
        private set

    /** The tappable row. */
    val container: LinearLayout = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val rightIcon = ZIconFontTextView(context)

    init {
        orientation = VERTICAL
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        texts.addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        texts.addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        container.addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        container.addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        container.addView(rightIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        container.setOnClickListener {
            if (container.visibility != VISIBLE) return@setOnClickListener
            data?.let { it.expanded = !it.expanded }
            listener?.handleAccordionSnippetType3Tap(data)
            applyExpanded(data?.expanded == true, true)
        }
    }

    override fun setData(data: ZAccordionSnippetDataType3?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        rightIcon.text = data.rightIcon?.code
        applyExpanded(data.expanded, false)
    }

    /** Turns the right icon up when open, down when closed. */
    fun applyExpanded(expanded: Boolean, animate: Boolean) {
        val target = if (expanded) 180f else 0f
        if (animate) rightIcon.animate().rotation(target).start() else rightIcon.rotation = target
    }
}
