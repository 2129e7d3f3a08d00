/*
 * Binds type 11 feed snippet models onto recycled view holders and refreshes parts of them on
 * partial updates. The renderer's listener is handed to each holder at creation, and image clicks
 * are routed back through the holder's listener. A full bind stores the item on the holder first,
 * then sets spacing, text, images, tag, long press, stroked backgrounds and an optional bottom
 * container, and finally delegates the subtitles to the holder. A payload bind reruns only the
 * subtitle helpers when a comment payload's id matches the item's comment id. The bottom container
 * model carries an isTracked flag so that its impression event is sent only on its first bind.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11LongClickListener
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType11ViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyMargins
import com.zomato.ui.atomiclib.utils.applyZTextData
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.dpToPxInt
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedSnippetType11VR(
    val interactionListener: FeedSnippetType11ViewHolder.FeedSnippetType11Listener,
) : BaseViewRenderer2<FeedSnippetType11Data, FeedSnippetType11ViewHolder>(FeedSnippetType11Data::class.java) {
    /**
     * The holder is built from the item_feed_snippet_type_11 layout and receives the renderer's
     * listener, which image clicks are later routed through.
     */
    override fun createViewHolder(parent: ViewGroup): FeedSnippetType11ViewHolder =
        FeedSnippetType11ViewHolder(
            DrawableHelper.inflateChecked(parent, "parent", R.layout.item_feed_snippet_type_11, parent, false),
            interactionListener,
        )

    /**
     * A null holder makes the whole bind a no-op after the super call.
     */
    override fun bindItem(
        item: FeedSnippetType11Data,
        holder: FeedSnippetType11ViewHolder?,
    ) {
        super.bindItem(item, holder)
        holder?.let { viewholder ->
            viewholder.data = item
            val layoutConfigData = item.layoutConfigData

            viewholder.container.run {
                setPaddingRelative(
                    layoutConfigData.paddingStart.getPixelOffset(context),
                    layoutConfigData.paddingTop.getPixelOffset(context),
                    layoutConfigData.paddingEnd.getPixelOffset(context),
                    layoutConfigData.paddingBottom.getPixelOffset(context),
                )
                // Padding comes from layoutConfigData's padding values converted with
                // getPixelOffset, and margins from the same config, so a recycled container never
                // keeps the previous item's spacing.
                applyMargins(this, layoutConfigData)
            }

            // Title
            viewholder.title.applyZTextData(
                ZTextData.Companion.create(
                    23,
                    textData = item.titleData,
                    colorResId = R.color.sushi_black,
                ),
            )
            // Drawable padding
            viewholder.title.compoundDrawablePadding =
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

            // Small Image
            viewholder.image.apply {
                bindImageOrHide(this, item.image, null)
                // setOnClickListener returns Unit, so the elvis branch runs only when the image
                // has no clickAction; the click forwards that action with a null second argument.
                item.image?.clickAction?.let {
                    setOnClickListener { _ -> viewholder.listener?.onFeedType11Clicked(it, null) }
                } ?: setClickable(false)
            }

            // Top left image
            viewholder.topLeftImage.apply {
                // Width falls back to the size_104 dimension and height to WRAP_CONTENT when the
                // model gives no size; sizes are written into layoutParams before the image is
                // bound.
                layoutParams.apply {
                    width = item.topLeftImage?.width?.dpToPxInt()
                        ?: ResourceUtils.getDimensionPixelOffset(R.dimen.size_104)
                    height =
                        item.topLeftImage?.height?.dpToPxInt()
                            ?: ViewGroup.LayoutParams.WRAP_CONTENT
                }
                bindImageOrHide(this, item.topLeftImage, null)
                item.topLeftImage?.clickAction?.let {
                    setOnClickListener { _ -> viewholder.listener?.onFeedType11Clicked(it, null) }
                } ?: setClickable(false)
            }

            // Tag
            item.tagData.let {
                viewholder.tag.apply {
                    // A null tagData hides the tag with GONE, so it takes no space in the layout.
                    if (it != null) {
                        visibility = View.VISIBLE
                        bindTagData(item.tagData)
                    } else {
                        visibility = View.GONE
                    }
                }
            }

            // Subtitle1
            viewholder.bindSubtitle1(item)

            // With a longClickAction the container gets a FeedSnippetType11LongClickListener built
            // from the item, the holder and that action; otherwise the listener is cleared and
            // long press disabled so a recycled view drops an earlier item's handler.
            item.longClickAction?.let {
                viewholder.container.setOnLongClickListener(
                    FeedSnippetType11LongClickListener(
                        item,
                        viewholder,
                        it,
                    ),
                )
            } ?: run {
                viewholder.container.apply {
                    setOnLongClickListener(null)
                    isLongClickable = false
                }
            }

            // Feed snippet type 11 background and border color
            item.bgColor.let {
                // The card background falls back to white and its border to transparent when a
                // color does not resolve; the corner radius is sushi_spacing_base and the stroke
                // width sushi_spacing_pico.
                ViewUtils.setStrokedBackground(
                    viewholder.container,
                    viewholder.itemView.context.resolveColorWithAlpha(viewholder.data?.bgColor)
                        ?: ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                    viewholder.bottomContainer.context.resolveColorWithAlpha(
                        viewholder.data?.borderColor,
                    )
                        ?: ResourceUtils.getColor(R.color.color_transparent),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                )
            }
            // holder.data is the item stored above, so this branch depends on
            // item.bottomContainer; without one the nested container is hidden with GONE.
            holder.data?.bottomContainer?.let { bottomContainer ->
                bottomContainer.let {
                    viewholder.bottomContainer.apply {
                        visibility = View.VISIBLE
                        // Bottom background and border color for the nested container
                        ViewUtils.setStrokedBackground(
                            this,
                            context.resolveColorWithAlpha(viewholder.data?.bottomContainer?.bgColor)
                                ?: ResourceUtils.getColor(R.color.sushi_white),
                            ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                            context.resolveColorWithAlpha(
                                viewholder.data?.bottomContainer?.borderColor,
                            )
                                ?: ResourceUtils.getColor(R.color.sushi_white),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        )
                        viewholder.titleBottomContainer.applyZTextData(
                            ZTextData.Companion.create(
                                33,
                                textData = bottomContainer.titleData,
                                colorResId = R.color.sushi_black,
                            ),
                        )
                        // Both bottom images go through the holder's bindBottomImage, each paired
                        // with its own view and image model.
                        viewholder.bindBottomImage(
                            viewholder.imageBottomContainer,
                            bottomContainer.imageData,
                        )
                        viewholder.bindBottomImage(
                            viewholder.image2BottomContainer,
                            bottomContainer.imageData2,
                        )
                        // Track the bottom container impression only once
                        if (!bottomContainer.isTracked) {
                            RequestHeaders.provider?.let { provider ->
                                provider.prepareTracker()
                                TrackingDispatcher.trackEvent(bottomContainer, "impression", null, null, null)
                            }
                            bottomContainer.isTracked = true
                        }
                    }
                }
            } ?: run {
                viewholder.bottomContainer.visibility = View.GONE
            }

            // Subtitle2
            viewholder.bindSubtitle2AndButton()
        }
    }

    /**
     * Only payloads whose id matches this item's commentId change anything, and other payload
     * types are ignored; several payloads in one list are handled in order.
     */
    override fun bindWithPayloads(
        item: FeedSnippetType11Data,
        holder: FeedSnippetType11ViewHolder?,
        payloads: List<Any>,
    ) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is EditCommentPayload -> {
                    if (item.commentId == payload.id) {
                        holder?.let { viewHolder ->
                            viewHolder.data = item
                            item.let {
                                // This rebinds from the new item, which also replaces the item
                                // stored by the last full bind.
                                viewHolder.bindSubtitle1(it)
                            }
                        }
                    }
                }

                is PostCommentPayload -> {
                    if (item.commentId == payload.commentId) {
                        // A posted comment reruns only the second subtitle and button binding,
                        // leaving the rest of the snippet untouched.
                        holder?.bindSubtitle2AndButton()
                    }
                }
            }
        }
    }
}
