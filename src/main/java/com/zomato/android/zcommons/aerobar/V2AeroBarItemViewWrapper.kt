/*
 * Lays out an aero bar as a frame holding a remove view underneath an item view, both pinned to
 * the bottom, and fills the item view's subviews from an AeroBarData. bind is the main path: it
 * reads the tile's fields to set text, colours, images, visibility and click handlers, and it
 * rebuilds each of them on every call so a reused view does not keep the previous tile's state.
 * Taps on the body and on the compound action go through onBodyClick and onCompoundActionClick,
 * which call the AeroBarClickListener, the multi-card parent and AeroBarTrackingHelper.
 * setItemSize later sizes and reveals the remove view and sets the swipe offset; resetIfActive
 * slides a revealed swipe back. The remaining setters pass interactions straight through to the
 * children.
 */
package com.zomato.android.zcommons.aerobar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Child clipping is turned off in init so the item view can draw outside the frame's bounds, for
 * example while it is translated by a swipe.
 */
class V2AeroBarItemViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both views are assigned non-null in init and never reassigned, so the null-safe calls below
     * never meet null from this class's own code.
     */
    val removeView: AeroBarRemoveView?
    val itemView: AeroBarItemView?

    init {
        // Width matches the parent and height wraps the content. Bottom gravity keeps both
        // children on the frame's lower edge.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.BOTTOM
        val remove = AeroBarRemoveView(context, attrs)
        remove.layoutParams = params
        removeView = remove
        val item = AeroBarItemView(context, attrs)
        // The item gets a copy of the params, gravity included. Without the copy, setItemSize
        // would resize the item along with the remove view, because both children would share one
        // params object.
        item.layoutParams = FrameLayout.LayoutParams(params)
        itemView = item
        // The remove view stays hidden until setItemSize gives it a size.
        remove.visibility = View.GONE
        // The remove view is added first, so the item view draws on top of it.
        addView(remove)
        addView(item)
        clipToPadding = false
        clipChildren = false
        // Each child gets its own AeroBarWidthInteraction, and each one wraps this frame.
        item.setAeroBarWrapperInteraction(AeroBarWidthInteraction(this))
        remove.setAeroBarWrapperInteraction(AeroBarWidthInteraction(this))
    }

    /**
     * The when has only an else branch, so every tile takes the same path. Nothing happens when
     * itemView is null.
     */
    fun bind(tile: AeroBarData) {
        when (tile) {
            else -> itemView?.let {
                it.data = tile
                if (tile.contentDescription != null) {
                    it.contentDescription = tile.contentDescription!!.accessibilityTextToRead
                } else{
                    // Cleared explicitly so a description from an earlier bind does not remain.
                    it.contentDescription = null
                }

                val clickListener = tile.aeroBarClickListener
                val ratingSnippetVisible = tile.isRatingSnippetVisible
                val ratingBar: FeedbackRatingBar = it.ratingBar
                if (ratingSnippetVisible) {
                    // The rating is set back to 0 and the listener is rebuilt with this tile's
                    // listener and data on each bind.
                    ratingBar.rating = 0
                    ratingBar.setOnRatingChangeListener(AeroBarRatingListener(clickListener, tile))
                    if (!tile.isRatingAnimationPlayed) {
                        FeedCommunicatorHolder.communicator.reset()
                    }
                    // When layoutParams is null the height is skipped, but requestLayout still
                    // runs.
                    ratingBar.layoutParams?.height = it.ratingHeight
                    ratingBar.requestLayout()
                    ratingBar.visibility = View.VISIBLE
                } else {
                    ratingBar.visibility = View.GONE
                }

                // The container is hidden only when both the title text and leftActionText are
                // empty. A subtitle alone does not show it: a null title, subtitle "5 items" and
                // no left text still hide it.
                val hideCompoundAction = tile.compoundBtnActionTitleData?.text.isNullOrEmpty() && tile.leftActionText.isNullOrEmpty()
                val compoundActionContainer = it.compoundActionContainer
                if (hideCompoundAction) {
                    compoundActionContainer.visibility = View.GONE
                    // Drops any handler left over from an earlier tile.
                    compoundActionContainer.setOnClickListener(null)
                } else {
                    compoundActionContainer.visibility = View.VISIBLE

                    // The minimum width only applies while no custom colour could be resolved
                    var fallbackMinWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.size_90)
                    var colorToSet = ResourceUtils.getThemeColor(R.attr.themeColor500)
                    // If the colour cannot be resolved, null comes back and the theme colour
                    // remains. The border below follows the same rule.
                    if (tile.compoundBtnActionBgColor != null) {
                        val color = AtomicViewUtils.resolveColorWithAlpha(it.context, tile.compoundBtnActionBgColor!!)
                        if (color != null) {
                            colorToSet = color
                            fallbackMinWidth = 0
                        }
                    }
                    var borderColorToSet = ResourceUtils.getThemeColor(R.attr.themeColor500)
                    if (tile.compoundBtnActionBorderColor != null) {
                        val color = AtomicViewUtils.resolveColorWithAlpha(it.context, tile.compoundBtnActionBorderColor!!)
                        if (color != null) {
                            borderColorToSet = color
                            fallbackMinWidth = 0
                        }
                    }
                    // With only leftActionText present the minimum width is 0. In every other case
                    // fallbackMinWidth applies, which is the size_90 offset when neither custom
                    // colour resolved and 0 otherwise.
                    if (tile.compoundBtnActionTitleData?.text.isNullOrEmpty() && tile.compoundBtnActionSubtitleData?.text.isNullOrEmpty() && !tile.leftActionText.isNullOrEmpty()) {
                        compoundActionContainer.minimumWidth = 0
                    } else if (tile.compoundBtnActionTitleData?.text.isNullOrEmpty() && tile.compoundBtnActionSubtitleData?.text.isNullOrEmpty()) {
                        compoundActionContainer.minimumWidth = fallbackMinWidth
                    } else{
                        compoundActionContainer.minimumWidth = fallbackMinWidth
                    }

                    // Fills the container with the chosen colour, rounds its corners by
                    // sushi_spacing_macro and draws a point_one_dp border.
                    AtomicViewUtils.setBorderedBackground(compoundActionContainer, colorToSet, ResourceUtils.getDimension(R.dimen.sushi_spacing_macro), borderColorToSet, ResourceUtils.getDimension(R.dimen.point_one_dp))
                    AtomicViewUtils.setTextData(it.compoundActionTitle,
                            ZTextData.build(12, tile.compoundBtnActionTitleData))
                    AtomicViewUtils.setTextData(it.compoundActionSubtitle,
                            ZTextData.build(33, tile.compoundBtnActionSubtitleData))

                    // With a title but no subtitle, the container gets a minimum height of
                    // size_37.
                    if (tile.compoundBtnActionSubtitleData?.text.isNullOrEmpty() && !tile.compoundBtnActionTitleData?.text.isNullOrEmpty()) {
                        compoundActionContainer.minimumHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_37)
                    }
                    // In the left-action-only case the bordered background set above is replaced
                    // with plain white. The title then shows leftActionText in upper case and red,
                    // so "undo" appears as "UNDO". Passing true makes the tap tracked as a
                    // left-action click.
                    if (tile.compoundBtnActionTitleData?.text.isNullOrEmpty() && tile.compoundBtnActionSubtitleData?.text.isNullOrEmpty() && !tile.leftActionText.isNullOrEmpty()) {
                        compoundActionContainer.setBackgroundResource(R.color.sushi_white)
                        AtomicViewUtils.setTextData(it.compoundActionTitle, ZTextData.build(11, null,
                                tile.leftActionText!!.uppercase(Locale.getDefault()),
                                colorResId = R.color.sushi_red_500))
                        compoundActionContainer.setOnClickListener { _ -> onCompoundActionClick(it, clickListener, tile, true) }
                    } else {
                        compoundActionContainer.setOnClickListener { _ -> onCompoundActionClick(it, clickListener, tile, false) }
                    }


                }
                // The image URL takes priority, then imageResourceId. A resource id of 0 means
                // there is no image.
                val isImageUrlEmpty = TextUtils.isEmpty(tile.imageUrl)
                val imageView: ZCircularImageView = it.imageView
                if (!isImageUrlEmpty) {
                    imageView.visibility = View.VISIBLE

                    AtomicViewUtils.bindImageOrHide(imageView, ImageData(tile.imageUrl), 1.0f)
                } else if (tile.imageResourceId != 0) {
                    imageView.visibility = View.VISIBLE
                    imageView.setImageResource(tile.imageResourceId)
                } else{
                    imageView.visibility = View.GONE
                }
                // The radius is half of size_40, which makes a view of that size a circle with a
                // white fill and a grey pico stroke.
                if (imageView.visibility == View.VISIBLE) {
                    AtomicViewUtils.setBackgroundWithStroke(it.imageView, ResourceUtils.getColor(R.color.sushi_color_white), ResourceUtils.getDimensionPixelOffset(R.dimen.size_40) / 2, ResourceUtils.getColor(R.color.sushi_grey_600), ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico), null, null)
                }

                val isLottieUrlEmpty = TextUtils.isEmpty(tile.lottieUrl)
                val animatedImage: ZLottieAnimationView = it.animatedImageView
                // A Lottie URL wins over any static image. It hides imageView even when an image
                // URL or resource was bound just above.
                if (!isLottieUrlEmpty) {
                    imageView.visibility = View.GONE
                    animatedImage.visibility = View.VISIBLE
                    animatedImage.setAnimationFromUrl(tile.lottieUrl)
                } else{
                    animatedImage.visibility = View.GONE
                }
                // subtitle1TextData is preferred. The plain subtitle string is the fallback, and
                // with neither the first subtext is hidden.
                if (tile.subtitle1TextData?.text.isNullOrEmpty()) {
                    if (tile.subtitle.isNullOrEmpty()) {
                        it.subtextView1.visibility = View.GONE
                    } else{
                        AtomicViewUtils.setTextData(it.subtextView1, ZTextData.build(22, null, tile.subtitle, colorResId = R.color.sushi_color_black))
                    }
                } else{
                    AtomicViewUtils.setTextData(it.subtextView1, ZTextData.build(22, tile.subtitle1TextData, colorResId = R.color.sushi_color_black))
                }

                // The same left-action-only test picks the femto spacing. Every other case gets
                // dimen_10.
                if (tile.compoundBtnActionTitleData?.text.isNullOrEmpty() && tile.compoundBtnActionSubtitleData?.text.isNullOrEmpty() && !tile.leftActionText.isNullOrEmpty()) {
                    AtomicViewUtils.setMarginsFromDimens(it.compoundActionContainer, null, null, R.dimen.sushi_spacing_femto)
                } else{
                    AtomicViewUtils.setMarginsFromDimens(it.compoundActionContainer, null, null, R.dimen.dimen_10)
                }

                // Only subtitleTextData drives the second subtext. The divider appears only when
                // the first subtext also has content from either source.
                val isSubtitleNullOrEmpty = tile.subtitleTextData?.text.isNullOrEmpty()

                val subTextDivider = it.subtextDivider
                val subtextView2 = it.subtextView2
                if (!isSubtitleNullOrEmpty) {
                    if (!tile.subtitle1TextData?.text.isNullOrEmpty() || !tile.subtitle.isNullOrEmpty()) {
                        subTextDivider.visibility = View.VISIBLE
                    } else {
                        subTextDivider.visibility = View.GONE
                    }
                    subtextView2.visibility = View.VISIBLE
                    val data = ZTextData.build(22, tile.subtitleTextData, colorResId = R.color.sushi_black)
                    AtomicViewUtils.setTextData(it.subtextView2, data)
                    // Drawables are cleared before applyIconText so icons from the previous tile
                    // do not linger. applyIconText then adds icons back from the subtitle data.
                    subtextView2.setTextDrawableEnd(null)
                    subtextView2.setTextDrawableStart(null)

                    AeroBarItemView.applyIconText(it.context, tile.subtitleTextData,
                            data,
                            subtextView2)
                } else{
                    subTextDivider.visibility = View.GONE
                    subtextView2.visibility = View.GONE
                }
                // A null title, or a title view that is not a ZTextView, leaves the title's
                // current text unchanged.
                if (tile.title != null && it.titleView is ZTextView) {
                    AtomicViewUtils.setTextData(it.titleView as ZTextView, ZTextData.build(43, null, tile.title))
                }

                // The size is applied to the icon even when it ends up hidden.
                val rightIconTextSize: Float = tile.rightIconSize ?: ResourceUtils.getDimension(R.dimen.nitro_between_padding)
                val rightActionView = it.rightActionIcon
                rightActionView.textSize = rightIconTextSize

                // The icon shows only when rightActionText is non-empty and canShowRightIconAction
                // allows it.
                if (!TextUtils.isEmpty(tile.rightActionText)) {
                    if (tile.canShowRightIconAction()) {
                        rightActionView.visibility = View.VISIBLE
                        rightActionView.contentDescription = tile.rightIconTalkBackText
                        var rightText = tile.rightActionText
                        // Several icon names are matched case-insensitively and swapped for the
                        // cross or single-tick glyph, and "x" or "X" also becomes the cross. Any
                        // other text is shown as given.
                        when {
                            rightText.equals(ResourceUtils.getString(R.string.iconfont_new_cross), true) -> rightText = ResourceUtils.getString(R.string.icon_font_cross)
                            rightText.equals(ResourceUtils.getString(R.string.iconfont_trash), true) -> rightText = ResourceUtils.getString(R.string.icon_font_cross)
                            rightText.equals(ResourceUtils.getString(R.string.iconfont_new_trash), true) -> rightText = ResourceUtils.getString(R.string.icon_font_cross)
                            rightText.equals(ResourceUtils.getString(R.string.iconfont_new_tick), true) -> rightText = ResourceUtils.getString(R.string.icon_font_single_tick)
                            rightText.equals("x", true) -> rightText = ResourceUtils.getString(R.string.icon_font_cross)
                            else -> {
                            }
                        }
                        rightActionView.text = rightText
                        // This is the description the icon keeps once bind returns.
                        rightActionView.contentDescription = tile.rightActionTackbackText
                        // The container and the icon report the same action. With a null listener
                        // both taps do nothing.
                        it.rightIconContainer.setOnClickListener { clickListener?.onAeroBarActionClicked(tile) }
                        rightActionView.setOnClickListener { clickListener?.onAeroBarActionClicked(tile) }
                    } else{
                        rightActionView.visibility = View.GONE
                    }
                } else{
                    rightActionView.visibility = View.GONE
                }

                it.setOnClickListener { _ -> onBodyClick(it, clickListener, tile) }


                val lottieIcon = it.imageRadiusContainer

                // The icon container is hidden only when there is no Lottie URL, no image
                // resource, no image URL and no progress to show.
                if (TextUtils.isEmpty(tile.lottieUrl) && tile.imageResourceId == 0 && TextUtils.isEmpty(tile.imageUrl) && !tile.showProgress) {
                    lottieIcon.visibility = View.GONE
                } else{
                    lottieIcon.visibility = View.VISIBLE
                }
                // Every bind hides the overlay. Only setStackedBehind shows it again.
                it.overlayView.visibility = View.GONE

            }
        }
    }


    /**
     * A tap on the bar (the app's dispatchers hold the same case): the listener hears it unless the
     * multi-card parent takes the tap for the card it shows revealed, or the bar is not tappable.
     */
    private fun onBodyClick(item: AeroBarItemView, listener: AeroBarClickListener?, tile: AeroBarData) {
        val actions = item.multiCardInteraction
        // A null result from isAeroBarVisible, when there is no parent, counts as not visible.
        if (actions?.isAeroBarVisible(tile) != true && tile.getIsCompleteAeroBarTappable() && listener != null) {
            listener.onAeroBarClicked(tile)
            // With a parent the bar is removed through it; without one the tap is tracked as
            // "Body". trackClick runs in both cases.
            if (actions != null) actions.removeAeroBar(tile) else AeroBarTrackingHelper.trackTap(tile, "Body")
            AeroBarTrackingHelper.trackClick(tile)
        }
    }

    /**
     * A tap on the compound action: the listener hears it, a saved cart goes to the multi-card
     * parent (else it is tracked as "cta2"), any other bar as "rightContainer"; then the left action
     * or the body click is tracked.
     */
    private fun onCompoundActionClick(item: AeroBarItemView, listener: AeroBarClickListener?, tile: AeroBarData, leftAction: Boolean) {
        // The check uses item.data, which bind set to this same tile.
        if (item.multiCardInteraction?.isAeroBarVisible(item.data) == true || listener == null) return
        listener.onAeroBarClicked(tile)
        // The id is compared ignoring case, so "saved_cart" matches too.
        if ("SAVED_CART".equals(tile.getId(), ignoreCase = true)) {
            item.multiCardInteraction?.onAeroBarAdded2(tile) ?: AeroBarTrackingHelper.trackClick(tile, "cta2")
        } else {
            AeroBarTrackingHelper.trackClick(tile, "rightContainer")
        }
        if (leftAction) AeroBarTrackingHelper.trackLeftActionClick(tile) else AeroBarTrackingHelper.trackBodyClick(tile)
    }

    /**
     * Because bind always hides the overlay, this must be called after bind for the stacked look
     * to stay.
     */
    fun setStackedBehind(isVisible: Boolean) {
        itemView?.overlayView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Returns true only when the swipe was revealing. It zeroes the listener's offset, clears its
     * flag and animates the item back to 0 over 100 ms. It returns false when nothing was
     * revealing or itemView is null.
     */
    fun resetIfActive(): Boolean {
        var resetCompleted = false
        itemView?.let {
            val swipeListener = it.swipeListener
            if (swipeListener.isRevealing) {
                swipeListener.translationX = 0f
                swipeListener.isRevealing = false
                it.animate().translationX(0f).setDuration(100L).setListener(null)
                resetCompleted = true
            } else{
                resetCompleted = false
            }
        }
        return resetCompleted
    }

    /**
     * The swipe offset equals the width. The remove view is sized to exactly width by height and
     * made visible, which is what reveals it after init hid it. Because the item holds its own
     * params copy, the item itself is not resized.
     */
    fun setItemSize(viewWidth: Int, viewHeight: Int) {
        itemView?.swipeOffset = viewWidth
        removeView?.let {
            it.lastWidth = viewWidth
            it.lastHeight = viewHeight
            val params = it.layoutParams
            params?.width = it.lastWidth
            params?.height = it.lastHeight
            it.visibility = View.VISIBLE
            it.requestLayout()
        }
    }

    /**
     * A WeakReference does not keep the interaction alive, so it can be collected while the bar
     * still exists.
     */
    fun setInteraction(interactionWeakReference: WeakReference<AeroBarInteraction>) {
        itemView?.setInteraction(interactionWeakReference)
    }

    /**
     * Both children receive the same parent object.
     */
    fun setMultiCardAeroBarParentChildInteraction(multiCardAeroBarParentChildInteraction: AeroBarActions) {
        itemView?.setMultiCardAeroBarParentChildInteraction(multiCardAeroBarParentChildInteraction)
        removeView?.setMultiCardAeroBarParentChildInteraction(multiCardAeroBarParentChildInteraction)
    }

    /**
     * This overload takes a Boolean and changes only the item view. The frame and the remove view
     * keep their visibility.
     */
    fun setVisibility(show: Boolean) {
        itemView?.setVisibility(show)
    }

}
