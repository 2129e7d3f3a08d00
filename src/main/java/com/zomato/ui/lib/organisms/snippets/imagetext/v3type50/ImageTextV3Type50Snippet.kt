/*
 * Shows an image over a title and subtitle from V3ImageTextSnippetDataType50 and reports a tap on
 * the whole view as onV3Type50Clicked with the bound data. data, snippetData and listener are
 * getters that read currentData and interaction at each call, so they follow the latest setData
 * and the latest interaction. Sound state is kept apart from the data: setSoundState records it
 * and mirrors it into the content description.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type50

import com.zomato.ui.atomiclib.data.action.ActionItemData

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType50 and reports a tap to its interaction. */
class ImageTextV3Type50Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type50SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType50> {

    /** Taps on the snippet. */
    interface ImageTextV3Type50SnippetInteraction {
        /**
         * The button and mute callbacks have empty defaults. This view's own click handler calls
         * only onV3Type50Clicked.
         */
        fun onV3Type50ButtonClicked(data: ActionItemData?) {}

        fun onV3Type50Clicked(type: V3ImageTextSnippetDataType50?) {}

        fun onMuteButtonClicked(type: V3ImageTextSnippetDataType50?, isMuted: Boolean) {}
    }

    var currentData: V3ImageTextSnippetDataType50? = null
        private set

    val data: V3ImageTextSnippetDataType50? get() = currentData
    val snippetData: V3ImageTextSnippetDataType50? get() = currentData
    val listener: ImageTextV3Type50SnippetInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV3Type50Clicked(it) } }

    }

    /**
     * Null data clears currentData and stops, leaving the children and clickability as they were.
     * Taps then report nothing, because the click handler needs non-null data.
     */
    override fun setData(data: V3ImageTextSnippetDataType50?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** Whether the snippet's video plays with sound; the mute icon shows the state. */
    var isSoundOn: Boolean = false
        private set

    /**
     * For example, setSoundState(true) leaves isSoundOn true and the content description "sound
     * on", which accessibility services announce for the view. setData changes neither.
     */
    fun setSoundState(soundOn: Boolean) {
        isSoundOn = soundOn
        contentDescription = if (soundOn) "sound on" else "sound off"
    }
}
