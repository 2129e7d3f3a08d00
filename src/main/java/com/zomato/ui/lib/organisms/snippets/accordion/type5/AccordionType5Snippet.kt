/*
 * Vertical header view for accordion type 5 that fills an image, a title and a subtitle from the
 * bound AccordionSnippetDataType5, and opens or closes when the title is tapped. setData stores
 * the data, and toggle then flips that same object's isExpanded in place. The subtitle is shown
 * only while the accordion is open. The title's click runs toggle first and then reports the tap,
 * so the interaction always receives data that already holds the new state.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type5

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its AccordionSnippetDataType5 and reports a tap to its interaction. */
class AccordionType5Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: AccordionType5SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType5> {

    /** Taps on the snippet. */
    interface AccordionType5SnippetInteraction {
        /**
         * The default body does nothing, so an implementer overrides it only when it needs the
         * tap.
         */
        fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {}
    }

    /**
     * Written only by setData. It stays null before the first bind or after binding null, and in
     * that case toggle returns at once.
     */
    var currentData: AccordionSnippetDataType5? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Only the title view carries this listener, so taps on the image or subtitle never
        // toggle.
        titleView.setOnClickListener { onAccordionHeaderClicked() }
    }

    override fun setData(data: AccordionSnippetDataType5?) {
        currentData = data
        // On null data the views keep whatever they showed last; only currentData is cleared.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // The text binding alone may leave the subtitle visible, so it is hidden here while
        // closed. Both null and false count as closed.
        if (data.isExpanded != true) subtitleView.visibility = GONE
        isClickable = data.clickAction != null
    }

    /** Opens or closes the accordion: its subtitle (the content) shows only while expanded. */
    fun toggle() {
        val data = currentData ?: return
        // A null state counts as closed, so the first toggle sets it to true, and true becomes
        // false.
        data.isExpanded = data.isExpanded != true
        // The subtitle needs both an open state and non-null subtitleData. An open accordion with
        // no subtitle stays GONE.
        subtitleView.visibility = if (data.isExpanded == true && data.subtitleData != null) VISIBLE else GONE
    }

    /** A tap on the header toggles the accordion and reaches the interaction. */
    fun onAccordionHeaderClicked() {
        // Toggling before notifying means the interaction reads the flipped isExpanded, not the
        // old one.
        toggle()
        interaction?.handleAccordionSnippetType5Tap(currentData)
    }
}
