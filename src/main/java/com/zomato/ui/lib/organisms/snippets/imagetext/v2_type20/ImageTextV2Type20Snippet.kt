/*
 * Lays out an image, a title and a subtitle in a vertical stack and fills them from a
 * V2ImageTextSnippetDataType20. setData stores the bound object in currentData before binding. The
 * click listener set in init reads that field when tapped, so a tap reports the most recently
 * bound data along with the tapped view. The data and listener getters only mirror currentData and
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2ImageTextSnippetDataType20 and reports a tap to its interaction. */
class ImageTextV2Type20Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type20SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType20> {

    /** Taps on the snippet. */
    interface ImageTextV2Type20SnippetInteraction {
        fun onZV2ImageTextSnippetType20CopyIconClicked(data: V2ImageTextSnippetDataType20?) {}

        fun onZV2ImageTextSnippetType20Clicked(view: View, type: V2ImageTextSnippetDataType20?) {}
    }

    /**
     * Only setData writes this. It is null until the first bind and again after a null bind, and
     * then taps report nothing.
     */
    var currentData: V2ImageTextSnippetDataType20? = null
        private set

    val data: V2ImageTextSnippetDataType20? get() = currentData
    val listener: ImageTextV2Type20SnippetInteraction? get() = interaction

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // This is set before any setData call, which matters because setOnClickListener also makes
        // the view clickable; setData then overrides that flag.
        setOnClickListener { v -> currentData?.let { interaction?.onZV2ImageTextSnippetType20Clicked(v, it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType20?) {
        currentData = data
        // On null the children keep what they last showed, and isClickable stays as it was.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
