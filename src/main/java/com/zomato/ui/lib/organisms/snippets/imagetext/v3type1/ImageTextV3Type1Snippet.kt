/*
 * A vertical LinearLayout that binds an image, a title and a subtitle from
 * V3ImageTextSnippetDataType1. A tap does not go to the interaction. Instead it passes currentData
 * to the tracking provider's trackImpression, and only while the view is clickable, which setData
 * ties to the data having a click action.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

import com.zomato.ui.atomiclib.init.AtomicLibInit
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v3 type 1: an image over a title and subtitle; a tap records an impression of the content. */
class ImageTextV3Type1Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type1Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType1> {

    /** What the snippet reports. */
    interface ImageTextV3Type1Interaction {
        fun onMetadataInterfaceStepperTapped(data: V3ImageTextSnippetDataType1?) {}
    }

    /**
     * Publicly readable but written only by setData; currentData below returns the same value.
     */
    var data: V3ImageTextSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The addView order sets the on-screen order from top to bottom: image, title, subtitle.
     */
    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // A tap runs the merged HeaderClickListener's case 25 itself: an impression of the current content.
        setOnClickListener { AtomicLibInit.provider.getTrackingProvider()?.trackImpression(currentData) }
    }

    /**
     * The property is assigned before the null check, so setData(null) clears it while the child
     * views keep their last content.
     */
    override fun setData(data: V3ImageTextSnippetDataType1?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Replaces the clickable flag that setOnClickListener turned on; without a click action a
        // tap never tracks an impression.
        isClickable = data.clickAction != null
    }

    /** The data, as the trackers read it. */
    val dataHolder: ImageTextV3Type1Snippet get() = this
    /**
     * Like dataHolder, contentView returns the view itself rather than its data.
     */
    val contentView: ImageTextV3Type1Snippet get() = this
    /**
     * The tap listener reads this at tap time, so the impression carries the last bound data, or
     * null before any bind; with no tracking provider the tap does nothing.
     */
    val currentData: V3ImageTextSnippetDataType1? get() = data
}
