/*
 * Renders one card-style list snippet: a title, three subtitles, images, tags, up to two right
 * buttons, a bottom button, a rating, a vote toggle and an optional countdown ring around the
 * image. The constructor inflates the layout and wires the click listeners once. setData then
 * binds every view from an ImageTextSnippetDataType37 and replaces the per-item listeners on each
 * call, so a recycled view never keeps the previous item's state. User actions and the timer's end
 * are reported through ImageTextSnippetType37Interaction, which the host assigns to the
 * interaction property.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.material.card.MaterialCardView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.NumberUtils
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.ToggleButtonHelper
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.RichSnippetViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SnippetType37CountDownTimer
import com.zomato.zimageloader.ZImageLoader

/**
 * MaterialCardView that binds ImageTextSnippetDataType37 through DataBindable; its child views are
 * reached through the RichSnippetViewHolder built over this card.
 */
class ImageTextSnippetViewType37 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(ctx, set, defStyleAttr), DataBindable<ImageTextSnippetDataType37> {

    /**
     * Last bound item, or null. The listeners set in init read it when a click happens, so they
     * always see the current item rather than the one bound at construction.
     */
    var snippetData: ImageTextSnippetDataType37? = null
    /**
     * Host callback. The listeners read it when a click happens, but setData hands the countdown
     * timer the value it held at bind time.
     */
    var interaction: ImageTextSnippetType37Interaction? = null
    val rootContainer: ConstraintLayout
    val voteToggleButton: ZButton
    val viewHolder: RichSnippetViewHolder

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_37, this)
        val bottomButton: ZButton = findViewById(R.id.bottom_button)
        rootContainer = findViewById(R.id.snippet_37_root_container)
        voteToggleButton = findViewById(R.id.voteToggleButton)
        // The holder must exist before setUpClickActions runs, because that method reaches the
        // vote toggle through it.
        viewHolder = RichSnippetViewHolder(this)

        setUpClickActions()
        rootContainer.setOnClickListener {
            // The root container always forwards the current item's clickAction, even when it is
            // null; the host decides what to do with a null action.
            interaction?.onSnippetType37Clicked(snippetData?.clickAction, snippetData)
        }
        bottomButton.setOnClickListener {
            interaction?.onSnippet37BottomButtonClicked(snippetData)
        }
    }

    private fun setUpClickActions() {
        // After the host handles the toggle, its callback rebinds the same snippetData to redraw
        // the toggle state; the Boolean it receives is not used here.
        viewHolder.voteToggleButton.setOnClickListener {
            interaction?.onSnippetType37ToggleButtonClicked(snippetData?.toggleButton) {
                setData(snippetData)
            }
        }
    }

    /**
     * Binds every part of the card from data; views whose data is missing or blank are set to
     * GONE.
     */
    override fun setData(data: ImageTextSnippetDataType37?) {
        this.snippetData = data
        // Null data is stored but nothing is rebound, so the views keep whatever the previous item
        // showed.
        val safeData = data ?: return
        // Captured once so the countdown timer created below uses the interaction present at bind
        // time.
        val safeInteraction = interaction
        val safeViewHolder = viewHolder

        // inject data
        AtomicViewUtils.setTextData(
            safeViewHolder.title,
            ZTextData.Companion.create(
                25,
                safeData.titleData,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
        // Subtitles share size index 22 and differ only in colour; titleData uses 25 with the
        // primary text colour attribute.
        AtomicViewUtils.setTextData(
            safeViewHolder.subtitle,
            ZTextData.Companion.create(
                22,
                safeData.subtitleData,
                colorResId = R.color.sushi_grey_700
            )
        )
        AtomicViewUtils.setTextData(
            safeViewHolder.subtitle2,
            ZTextData.Companion.create(
                22,
                safeData.subtitle2Data,
                colorResId = R.color.sushi_grey_500
            )
        )
        AtomicViewUtils.setTextData(
            safeViewHolder.subtitle3,
            ZTextData.Companion.create(
                22,
                safeData.secondarySubtitleData,
                textColorAttr = R.attr.themeColor500
            )
        )

        // Separator is shown only when shouldShowSeparator is exactly true; null hides it.
        safeViewHolder.separator.run {
            visibility = if (safeData.shouldShowSeparator == true) View.VISIBLE else View.GONE
        }

        val tagData = safeData.tagData
        val imageTagView = safeViewHolder.tagView
        // A tag and the vote toggle are exclusive: showing tagData hides the toggle, and no tag
        // hides the tag view.
        tagData?.let {
            imageTagView.setData(safeData.tagData)
            safeViewHolder.voteToggleButton.visibility = View.GONE
        } ?: run { imageTagView.visibility = View.GONE }

        val bottomButtonData = safeData.bottomButton
        val bottomButton = safeViewHolder.bottomButton
        bottomButtonData?.let {
            // Only for button type index 2 is the padding replaced, with zero left/top and size_3
            // on the right and bottom, before the data is applied.
            if (AtomicViewUtils.getButtonTypeIndex(it.type) == 2) {
                bottomButton.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.dimen_0),
                    resources.getDimensionPixelOffset(R.dimen.dimen_0),
                    resources.getDimensionPixelOffset(R.dimen.size_3),
                    resources.getDimensionPixelOffset(R.dimen.size_3)
                )
            }
            bottomButton.setButtonDataWithSpacing(it, R.dimen.spacing_between_3dp)
        } ?: run { bottomButton.visibility = View.GONE }

        /** Set image Data */
        // If image width is there but height is missing, wrap the container
        val imageWidth = safeData.imageData?.width
        val imageSize = safeViewHolder.imageSizePx
        val imageContainerLayout = safeViewHolder.imageContainer
        val imageView: ZRoundedImageView = safeViewHolder.image

        // Taken only when imageData has a width but no height: the container drops its padding and
        // wraps its content, and the image is sized with the size_48 fallback. Otherwise the
        // container is sized from imageSizePx and the image uses size_54.
        if (imageWidth != null && (safeData.imageData?.width == null || safeData.imageData?.height == null)) {
            imageContainerLayout.setPadding(0, 0, 0, 0)
            imageContainerLayout.layoutParams.let {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                imageContainerLayout.layoutParams = it
            }

            LayoutUtils.setImageWithSize(
                safeData.imageData,
                imageView,
                R.dimen.size_48
            )
        } else {
            LayoutUtils.setContainerSize(
                imageContainerLayout,
                imageView,
                safeData.imageData,
                imageSize,
                false
            )
            LayoutUtils.setImageInContainer(
                imageView,
                imageContainerLayout,
                safeData.imageData,
                R.dimen.size_54
            )
        }

        // set left image
        AtomicViewUtils.setImageData(
            safeViewHolder.leftImage,
            safeData.leftImageData,
            1f, // We take ratio 1:1,
            R.dimen.size_30
        )
        // Loads leftImageData into the view that setImageData above sized at a 1:1 ratio with
        // size_30.
        loadImage(safeViewHolder.leftImage, safeData.leftImageData, null)

        // right Tag
        safeViewHolder.titleTag.setTagData(safeData.rightTagData)

        // Is there any text in right button
        val isRightButtonVisible = !safeData.rightButton?.text.isNullOrBlank() == true
        // The right button shows only when its text has non-blank content; e.g. text " " hides it.
        safeViewHolder.action1Button.run {
            if (isRightButtonVisible) {
                setButtonData(safeData.rightButton)
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }

        // The big image is loaded with the optional cross-fade only when its url is non-empty;
        // otherwise the view is hidden.
        val shouldHideImageBigData = safeData.imageBigData?.url.isNullOrEmpty()
        safeViewHolder.bigImage.run {
            if (!shouldHideImageBigData) {
                ZImageLoader.loadImageWithType(
                    this,
                    safeData.imageBigData?.url,
                    0,
                    safeData.imageBigData?.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Is there any text in right button
        val isRightButtonVisible2 = !safeData.rightButton2?.text.isNullOrBlank() == true
        safeViewHolder.action2Button.run {
            if (isRightButtonVisible2) {
                setButtonData(safeData.rightButton2)
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }

        // Rating
        val isRating = safeData.ratingData.run {
            this?.value?.let {
                NumberUtils.isValidNumber(it)
            }
        } ?: false

        safeViewHolder.menuRating.run {
            if (isRating) {
                safeData.ratingData?.value?.let { setRating(it) }
                visibility = View.VISIBLE
            } else
                visibility = View.GONE
        }

        // Re-applies the tag/toggle exclusion: the toggle is bound only when there is no tag, and
        // binding it also hides the tag view.
        if (safeData.tagData == null) {
            safeData.toggleButton?.let {
                ToggleButtonHelper.bindToggleButton(safeViewHolder.voteToggleButton, safeData.toggleButton)
                safeViewHolder.tagView.visibility = View.GONE
            } ?: run {
                safeViewHolder.voteToggleButton.visibility = View.GONE
            }
        } else {
            safeViewHolder.voteToggleButton.visibility = View.GONE
        }

        // alpha set
        AtomicViewUtils.setViewAlpha(imageView, if (safeData.isInActive == true) 0.7f else 1f)

        // if in active set Alpha
        if (safeData.isInActive == true) {
            // Inactive items dim the whole item view to 0.7 through setAlphaExcept; active items
            // restore 1.0 so recycled views do not stay dim.
            AtomicViewUtils.setAlphaExcept(safeViewHolder.itemView as? ViewGroup, 0.7f)
        } else {
            AtomicViewUtils.setAlphaExcept(safeViewHolder.itemView as? ViewGroup, 1.0f)
        }

        // A timer runs only when hasTimerEnded is explicitly false and startTime is set; null
        // hasTimerEnded counts as ended, and any running timer is cancelled and dropped.
        if (safeData.hasTimerEnded != false || safeData.leftTimer?.startTime == null) {
            safeViewHolder.countDownTimer?.cancel()
            safeViewHolder.countDownTimer = null
        } else {
            // With lastCurrentTime (an epoch-millisecond deadline), the remaining time is
            // recomputed on each bind. For example, a deadline 10,500 ms ahead gives startTime 10
            // seconds; a past deadline clears startTime, so the block below is skipped.
            if (safeData.leftTimer?.lastCurrentTime != null) {
                val diff =
                    safeData.leftTimer?.lastCurrentTime?.minus(System.currentTimeMillis()) ?: 0L
                if (diff > 0L) {
                    safeData.leftTimer?.startTime =
                        safeData.leftTimer?.lastCurrentTime?.minus(System.currentTimeMillis())
                            ?.div(1000)
                } else {
                    safeData.leftTimer?.startTime = null
                    safeViewHolder.countDownTimer?.cancel()
                    safeViewHolder.countDownTimer = null
                }
            }

            safeData.leftTimer?.startTime?.let { startTime ->
                val progressBar = safeViewHolder.progressBar
                // The progress ring wraps the image: its size is the image's dp size in px, plus
                // twice the border width, plus paddingPx. For example, 48dp at density 2 with a
                // 1dp border gives 96 + 4 + paddingPx. Without a dimension it falls back to
                // imageSizePx.
                progressBar.layoutParams?.let { params ->
                    params.width = safeData.imageData?.width?.let { width ->
                        AtomicViewUtils.dpToPxInt(width) +
                            2 * (safeData.imageData?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: 0) +
                            safeViewHolder.paddingPx
                    } ?: imageSize

                    params.height = safeData.imageData?.height?.let { height ->
                        AtomicViewUtils.dpToPxInt(height) +
                            2 * (safeData.imageData?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: 0) +
                            safeViewHolder.paddingPx
                    } ?: imageSize
                }
                safeData.leftTimer?.tagColorData?.let { progressBar.setProgressColor(it) }
                // The ring's max is the full duration in ms, from initialStartTime when present
                // (60 s gives 60000), otherwise from the current startTime, so progress is
                // measured against the original length.
                progressBar.max = safeData.leftTimer?.initialStartTime?.times(1000L)?.toInt()
                    ?: (startTime.times(1000L).toInt())
                // The old timer is cancelled before a new one is started, so a holder never runs
                // two timers; the new one counts down startTime seconds converted to ms.
                safeViewHolder.countDownTimer?.cancel()
                safeViewHolder.countDownTimer =
                    SnippetType37CountDownTimer(
                        safeData,
                        safeViewHolder,
                        safeInteraction,
                        startTime.times(1000L)
                    ).start()
            }
        }

        // Click Listener
        safeData.clickAction?.let { action ->
            safeViewHolder.itemView.setOnClickListener {
                // This listener reads interaction when the click happens but captures safeData
                // from this bind; with no clickAction the listener is cleared.
                interaction?.onSnippetType37Clicked(action, safeData)
            }
        } ?: safeViewHolder.itemView.setOnClickListener(null)

        // A borderColor gives a dimen_point_seven stroke in the resolved colour, or in transparent
        // if it cannot be resolved. Without one, the stroke is transparent at femto width.
        safeData.borderColor?.let {
            strokeColor = AtomicViewUtils.resolveColorWithAlpha(context, it)
                ?: ContextCompat.getColor(context, R.color.color_transparent)
            strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_seven, context)
        } ?: run {
            strokeWidth = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
            strokeColor = ContextCompat.getColor(context, R.color.color_transparent)
        }

        // The right button's listener is set only when it has a clickAction and is cleared
        // otherwise, so a recycled view does not fire the previous item's action.
        safeData.rightButton?.clickAction?.let { action ->
            safeViewHolder.action1Button.setOnClickListener {
                interaction?.onSnippetType37RightButtonClicked(action, safeData)
            }
        } ?: safeViewHolder.action1Button.setOnClickListener(null)

        if (safeData.shouldShowSeparator == true) {
            viewHolder.separator.visibility = View.VISIBLE
        } else viewHolder.separator.visibility = View.GONE

        // set container padding
        AtomicViewUtils.setLayoutConfig(rootContainer, safeData.layoutConfig)
        // Layout config is applied first, then padding data, both on the root container.
        AtomicViewUtils.applyPaddingData(rootContainer, safeData.layoutConfig)

        // set round corner and elevation
        safeData.cardUIData.let {
            // The card radius is converted from dp to px, with the femto dimension as default.
            // Elevation is taken as given, also with the femto default.
            radius = it?.radius?.let { cardRadius -> AtomicViewUtils.dpToPx(cardRadius).toFloat() }
                ?: context.resources.getDimension(R.dimen.sushi_spacing_femto)
            elevation = it?.elevation ?: context.resources.getDimension(R.dimen.sushi_spacing_femto)
        }
        // Clears the background drawable after the card radius, elevation and stroke have been
        // set.
        background = null
    }

    /**
     * Callbacks the host implements for this snippet's actions.
     */
    interface ImageTextSnippetType37Interaction {
        fun onSnippetType37Clicked(action: ActionItemData?, data: ImageTextSnippetDataType37?)
        fun onSnippetType37RightButtonClicked(action: ActionItemData?, data: ImageTextSnippetDataType37?)
        /**
         * The host must invoke callback after handling the toggle; the view reacts by rebinding
         * its current data.
         */
        fun onSnippetType37ToggleButtonClicked(toggleData: ToggleButtonData?, callback: (Boolean) -> Unit)
        /**
         * Not called from this view; the interaction captured in setData is passed to
         * SnippetType37CountDownTimer.
         */
        fun onSnippetType37TimerEnd(action: ActionItemData?)
        fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
