/*
 * Vertical LinearLayout that binds a V2ImageTextSnippetDataType38 into a button, an image, a title
 * and a subtitle, and reports taps with the whole bound data. setData stores the data first, and
 * the click listener set in init reads it at tap time, so a tap before any bind or after a null
 * bind is dropped. updateSelection takes its own argument rather than currentData, so selection
 * can change without a rebind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type38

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

/** Shows each field of its V2ImageTextSnippetDataType38 and reports a tap to its interaction. */
class V2ImageTextSnippetType38View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType38ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType38> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType38ViewInteraction {
        /**
         * This view calls it only with non-null data, and the empty default ignores the tap.
         */
        fun onV2ImageTextSnippetType38ItemClicked(type: V2ImageTextSnippetDataType38?) {}
    }

    /**
     * A null bind sets this to null, while the children keep the previous bind's contents.
     */
    var currentData: V2ImageTextSnippetDataType38? = null
        private set

    /**
     * data, itemData and listener are read-only aliases, and listener follows any later change to
     * interaction.
     */
    val data: V2ImageTextSnippetDataType38? get() = currentData
    val itemData: V2ImageTextSnippetDataType38? get() = currentData
    val listener: V2ImageTextSnippetType38ViewInteraction? get() = interaction

    private val buttonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The children already exist here because the property initializers above run first, and they
     * stack top to bottom in add order.
     */
    init {
        orientation = VERTICAL
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV2ImageTextSnippetType38ItemClicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType38?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(buttonView, data.button)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no clickAction the root is not clickable, so touches are not turned into clicks and
        // the interaction is not told.
        isClickable = data.clickAction != null
    }

    /** Shows the snippet selected as its data's flag says. */
    fun updateSelection(data: V2ImageTextSnippetDataType38?) {
        // This is the view's own selected state, which View.setSelected also passes to the
        // children. A null argument or a null flag gives false.
        isSelected = data?.isSelected == true
        // Example: a null isSelected gives false and alpha 0.7, while true gives alpha 1.
        alpha = if (isSelected) 1f else 0.7f
    }
}
