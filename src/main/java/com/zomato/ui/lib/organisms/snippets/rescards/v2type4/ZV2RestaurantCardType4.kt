/*
 * A restaurant card view that inflates one fixed layout and binds a V2RestaurantCardDataType4 onto
 * its child views. setData is the main entry point. It stores the data, then fills the top image,
 * main image, right block, title, subtitles, bottom button, bottom image row, tag and trailing
 * blocks, and finally sets the accessibility text and a press animator. Clicks go to the optional
 * Interaction listener with the matching ActionItemData. updateRatingTrailingBlock is a partial
 * update for the first trailing block: it compares the new data with lastTrailingBlock, which
 * setData records, and slides changed text with slideView, whose animationCount blocks new
 * animations while earlier ones run.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.applyLayoutMargins
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.atom.ZTrailingBlock
import com.zomato.ui.lib.data.ZTrailingBlockData
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.snippets.ZImageWithTextView
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * interaction is a mutable constructor property. The click lambdas read it only when a click
 * happens, so replacing it later also changes where clicks from already-bound listeners go.
 */
class ZV2RestaurantCardType4 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ZV2RestaurantCardType4.Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataBindable<V2RestaurantCardDataType4> {

    /**
     * The value is readable from outside but set only through setData. The card's click handler
     * reads it when the click happens, so it always sees the most recently bound item.
     */
    var data: V2RestaurantCardDataType4? = null
        private set
    /**
     * Holds the first visible trailing block that trailingBlock1 should show. It is reassigned at
     * the end of updateRatingTrailingBlock, before any 80 ms slide can finish, so the slide-end
     * callback reads the new block.
     */
    private var lastTrailingBlock: ZTrailingBlockData? = null
    /**
     * Counts slideView runs in progress. It goes up when an outward slide starts and down when its
     * inward slide ends. updateRatingTrailingBlock animates only while it is zero.
     */
    private var animationCount = 0
    /**
     * Caps the bottom image row: with 8 items, only the first 5 are added.
     */
    private val maxBottomItems = 5

    init {
        // Inflation must happen in this first init block, before the property initializers below.
        // Kotlin runs initializers in declaration order, and each findViewById needs the inflated
        // children.
        inflate(getContext(), R.layout.v2_res_snippet_layout_type_4,this)
    }

    private val bottomView: LinearLayout = findViewById(R.id.bottomView)
    private val bottomButton: ZButton = findViewById(R.id.bottom_button)
    private val bottomContainer: LinearLayout = findViewById(R.id.bottom_container)
    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val rightContainerView: LinearLayout = findViewById(R.id.rightContainerView)
    private val subtitle1: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2: ZImageWithTextView = findViewById(R.id.subtitle2)
    private val title: ZTextView = findViewById(R.id.title)
    private val titleIconView: ZIconFontTextView = findViewById(R.id.titleIconView)
    private val topSubtitleTextView1: ZTextView = findViewById(R.id.topSubtitleTextView1)
    private val topSubtitleTextView2: ZTextView = findViewById(R.id.topSubtitleTextView2)
    private val topTextView: ZTextView = findViewById(R.id.topTextView)
    private val topView: LinearLayout = findViewById(R.id.topView)
    private val trailingBlock1: ZTrailingBlock = findViewById(R.id.trailing_block_1)
    private val trailingBlock2: ZTrailingBlock = findViewById(R.id.trailing_block_2)
    private val tagView: ZImageTagView = findViewById(R.id.tagView)
    private val scrollviewSubtitle: HorizontalScrollView = findViewById(R.id.scrollview_subtitle)
    /**
     * Unlike the other views this one is nullable, and every use goes through safe calls. If the
     * layout has no top_image view, the top image step does nothing.
     */
    private val topImage: ZRoundedImageView? = findViewById(R.id.top_image)

    init {
        // Corner rounding of both trailing blocks' background images is done once here, because
        // the binding methods never touch it again.
        trailingBlock2.findViewById<View>(R.id.bg_image)
            .setRoundedCorners(AtomicLibInit.getDimen(R.dimen.sushi_spacing_macro))
        trailingBlock1.findViewById<View>(R.id.bg_image)
            .setRoundedCorners(AtomicLibInit.getDimen(R.dimen.sushi_spacing_macro))
        // The whole card reports a click only when the bound data has a clickAction. The listener
        // receives the data itself, not the action.
        setOnClickListener {
            data?.let { data ->
                data.clickAction?.let {
                    interaction?.onResCardType4SnippetClicked(data)
                }
            }
        }
    }

