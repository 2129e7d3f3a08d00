/*
 * Renders a V2ImageTextSnippetDataType18 as an image over a title and a subtitle. A tap first
 * calls the interaction and then sends a "tap" event through AtomicLibInit's tracking provider.
 * setData stores the item in data, binds the children and sets clickability from clickAction. Both
 * tap steps read data at tap time, so they always use the item bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type18

import com.zomato.ui.atomiclib.init.AtomicLibInit
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v2 type 18: an image over a title and subtitle; a tap reaches the interaction with the data. */
class ImageTextV2Type18ViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV2Type18Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType18> {

    /** What the snippet reports. */
    interface ImageTextV2Type18Interaction {
        /**
         * This gets data without a null check, so it can be null when a tap follows setData(null).
         */
        fun onZV2ImageTextSnippetType18Clicked(data: V2ImageTextSnippetDataType18?) {}
    }

    /**
     * Public to read but set only by setData. Both the interaction call and the tracking call read
     * it.
     */
    var data: V2ImageTextSnippetDataType18? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged SnippetClickDispatcher's case 9 itself: the interaction, then the tap is tracked.
        setOnClickListener {
            interaction?.onZV2ImageTextSnippetType18Clicked(data)
            // If getTrackingProvider() returns null, the interaction has still run but no event is
            // sent. data is passed as it stands, including when it is null.
            AtomicLibInit.provider.getTrackingProvider()?.trackEvent(data, "tap", null, null, null)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType18?) {
        // The parameter shadows the property, so this. is what makes the assignment reach the
        // field.
        this.data = data
        // On null the children keep the previous item's content, and clickability stays as that
        // item left it.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This overrides the clickable state that registering the listener set in init, so touches
        // fire both tap steps only when clickAction is present.
        isClickable = data.clickAction != null
    }
}
