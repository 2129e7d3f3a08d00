/*
 * Builds a column of an image over a title over a subtitle in code and binds an
 * ImageSnippetDataType1 into it. setData stores the data first, then fills each view through
 * AtomicViewUtils and sets clickability from the click action. The tap listener set in init reads
 * the stored data at tap time, so it acts on the last bound item.
 */
package com.zomato.ui.lib.organisms.snippets.image.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction

/**
 * Shows each field of its ImageSnippetDataType1 (the image, with its title and subtitle under it);
 * a tap runs the snippet's click action through the interaction.
 */
class ImageSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageSnippetDataType1> {

    /**
     * Kept for the tap listener; only setData writes it.
     */
    var currentData: ImageSnippetDataType1? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The image spans the full width here, while the image-text views below wrap theirs.
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The interaction is also read at tap time, so it can be assigned after construction; with
        // no click action or no interaction a tap does nothing.
        setOnClickListener { currentData?.clickAction?.let { interaction?.performAction(it) } }
    }

    override fun setData(data: ImageSnippetDataType1?) {
        // Stored before the null check, so setData(null) clears the tap target but leaves the
        // views showing the previous item.
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Runs after init's setOnClickListener made the view clickable, so with no click action
        // touches stop reaching the listener.
        isClickable = data.clickAction != null
    }
}