    /**
     * Each call rebinds every part and sets the hidden states explicitly, so a reused view does
     * not keep the previous item's content. With null data the top image, right block, subtitle2,
     * bottom row and trailing blocks are all hidden.
     */
    override fun setData(data: V2RestaurantCardDataType4?) {
        this.data = data

        // isNullOrEmpty on the null-safe chain is true both when topImage is missing and when its
        // url is empty; either case hides the view.
        val isUrlNullOrEmpty = this.data?.topImage?.url.isNullOrEmpty()

        if (!isUrlNullOrEmpty){
            topImage?.visibility = View.VISIBLE
            topImage?.let {
                AtomicViewUtils.resizeZRoundedImage(it, data?.topImage, 4.87f, R.dimen.size24)
                it.setImageData(this.data?.topImage)
            }
        }else{
            topImage?.visibility = View.GONE
        }

        this.data?.image?.let {
            // One corner radius is half the image's layout height. For example, an image 100 px
            // tall gets 50 px. This step runs only when image data exists, while setImageData
            // below runs even when it is null.
            LayoutUtils.setArcImageRoundedCorners(
                it,
                image,
                getDimenPixelOffset(R.dimen.sushi_corner_radius, context).toFloat(),
                getDimenPixelOffset(R.dimen.sushi_corner_radius, context).toFloat(),
                image.layoutParams.height / 2f,
                getDimenPixelOffset(R.dimen.sushi_spacing_femto, context).toFloat()
            )
        }
        image.setImageData(this.data?.image, null)

        setUpRightBlock(data)

        // The title is black and allowed up to 4 lines.
        val titleText = ZTextData.Companion.create(
            textSizeType = 58,
            textData = this.data?.title,
            color = R.color.sushi_black,
            maxLines = 4
        )
        title.setTextData(titleText)
        // A titleLayoutConfigData replaces both the padding and the margins. Without it, the title
        // gets femto padding with macro on the right, and base side margins.
        this.data?.titleLayoutConfigData?.let {
            title.applyPaddingData(it)
            title.applyLayoutMargins(it)
        } ?: run {
            title.setPaddingDimens(
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_femto
            )
            title.setMarginDimens(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_femto
            )
        }

        subtitle1?.setTextData(ZTextData.Companion.create(
            textSizeType = 22,
            textData = this.data?.subtitle1,
            color = R.color.sushi_grey_800
        ))

        // subtitle2 and its horizontal scroll wrapper are shown and hidden together, so no empty
        // scroll area remains.
        if (this.data?.subtitle2 != null){
            updateSubtitle2(this.data?.subtitle2)
            subtitle2.visibility = View.VISIBLE
            scrollviewSubtitle.visibility = View.VISIBLE
        }else{
            subtitle2.visibility = View.GONE
            scrollviewSubtitle.visibility = View.GONE
        }

        // The update helpers below read this.data, so they must run after it is assigned at the
        // top of setData.
        this.updateButton()

        this.updateBottomItems()

        this.updateTag()
        // Besides binding the blocks, this sets lastTrailingBlock, the baseline for later calls to
        // updateRatingTrailingBlock.
        this.setTrailingBlocks()

        // A missing description writes null, which clears the previous item's text on a reused
        // view.
        this.contentDescription = data?.contentDescription?.accessibilityTextToRead
        rightContainerView?.contentDescription = data?.rightBlock?.contentDescription?.accessibilityTextToRead

        // The press-scale animator is attached only to clickable cards. Setting null removes it,
        // so non-clickable cards show no press effect.
        stateListAnimator = if (data?.clickAction != null)
            AnimatorInflater.loadStateListAnimator(
                context,
                R.animator.scale_animator
            )
        else null
    }

