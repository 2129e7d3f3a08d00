/*
 * Builds the type 28 card in code as a vertical stack of an image and three full-width text views,
 * then binds a V3ImageTextSnippetDataType28 into it. setData stores the data, fills the views and
 * repaints the background. The tap listener from init reads the stored data at tap time and passes
 * on only its clickAction, not the whole item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows an image text v3 type 28 card (image, title, subtitles); a tap reports its click action. */
class ImageTextSnippetV3Type28 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextV3Type28Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType28> {

    interface ImageTextV3Type28Interaction {
        fun onV3ImageTextSnippetType28Click(data: ActionItemData?)
    }

    /**
     * Only setData sets this; after a null bind it is null, and taps no longer reach the
     * interaction.
     */
    var data: V3ImageTextSnippetDataType28? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val subtitle2View = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listOf(titleView, subtitleView, subtitle2View).forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        setOnClickListener { data?.let { interaction?.onV3ImageTextSnippetType28Click(it.clickAction) } }
    }

    override fun setData(data: V3ImageTextSnippetDataType28?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.applyTextDataHidden(subtitle2View, ZTextData.create(12, data.subtitle2Data))
        // The view is reused across items, so the background is cleared first. Without this, a
        // card with no bg_color, or with one that does not resolve, would keep the previous item's
        // color.
        background = null
        data.bgColor?.let { color -> AtomicViewUtils.resolveColorWithAlpha(context, color)?.let { setBackgroundColor(it) } }
        // Overrides the clickable state that the listener set in init, so cards with no click
        // action ignore touch taps.
        isClickable = data.clickAction != null
    }
}
