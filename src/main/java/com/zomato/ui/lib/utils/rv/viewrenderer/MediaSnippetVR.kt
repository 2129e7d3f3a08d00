/*
 * Renders MediaSnippetType1Data items with a view built in code: a frame holding the image with a
 * tag laid over its top end corner, then a title and subtitle. MediaSnippetVR makes one
 * MediaSnippetView per holder. On each bind setData stores the item, picks which image to show,
 * styles the tag and sets the texts. A tap sends the stored item's click action to the listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data

/**
 * Renders media snippets (MediaSnippetType1Data) as MediaSnippetView; a tap sends the snippet's
 * click action to the interaction. spanCount is how many items share the list's width (1 in a
 * vertical list).
 */
class MediaSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<MediaSnippetType1Data>(MediaSnippetType1Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MediaSnippetType1Data> {
        val view = MediaSnippetView(parent.context, interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}

/**
 * A media snippet: its medium (an image, or a video's thumbnail; the snippet's own image when the
 * medium has none), the tag over the medium's top corner, its title and subtitle.
 */
class MediaSnippetView(
    context: Context,
    val interaction: ActionItemClickListener? = null
) : LinearLayout(context), DataBindable<MediaSnippetType1Data> {

    var currentData: MediaSnippetType1Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val tagView = ZTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        val mediaContainer = FrameLayout(context)
        mediaContainer.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Added after the image, so the tag is drawn above it; the TOP or END gravity pins it to
        // the frame's top end corner.
        mediaContainer.addView(tagView, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        addView(mediaContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reads currentData when tapped, so a recycled view reports its latest item; it is null
        // after a null bind.
        setOnClickListener { currentData?.let { interaction?.onActionItemClicked(it.clickAction) } }
    }

    override fun setData(data: MediaSnippetType1Data?) {
        currentData = data
        data ?: return
        val media = data.mediaContent?.mediaData
        // Image data is used as it is, video data gives its thumbnail, and any other or missing
        // medium gives null. For example, a video whose thumbnail is null falls through to
        // data.imageData on the next line.
        val mediaImage = (media as? ImageData) ?: (media as? NetworkVideoData)?.thumbnail
        AtomicViewUtils.bindImageOrHide(image, mediaImage ?: data.imageData, null)
        // With no top right container, tag is null and both the tag title and the colour below are
        // looked up from null.
        val tag = data.topRightContainer
        AtomicViewUtils.applyTextDataHidden(tagView, ZTextData.create(12, tag?.titleData))
        val tagColor = AtomicViewUtils.getColor(context, tag?.bgColor)
        // Clearing the background when no colour resolves stops a recycled tag from keeping the
        // previous item's colour.
        if (tagColor != null) tagView.setBackgroundColor(tagColor) else tagView.background = null
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener made the view clickable; this line turns that off when the item has
        // no click action.
        isClickable = data.clickAction != null
    }
}
