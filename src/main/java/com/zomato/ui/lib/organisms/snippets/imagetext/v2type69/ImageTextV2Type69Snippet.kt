/*
 * Renders a V2ImageTextSnippetDataType69 as a vertical column of title, top button, second right
 * button, image and subtitle, and passes taps to an optional interaction. Views are created once
 * in init and rebound by setData, which keeps the item in currentData; data and listener expose
 * the item and the interaction read-only.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type69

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

/** Shows each field of its V2ImageTextSnippetDataType69 and reports a tap to its interaction. */
class ImageTextV2Type69Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type69SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType69> {

    /** Taps on the snippet. */
    interface ImageTextV2Type69SnippetInteraction {
        /**
         * All five methods have empty default bodies, so an implementer overrides only the events
         * it handles.
         */
        fun onMaxQuantityAdded(type: V2ImageTextSnippetDataType69?) {}

        fun onV2ImageTextSnippetType69StepperIncrease(type: V2ImageTextSnippetDataType69?) {}

        fun onV2ImageTextSnippetType69ItemViewed(type: V2ImageTextSnippetDataType69?) {}

        fun onV2ImageTextSnippetType69StepperDecrease(type: V2ImageTextSnippetDataType69?) {}

        /**
         * The one method this view calls itself, from its click listener.
         */
        fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {}
    }

    var currentData: V2ImageTextSnippetDataType69? = null
        private set

    /**
     * Read-only aliases: data mirrors currentData and listener mirrors interaction on every read.
     */
    val data: V2ImageTextSnippetDataType69? get() = currentData
    val listener: ImageTextV2Type69SnippetInteraction? get() = interaction

    private val titleView = ZTextView(context)
    private val topButton = ZButton(context)
    private val rightButton2 = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(topButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButton2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // There is no null guard here, so a tap before the first bind passes null to the
        // interaction.
        setOnClickListener { interaction?.handleV2ImageTextSnippetType69Interaction(currentData) }


    }

    override fun setData(data: V2ImageTextSnippetDataType69?) {
        currentData = data
        // currentData is stored first, so setData(null) leaves the old content shown while taps
        // report null.
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        ZButton.setButtonData(topButton, data.topButtonData)
        ZButton.setButtonData(rightButton2, data.rightButton2Data)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no click_action the view becomes non-clickable, and touches no longer reach the
        // listener.
        isClickable = data.clickAction != null
    }
}
