/*
 * Builds a vertical stack of two buttons, an image, a title and a subtitle, fills it from a
 * ScratchCardSnippetDataType1 in setData, and routes taps to the interaction. The bound data's
 * click_action decides which callback a root tap uses, and both buttons share one callback. Every
 * listener reads the stored currentData when the tap happens, so taps report data only after
 * setData has run.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

/** Shows each field of its ScratchCardSnippetDataType1 and reports a tap to its interaction. */
class ScratchCardSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ScratchCardSnippetType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ScratchCardSnippetDataType1> {

    /** Taps on the snippet. */
    interface ScratchCardSnippetType1ViewInteraction {
        /**
         * Either button calls this, and only once data has been bound.
         */
        fun onScratchCardSnippetType1ButtonClicked(data: ScratchCardSnippetDataType1?) {}

        /**
         * A root tap calls this when the bound data has a click_action.
         */
        fun onScratchCardSnippetType1Clicked(data: ScratchCardSnippetDataType1?) {}

        /**
         * A root tap falls back to this when click_action is null. It receives the image view and
         * the nested data, and the data may be null.
         */
        fun onZV2ImageTextSnippetType40Clicked(view: View, data: V2ImageTextSnippetDataType40?) {}
    }

    /**
     * It is stored even when null, so taps after setData(null) report null or nothing.
     */
    var currentData: ScratchCardSnippetDataType1? = null
        private set

    private val buttonView = ZButton(context)
    private val bottomButtonView = ZButton(context)
    /**
     * This view is public and is passed as the view argument of
     * onZV2ImageTextSnippetType40Clicked.
     */
    val imageData = ZRoundedImageView(context)
    val snippetData: ScratchCardSnippetDataType1? get() = currentData
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        // The addView order below is the on-screen order, top to bottom.
        orientation = VERTICAL
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageData, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Example: with click_action set, the card reports itself. With click_action null and data
        // set, the image view and data go to the type 40 callback. With nothing bound, that
        // callback gets null.
        setOnClickListener {
            if (snippetData?.clickAction != null) interaction?.onScratchCardSnippetType1Clicked(snippetData)
            else interaction?.onZV2ImageTextSnippetType40Clicked(imageData, snippetData?.data)
        }
        buttonView.setOnClickListener { currentData?.let { interaction?.onScratchCardSnippetType1ButtonClicked(it) } }
        bottomButtonView.setOnClickListener { currentData?.let { interaction?.onScratchCardSnippetType1ButtonClicked(it) } }
    }

    override fun setData(data: ScratchCardSnippetDataType1?) {
        currentData = data
        // On null, the children keep whatever the previous bind showed.
        data ?: return
        ZButton.setButtonData(buttonView, data.button)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(imageData, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This overrides the clickable flag that setOnClickListener turned on in init, so a card
        // with neither click_action nor data takes no taps.
        isClickable = data.clickAction != null || data.data != null
    }
}