    /**
     * Only blocks with isVisible == true count, and a null isVisible counts as hidden. Only the
     * first two visible blocks are shown. For example, [A hidden, B, C, D] shows B and C.
     */
    private fun setTrailingBlocks() {
        this.data?.trailingBlocks?.let {
            // Filter out invisible blocks
            it.filter { trailingBlockData ->
                trailingBlockData.isVisible == true
            }.let { trailingBlockDataList ->
                val block1 = ListUtils.getItemAt(0, trailingBlockDataList)
                val block2 = ListUtils.getItemAt(1, trailingBlockDataList)

                // When getItemAt yields null for a slot, its view is hidden. The null is still
                // passed to setData and bindTrailingBlockClicks, which clears that slot's
                // listeners.
                trailingBlock1.visibility =
                    if (block1 == null) View.GONE else View.VISIBLE

                trailingBlock2.visibility =
                    if (block2 == null) View.GONE else View.VISIBLE

                lastTrailingBlock = block1
                trailingBlock1.setData(block1)
                bindTrailingBlockClicks(trailingBlock1, block1)
                trailingBlock2.setData(block2)
                bindTrailingBlockClicks(trailingBlock2, block2)

                // Title text lengths decide which block sets the shared width; a missing title
                // counts as 0.
                val block2TitleLength = block2?.title?.text?.length ?: 0
                val block1TitleLength = block1?.title?.text?.length ?: 0

                // Both blocks take the width of the block with the longer title
                if (block2TitleLength > block1TitleLength) {
                    // When block2's title is longer, block1 copies block2's width through a post,
                    // so the copy runs after the current message rather than immediately. On a
                    // tie, such as lengths 3 and 3, block2 copies block1 synchronously. The value
                    // copied is whatever layoutParams.width holds, which may be a size mode such
                    // as wrap_content rather than pixels.
                    trailingBlock2.post { syncTrailingBlockWidths() }
                } else {
                    val layoutParams = trailingBlock2.layoutParams
                    layoutParams.width = trailingBlock1.layoutParams.width
                    trailingBlock2.layoutParams = layoutParams
                }
            } ?: run {
                trailingBlock1.visibility = View.GONE
                trailingBlock2.visibility = View.GONE
            }
        } ?: run {
            // With no trailingBlocks list at all, both slots are hidden and lastTrailingBlock
            // keeps its old value.
            trailingBlock1.visibility = View.GONE
            trailingBlock2.visibility = View.GONE
        }
    }

    /** The first trailing block (and its background image) takes the second's width. */
    fun syncTrailingBlockWidths() {
        val layoutParams = trailingBlock1.layoutParams
        layoutParams.width = trailingBlock2.layoutParams.width
        trailingBlock1.layoutParams = layoutParams
        // Reassigning trailingBlock1's layoutParams requests a new layout. That layout pass also
        // picks up the background image width changed on this line.
        trailingBlock1.findViewById<ZRoundedImageView>(R.id.bg_image).layoutParams.width =
            trailingBlock2.layoutParams.width
    }

    /**
     * Touches only trailingBlock1 and lastTrailingBlock; trailingBlock2 is left alone. When
     * payload.trailingBlocks is null, nothing changes.
     */
    fun updateRatingTrailingBlock(payload: V2RestaurantCardDataType4) {
        payload.trailingBlocks?.let {
            // Filter out invisible blocks
            val trailingBlockDataList = it.filter { trailingBlockData ->
                trailingBlockData.isVisible == true
            }

            // While earlier slides are still running, the new first block is bound directly
            // without animation, so rapid updates do not stack translations.
            if (animationCount == 0) {

                // The slide distance is the block's measured width. Before the first measure it is
                // 0, so the text swaps with no visible movement.
                val slideDistance = trailingBlock1.measuredWidth

                // This callback reads lastTrailingBlock when it runs, by which time it already
                // holds the new block. It runs once per sliding view, so up to three times,
                // rebinding the same data each time.
                val doAfterAnimEnd = {
                    val newBlock = lastTrailingBlock
                    trailingBlock1.setData(newBlock)
                    bindTrailingBlockClicks(trailingBlock1, newBlock)
                }

                // slideOutBlocks picks the direction: true moves the text left first, false moves
                // it right first.
                val slideOut = payload.slideOutBlocks

                // The title and its suffix slide together when the title text differs. Only text
                // is compared. When neither the title nor subtitle1 text differs, no slide runs
                // and trailingBlock1 stays bound as it was.
                if (lastTrailingBlock?.title?.text != ListUtils.getItemAt(0, trailingBlockDataList)?.title?.text) {
                    slideView(
                        trailingBlock1.findViewById<View>(R.id.title),
                        slideDistance,
                        slideOut,
                        doAfterAnimEnd
                    )
                    slideView(
                        trailingBlock1.findViewById<View>(R.id.title_suffix),
                        slideDistance,
                        slideOut,
                        doAfterAnimEnd
                    )
                }

                // subtitle1 is compared separately, so a subtitle-only change slides just that
                // view.
                if (lastTrailingBlock?.subtitle1?.text != ListUtils.getItemAt(0, trailingBlockDataList)?.subtitle1?.text) {
                    slideView(
                        trailingBlock1.findViewById<View>(R.id.subTitle1),
                        slideDistance,
                        slideOut,
                        doAfterAnimEnd
                    )
                }

            } else {
                trailingBlock1.setData(ListUtils.getItemAt(0, trailingBlockDataList))
                bindTrailingBlockClicks(
                    trailingBlock1,
                    ListUtils.getItemAt(0, trailingBlockDataList)
                )
            }

            // The baseline moves to the new first block at once, even while its slides are still
            // in progress.
            lastTrailingBlock = ListUtils.getItemAt(0, trailingBlockDataList)
        }
    }

    /**
     * The same listener is set or cleared on both the root frame and the background image.
     * Rebinding a block that has no action therefore removes the old listener from both.
     */
    fun bindTrailingBlockClicks(
        trailingBlock: ZTrailingBlock?,
        trailingBlockData: ZTrailingBlockData?
    ) {
        if (trailingBlockData?.clickAction != null) {
            trailingBlock?.findViewById<FrameLayout>(R.id.trailing_block_root)?.setOnClickListener {
                interaction?.onTrailingBlockClicked(trailingBlockData.clickAction)
            }
            trailingBlock?.findViewById<ZRoundedImageView>(R.id.bg_image)?.setOnClickListener {
                interaction?.onTrailingBlockClicked(trailingBlockData.clickAction)
            }
        } else {
            trailingBlock?.findViewById<FrameLayout>(R.id.trailing_block_root)?.setOnClickListener(null)
            trailingBlock?.findViewById<ZRoundedImageView>(R.id.bg_image)?.setOnClickListener(null)
        }
    }

    // Slides the view out, runs the action, then slides it back in from the opposite side
    fun slideView(
        view: View,
        slideDistance: Int,
        slideOut: Boolean,
        action: () -> (Unit) = {}
    ) {
        // The slide has two 80 ms phases. Example: translationX 0, distance 200, slideOut true.
        // The first phase goes 0 to -200. The second starts from the translation at that moment,
        // -200, and goes from -200+400=200 to -200+200=0. So the view returns to its start,
        // entering from the side opposite its exit.
        val finalAnimation = ObjectAnimator
            .ofFloat(
                view,
                View.TRANSLATION_X,
                view.translationX,
                when (slideOut) {
                    true -> view.translationX - slideDistance
                    false -> view.translationX + slideDistance
                }
            ).apply {
                duration = 80
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // The counter is raised once per slideView call, so three sliding views in
                        // one update raise it to 3.
                        animationCount++
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // The action runs between the two phases, while the view is shifted away,
                        // so the content swap happens out of its original place.
                        action.invoke()
                        ObjectAnimator
                            .ofFloat(
                                view,
                                View.TRANSLATION_X,
                                when (slideOut) {
                                    true -> view.translationX + slideDistance + slideDistance
                                    false -> view.translationX - slideDistance - slideDistance
                                },
                                when (slideOut) {
                                    true -> view.translationX + slideDistance
                                    false -> view.translationX - slideDistance
                                }
                            ).apply {
                                addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animator: Animator) {}

                                    override fun onAnimationEnd(animator: Animator) {
                                        // The counter drops only when the inward phase ends.
                                        animationCount--
                                    }

                                    override fun onAnimationCancel(animator: Animator) {}

                                    override fun onAnimationRepeat(animator: Animator) {}
                                })
                                duration = 80
                                start()
                            }
                    }

                    override fun onAnimationCancel(animator: Animator) { }

                    override fun onAnimationRepeat(animator: Animator) { }
                })
            }

        finalAnimation.start()
    }

    private fun updateBottomItems() {
        // The row is rebuilt from scratch on every bind, so old images and the old tail button are
        // removed first.
        bottomContainer?.removeAllViews()
        // Examples: 3 items show 3, 7 items show 5, and a null list gives 0, so subList(0, 0) adds
        // nothing.
        val visibleListSize = kotlin.math.min(
            data?.bottomContainer?.items?.size ?: 0,
            maxBottomItems
        )
        data?.bottomContainer?.items?.subList(0, visibleListSize)?.forEachIndexed { index, item: ImageData? ->

            val imageView = ZRoundedImageView(context).apply {
                // The width is the fixed height scaled by the item's aspectRatio, and a null ratio
                // gives a square. For example, a 40 px height with ratio 1.5 gives a 60 px width.
                layoutParams = LinearLayout.LayoutParams(
                    (getDimenPixelOffset(R.dimen.v2_res_card3_left_image_height, context) * (item?.aspectRatio ?: 1.0f)).toInt(),
                    getDimenPixelOffset(R.dimen.v2_res_card3_left_image_height, context)
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }

                setMarginDimens(
                    R.dimen.dimen_0,
                    R.dimen.dimen_0,
                    R.dimen.sushi_spacing_macro,
                    R.dimen.dimen_0
                )

                setImageData(item, 1.0f)
            }

            bottomContainer?.addView(imageView)

            // Every image shares the container's single clickAction; without one, no listener is
            // set.
            data?.bottomContainer?.clickAction?.let { imageClickAction ->
                imageView.setOnClickListener {
                    interaction?.onBottomContainerClicked(imageClickAction)
                }
            }
        }

        // Add button to bottom
        data?.bottomContainer?.tailButton?.let {

            // A tail button without a color gets grey 600. This writes into the data object
            // itself, so the default stays in the bound data.
            it.color?.let {
            } ?: run{ it.color = ColorData("grey","600")}

            val button = ZButton(context).apply {
                // The button type is set before setData, in this order.
                setButtonType(2)
                setData(it)
            }

            bottomContainer?.addView(button)

            data?.bottomContainer?.clickAction?.let { imageClickAction ->
                button.setOnClickListener {
                    interaction?.onBottomContainerClicked(imageClickAction)
                }
            }
        }

        // The container is shown only if it received at least one image or the tail button.
        if ((bottomContainer?.childCount ?: 0) > 0) {
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }
    }

    /**
     * When rightBlock is present, the top and bottom halves are styled as the two halves of one
     * box, and the click listener is set or cleared on each bind.
     */
    private fun setUpRightBlock(data: V2RestaurantCardDataType4?) {
        if (data?.rightBlock == null){
            rightContainerView.visibility = View.GONE
        }else{
            rightContainerView.visibility = View.VISIBLE
            //Top container
            val topBgColor = getColorFromData(context, data.rightBlock.topContainer?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            val topRadius = getDimenPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()
            // The radius array rounds its first four entries and zeroes the last four; the bottom
            // view uses the reverse. A missing border color falls back to the background color,
            // which makes the border blend in.
            topView.setRoundedBackground(
                topBgColor,
                floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0f, 0f, 0f, 0f),
                getColorFromData(context, data.rightBlock.topContainer?.borderColor) ?: topBgColor,
                getDimenPixelOffset(R.dimen.dimen_point_five, context)
            )
            topTextView.setTextData(
                ZTextData.Companion.create(
                    textSizeType = 35,
                    textData = data.rightBlock.topContainer?.titleData,
                    color = R.color.sushi_white
                )
            )
            // Any end drawable on the top text is cleared; the title's suffix icon is shown
            // separately by titleIconView.
            topTextView.setTextDrawableEnd(null)

            titleIconView.setIconData( data.rightBlock.topContainer?.titleData?.suffixIcon, )

            bottomView.setBackgroundColor(
                getColorFromData(context, data.rightBlock.bottomContainer?.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            )
            topSubtitleTextView1.setTextData(
                ZTextData.Companion.create(
                    textSizeType = 22,
                    textData = data.rightBlock.bottomContainer?.titleData,
                    color = R.color.sushi_grey_800
                )
            )

            topSubtitleTextView2.setTextData(
                ZTextData.Companion.create(
                    textSizeType = 21,
                    textData = data.rightBlock.bottomContainer?.subtitleData,
                    color = R.color.sushi_grey_600
                )
            )

            val bottomRadius = getDimenPixelOffset(R.dimen.sushi_spacing_extra, context).toFloat()
            // The bottom half gets a fixed white fill with a grey 300 border of half-point width.
            bottomView.setRoundedBackground(
                ContextCompat.getColor(context, R.color.sushi_white),
                floatArrayOf(0f, 0f, 0f, 0f, bottomRadius, bottomRadius, bottomRadius, bottomRadius),
                ContextCompat.getColor(context, R.color.sushi_grey_300),
                getDimenPixelOffset(R.dimen.dimen_point_five, context)
            )

            data.rightBlock.clickAction?.let {
                // The listener passes the rightBlock's clickAction captured at bind time.
                rightContainerView.setOnClickListener { _ ->
                    interaction?.onRightBlockClicked(it)
                }
            } ?: rightContainerView.setOnClickListener(null)

        }
    }

    private fun updateTag() {
        // The prefix icon size is written into the tag data before setData, so the tag view draws
        // the icon at size14.
        data?.tagData?.tagText?.prefixIcon?.size = getDimenPixelOffset(R.dimen.size14, context)
        tagView.setData(data?.tagData)
        // Padding is applied after setData: micro on the left and right, nano on the top and
        // bottom.
        tagView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro), resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_nano), resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_micro), resources.getDimensionPixelOffset(
                R.dimen.sushi_spacing_nano))
    }

    private fun updateSubtitle2(textData: TextData?) {
        val textDataBuilder = ZTextData.Companion.create(
            textSizeType = 11,
            textData = textData,
            color = R.color.sushi_grey_600
        )
        // subtitle2 shows the text together with the TextData's prefixImage.
        subtitle2?.setData(
            text = textDataBuilder,
            image = textData?.prefixImage)
    }

    /**
     * There are three cases. Text plus a suffix icon code builds a custom text with the icon. Text
     * alone uses the standard button binding. Anything else hides the button.
     */
    private fun updateButton() {
        val buttonData = data?.button

        if (buttonData != null && !buttonData.text.isNullOrEmpty() && !buttonData.suffixIcon?.code.isNullOrEmpty()) {
            bottomButton?.visibility = View.VISIBLE
            // The resolved color, grey 600 by default, is used for both the button and its text.
            val buttonColor = getColorFromData(context, buttonData.color)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_600)
            bottomButton?.setButtonColor(buttonColor)

            // The icon color falls back to the theme's themeColor500 attribute.
            bottomButton?.text = LayoutUtils.getTextWithIcon(
                context,
                false,
                buttonData.suffixIcon?.code ?: "",
                MarkdownParser.parse(buttonData.text ?: ""),
                getDimenPixelOffset(R.dimen.sushi_textsize_200, context).toFloat(),
                buttonColor,
                true,
                getColorFromData(context, buttonData.suffixIcon?.color)
                    ?: ThemeUtils.getThemeColor(R.attr.themeColor500, context),
                null
            )

            if (buttonData.clickAction != null) {
                bottomButton.isClickable = true
                bottomButton.setOnClickListener {
                    interaction?.onBottomButtonClicked(buttonData.clickAction)
                }
            } else {
                bottomButton.isClickable = false
            }
        } else if (buttonData != null && !buttonData.text.isNullOrEmpty()) {
            // apply writes the default grey 500 color into data.button itself, not into a copy
            // made here.
            val iconData = data?.button?.apply {
                color = color ?: ColorData("grey", "500")
            }
            bottomButton?.setButtonData(iconData, R.dimen.dimen_0)

            buttonData.clickAction?.let { clickAction ->
                bottomButton.isClickable = true
                bottomButton.setOnClickListener {
                    interaction?.onBottomButtonClicked(clickAction)
                }
            } ?: run { bottomButton.isClickable = false }
        } else {
            bottomButton?.visibility = View.GONE
        }
    }

    /**
     * Every callback receives values taken from the bound data. When interaction is null, clicks
     * are silently dropped.
     */
    interface Interaction {
        fun onBottomContainerClicked(action: ActionItemData?)
        fun onRightBlockClicked(clickAction: ActionItemData?)
        fun onTrailingBlockClicked(clickAction: ActionItemData?)
        fun onBottomButtonClicked(clickAction: ActionItemData?)
        fun onResCardType4SnippetClicked(data: V2RestaurantCardDataType4)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
