/*
 * Renders one image-text card from a V2ImageTextSnippetDataType53: setData fills a title, three
 * subtitles, a right-side image or Lottie animation, a button, corner timer tags, a tilted backing
 * view and a gradient, stroked or image/Lottie background. The layout is inflated once and its
 * child views are reused across binds, which is why setData sets visibility, margins and listeners
 * in both branches of most conditions. Countdown tags come from a GlobalTimer fetched from a
 * shared registry by the item's id. This view registers as that timer's listener in setData and
 * onAttachToWindow, drops it in onDetachFromWindow and before each rebind, and redraws the tag on
 * every onTick using the timers in snippetData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type53

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applySnippetState
import com.zomato.ui.atomiclib.utils.dimenPx
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.formatText
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.buildTextSize
import com.zomato.ui.atomiclib.utils.getTextWithIcons
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.android.utils.ViewUtils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setRoundedCorners
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTextWithIcon
import com.zomato.ui.atomiclib.utils.setupView
import com.zomato.ui.atomiclib.utils.setMargins as updateMargins
import com.zomato.ui.atomiclib.utils.updateSpacing
import com.zomato.ui.lib.data.TimerData
import com.zomato.ui.lib.organisms.snippets.headers.HeaderClickListener
import com.zomato.ui.lib.snippets.ZImageTagView
import com.zomato.ui.lib.utils.GlobalTimer
import com.zomato.ui.lib.utils.setImageDimensions
import java.text.DecimalFormat

/**
 * Overloaded constructors allow creation from code or XML. interaction is an optional callback
 * held for the host. The view implements DataBindable for binding, GlobalTimer.TimerListener for
 * countdown ticks, and ViewRenderer.
 */
class ZV2ImageTextSnippetType53 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(ctx, attrs, defStyle), DataBindable<V2ImageTextSnippetDataType53>, GlobalTimer.TimerListener, ViewRenderer {

    /**
     * Click callback type offered to hosts; its method takes the bound data, which may be null.
     */
    interface Interaction {
        fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)
    }

    /**
     * Reused on every bind: setData clones root's current constraints into it before editing, so
     * constraints from earlier binds are overwritten rather than accumulated.
     */
    private val constraintSet = ConstraintSet()
    private val defaultAspectRatio: Float = 1f
    /**
     * Last bound data, kept even when null; onTick reads its leftTimer and rightTimer to decide
     * which tag to update.
     */
    internal var snippetData: V2ImageTextSnippetDataType53? = null
    /**
     * Spacing values are resolved to pixels once at construction. horizontalPadding also feeds
     * imageWidth and the corner radius and padding of the subtitle gradient box.
     */
    private val horizontalPadding = dimenPx(R.dimen.sushi_spacing_base, context)
    private val verticalPadding = dimenPx(R.dimen.sushi_spacing_macro, context)
    private val bottomPadding = dimenPx(R.dimen.size_20, context)
    private val sidePadding = dimenPx(R.dimen.size_24, context)
    private val topPadding = dimenPx(R.dimen.size_28, context)
    private val smallSpacing = dimenPx(R.dimen.sushi_spacing_femto, context)
    /**
     * Default image width: one third of the screen width after removing horizontal padding on both
     * sides. For example, a 1080 px screen with 48 px padding gives (1080 - 96) / 3 = 328 px.
     */
    private val imageWidth = (getScreenWidth(context) - horizontalPadding * 2) / 3

    private val bgImage: ZRoundedImageView
    internal val bgLottie: ZLottieAnimationView
    private val buttonText: ZTextView
    private val image: ZRoundedImageView
    private val leftContainer: LinearLayout
    private val leftTag: ZImageTagView
    private val lottieView: ZLottieAnimationView
    private val rightTag: ZImageTagView
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val tagTriangleView: View
    private val title: ZTextView
    private val titleLeftImage: ZRoundedImageView
    private val subtitleContainer: FrameLayout
    private val subtitle3 : ZTextView
    private val tiltedView: View
    private val root: ConstraintLayout
    /**
     * Timer this view listens to for the current item; null when the item has no live timer, in
     * which case attach and detach do nothing.
     */
    private var timer: GlobalTimer? = null
    /**
     * Kept so the next bind can remove the previous composition listener from bgLottie before
     * adding a new one.
     */
    private var bgAnimationListener: BgAnimationListener? = null

    init {
        // Inflates into this FrameLayout, so the findViewById lookups below must come after it.
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_53, this)
        bgImage = findViewById(R.id.bgImage)
        bgLottie = findViewById(R.id.bgLottieView)
        buttonText = findViewById(R.id.buttontext)
        image = findViewById(R.id.image)
        leftContainer = findViewById(R.id.leftContainer)
        leftTag = findViewById(R.id.leftTag)
        lottieView = findViewById(R.id.lottieView)
        rightTag = findViewById(R.id.rightTag)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        tagTriangleView = findViewById(R.id.tag_triangle_view)
        title = findViewById(R.id.title)
        titleLeftImage = findViewById(R.id.title_left_image)
        subtitleContainer = findViewById(R.id.subtitle_container)
        subtitle3 = findViewById(R.id.subtitle3)
        tiltedView = findViewById(R.id.tiltedView)
        root = findViewById(R.id.root)
        // Sets full width and content height in code, so the view has these layout params even
        // when created without a parent.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setOnClickListener(HeaderClickListener(this, 16))
        root.setupView()
        tiltedView.setupView()
        // Lets children draw beyond this view's bounds and into its padding.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Shows or hides a tag and keeps the triangle pointer in step. When showing, the pointer is
     * visible only if rightTag is visible at that moment; view is updated first, so showing
     * rightTag also shows the pointer. Hiding any tag always hides the pointer.
     */
    private fun setTagVisible(view: View, isVisible: Boolean) {
        val pointer = tagTriangleView
        if (isVisible) {
            view.visibility = View.VISIBLE
            if (rightTag.visibility == View.VISIBLE) {
                pointer.visibility = View.VISIBLE
            } else {
                pointer.visibility = View.GONE
            }
        } else {
            view.visibility = View.GONE
            pointer.visibility = View.GONE
        }
    }

    /**
     * Static tag display used when there is no live countdown: applies timerData's tag, a small
     * minimum width and micro/pico padding, then shows the tag through setTagVisible.
     */
    private fun showTimerTag(timerData: TimerData, tag: ZImageTagView) {
        tag.apply {
            minimumWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            setTagData(timerData)
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }
        setTagVisible(tag, true)
    }

    /**
     * Chooses between a live countdown and a fixed tag. With a startTime, the registry is asked
     * for a timer keyed by the item's identification id, or by the literal fallback key when there
     * is none. If a timer is found, this view becomes its listener and onTick supplies the text.
     * If none is found, the tag shows timerEndText's title. Without a startTime, a tag appears
     * only when tagText is set; otherwise the tag's visibility is left unchanged.
     */
    private fun bindTimer(timerData: TimerData, tagView: ZImageTagView) {
        if (timerData.startTime != null) {
            val localTimer = GlobalTimer.TimerRegistry.getTimer(
                GlobalTimer.InitModel(timerData, GlobalTimer.referenceTime, snippetData?.identificationData?.id ?: "v2_image_text_snippet_type_53")
            )
            // Stored even when null, so onAttachToWindow and the next bind act only on this item's
            // timer.
            this.timer = localTimer
            if (localTimer != null) {
                localTimer.addListener(this)
                setTagVisible(tagView, true)
                return
            }
            // Overwrites tagText in the passed TimerData itself, so the bound data keeps the end
            // text afterwards.
            timerData.tagText = timerData.timerEndText?.title
            showTimerTag(timerData, tagView)
            return
        }
        if (timerData.tagText != null) {
            showTimerTag(timerData, tagView)
        }
    }

    /**
     * Re-registers on attach so that a view which was detached and then reattached receives ticks
     * again. This is a no-op while timer is null.
     */
    override fun onAttachToWindow() {
        timer?.addListener(this)
    }

    override fun onDetachFromWindow() {
        timer?.removeListener(this)
    }

    /**
     * Nothing to do at finish; onTick already switches the tag to the end text or hides it.
     */
    override fun onFinish(timerData: TimerData) {}

    /**
     * Redraws the tag on each tick. millis is compared with endTime multiplied by 1000, i.e.
     * endTime read as seconds.
     */
    override fun onTick(millis: Long, timerData: TimerData) {
        // Uses the same precedence as setData: leftTimer wins over rightTimer. With neither timer,
        // tagField is null and only timerData's text is updated.
        val tagField = when {
            snippetData?.leftTimer != null -> leftTag
            snippetData?.rightTimer != null -> rightTag
            else -> null
        }
        // With endTime null the threshold is 0, so any non-negative millis takes this branch; for
        // example, millis = 0 shows ENDS IN 00m:00s.
        if (millis >= (timerData.endTime ?: 0L) * 1000) {
            // Worked example: millis = 3,723,000 gives hours 1, minutes 62 % 60 = 2 and seconds
            // 3723 % 60 = 3, shown as ENDS IN 01h:02m:03s. Hours wrap at 24, so 25 hours shows
            // 01h.
            val hours = (millis / (1000 * 60 * 60)) % 24
            val minutes = millis / (1000 * 60) % 60
            val seconds = millis / 1000 % 60

            // The pattern 00 pads each part to two digits, so 5 becomes 05.
            val formatter = DecimalFormat("00")
            // The hours part is dropped under one hour; for example, 125,000 ms shows ENDS IN
            // 02m:05s.
            if (hours > 0) {
                timerData.tagText?.text = "ENDS IN ${formatter.format(hours)}h:${formatter.format(minutes)}m:${formatter.format(seconds)}s"
            } else {
                timerData.tagText?.text = "ENDS IN ${formatter.format(minutes)}m:${formatter.format(seconds)}s"
            }

            tagField?.apply {
                setTagData(timerData)
                setPadding(
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                )
            }
            tagField?.let { setTagVisible(it, true) }
        } else {
            // Non-positive millis hides the tag; any other value below the threshold shows
            // timerEndText's title instead of a countdown.
            if (millis <= 0 || millis > (timerData.endTime ?: 0L) * 1000) {
                tagField?.let { setTagVisible(it, false) }
            } else {
                timerData.tagText?.text = timerData.timerEndText?.title?.text
                tagField?.apply {
                    setTagData(timerData)
                    // Sets minimumWidth to Int.MIN_VALUE here, unlike the countdown branch, which
                    // keeps the minimum width set by showTimerTag.
                    minimumWidth = Int.MIN_VALUE
                    setPadding(
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    )
                }
                tagField?.let { setTagVisible(it, true) }
            }
        }
    }

    /**
     * Binds one item. Steps run in this order: outer margins and tilted view, title, the three
     * subtitles, image or Lottie with its constraints, button, timer tags, background, background
     * image and animation, and finally snippet state on four views.
     */
    override fun setData(data: V2ImageTextSnippetDataType53?) {
        // Stored before the null check, so a null bind clears what onTick reads while the views
        // keep their previous content.
        snippetData = data
        if (data == null) return
        with(data) {
            // With tiltedBgColor set, the card gets side, top and bottom margins instead of the
            // small uniform ones. The tilted view's corners use cornerRadius in dp, or size18 when
            // cornerRadius is absent.
            if (tiltedBgColor != null) {
                tiltedView.visibility = View.VISIBLE
                val cornerRadiusInt = cornerRadius?.dpToPx() ?: dimenPx(R.dimen.size18, context)
                setRoundedCorners(cornerRadiusInt, 0, tiltedView)
                this@ZV2ImageTextSnippetType53.updateMargins(sidePadding, topPadding, sidePadding, bottomPadding)
            } else {
                tiltedView.visibility = View.GONE
                this@ZV2ImageTextSnippetType53.updateMargins(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            }
            // Sizes and loads the title's prefix image from titleData, passing size_24 and size_22
            // as the dimensions.
            setImageDimensions(titleLeftImage, titleData?.prefixImage, R.dimen.size_24, R.dimen.size_22)
            loadImage(titleLeftImage, titleData?.prefixImage, null)
            title.apply {
                // Text type comes from the font when it has a non-empty weight, else 31. It only
                // sets the autosize maximum; the text itself is styled with type 31.
                val titleTextType = titleData?.font?.takeIf { !it.weight.isNullOrEmpty() }?.let { buildTextSize(it) } ?: 31
                // Turns autosizing off (0 is AUTO_SIZE_TEXT_TYPE_NONE) before setting text. A
                // title with shouldNotAdjustFontSize therefore keeps a fixed size instead of the
                // previous item's autosize settings.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 0)
                setTextData(ZTextData.create(31, titleData, colorRes = R.color.sushi_white, maxLines = 1))
                if (titleData?.shouldNotAdjustFontSize != true) {
                    // Uniform autosize between the size for style 30 and the titleTextType size,
                    // in 1 px steps (unit 0 is pixels), so the text fits its single line.
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                        this,
                        ChatUiKitUtils.getTextViewDimension(ZTextView.textStyle, 30, context.resources),
                        context.resources.getDimensionPixelOffset(ZTextView.getTextSizeDimen(titleTextType)),
                        1, 0
                    )
                }
                requestLayout()
            }
            // A gradient colour turns the subtitle box into a padded, rounded badge with its own
            // margins; otherwise padding and margins collapse to smallSpacing.
            subtitleData?.let { subtitleData ->
                if (subtitle1GradientColorData != null) {
                    subtitleContainer.setGradientBackground(
                        subtitle1GradientColorData,
                        direction = GradientDrawable.Orientation.LEFT_RIGHT
                    )
                    setRoundedCorners(horizontalPadding, smallSpacing, subtitleContainer)
                    subtitleContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    subtitleContainer.updateMargins(
                        smallSpacing,
                        dimenPx(R.dimen.size_12, context),
                        smallSpacing,
                        dimenPx(R.dimen.sushi_spacing_macro, context)
                    )
                } else {
                    subtitleContainer.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
                    subtitleContainer.updateMargins(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
                }
                subtitleContainer.visibility = View.VISIBLE
                subtitle.visibility = View.VISIBLE
                // Without icons, the subtitle uses ZTextData type 48 with up to two lines. It
                // autosizes between the style 40 size and the font's size, which is 48 by default.
                if (subtitleData.prefixIcon == null && subtitleData.suffixIcon == null) {
                    this@ZV2ImageTextSnippetType53.subtitle.apply {
                        setTextData(ZTextData.create(48, data.subtitleData, colorRes = R.color.sushi_white, maxLines = 2))
                        val subtitleTextType = subtitleData.font?.takeIf { !it.weight.isNullOrEmpty() }?.let { buildTextSize(it) } ?: 48
                        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            this,
                            ChatUiKitUtils.getTextViewDimension(ZTextView.textStyle, 40, resources),
                            resources.getDimensionPixelOffset(ZTextView.getTextSizeDimen(subtitleTextType)),
                            1, 0
                        )
                        this@ZV2ImageTextSnippetType53.requestLayout()
                    }
                } else {
                    // Icon path: the prefix wins when its code is non-blank; otherwise the suffix
                    // code is used, or an empty string when absent. Size falls back to type 13,
                    // textType to 12, colour to sushi_black and maxLines to 2.
                    val isPrefix = !subtitleData.prefixIcon?.code.isNullOrBlank()
                    subtitle.setTextWithIcon(
                        isPrefix = isPrefix,
                        iconCode = if (isPrefix) subtitleData.prefixIcon?.code ?: "" else subtitleData.suffixIcon?.code ?: "",
                        text = subtitleData.text ?: "",
                        size = dimenPx(ZTextView.getTextSizeDimen(subtitleData.font?.let { buildTextSize(it) } ?: 13), context).toFloat(),
                        color = resolveColor(context, subtitleData.color) ?: ContextCompat.getColor(context, R.color.sushi_black),
                        textType = subtitleData.font?.let { buildTextSize(it) } ?: 12)
                    subtitle.maxLines = subtitleData.maxLines ?: 2
                }
            } ?: run {
                subtitle.visibility = View.GONE
                subtitleContainer.visibility = View.GONE
            }

            subtitle2.apply {
                // Icon colour comes from the prefix icon, then the suffix icon, then white; it is
                // passed as the single gradient colour for the icons.
                val iconColor = resolveColor(context, subtitle2Data?.prefixIcon?.color) ?: resolveColor(context, subtitle2Data?.suffixIcon?.color)
                compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.size_3)
                // textSize is the view's current size, read before this bind's autosize settings
                // below are applied.
                text = getTextWithIcons(
                    context = context,
                    text = formatText(context, subtitle2Data?.text, false),
                    color = resolveColor(context, subtitle2Data?.color) ?: resources.getColor(R.color.sushi_white),
                    suffixIconCode = subtitle2Data?.suffixIcon?.code,
                    prefixIconCode = subtitle2Data?.prefixIcon?.code,
                    textSize = textSize,
                    textGradientColorValue = intArrayOf(iconColor ?: ContextCompat.getColor(context, R.color.sushi_white)),
                    textGradientXScaleArray = floatArrayOf(resources.getDimension(R.dimen.sushi_textsize_100)))
                setTextColor(resolveColor(context, subtitle2Data?.color) ?: resources.getColor(R.color.sushi_white))
                // A font with a non-empty weight sets the autosize maximum, else type 22. The
                // minimum is the style 20 size, and maxLines defaults to 1.
                val subtitle2TextType = subtitle2Data?.font?.takeIf { !it.weight.isNullOrEmpty() }?.let { buildTextSize(it) } ?: 22
                maxLines = subtitle2Data?.maxLines ?: 1
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    ChatUiKitUtils.getTextViewDimension(ZTextView.textStyle, 20, context.resources),
                    context.resources.getDimensionPixelOffset(ZTextView.getTextSizeDimen(subtitle2TextType)),
                    1, 0
                )
                requestLayout()
            }

            subtitle3.setTextData(ZTextData.create(23, subtitle3Data))

            // A non-empty animation URL takes precedence over the static image URL; with neither,
            // both the image and the Lottie view are hidden.
            imageData?.let { imageData ->
                imageData.animationData?.url.takeIf { !it.isNullOrEmpty() }?.let {
                    image.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    lottieView.setAnimationFromUrl(imageData.animationData?.url)
                    // Repeat count defaults to -1 when animationData has none.
                    lottieView.setRepeatCount(imageData.animationData?.repeatCount ?: -1)
                    lottieView.playAnimation()
                    // Posts a b_2 runnable built with 26, this view and imageData, so it runs
                    // later on the UI thread.
                    lottieView.post(b_2(26, this@ZV2ImageTextSnippetType53, imageData))
                } ?: run {
                    if (!imageData.url.isNullOrEmpty()) {
                        lottieView.visibility = View.GONE
                        loadImage(image, data.imageData, null)
                    } else {
                        lottieView.visibility = View.GONE
                        image.visibility = View.GONE
                    }
                }
                // Sizing rule, identical in both branches. A given height (dp to px) sets the
                // height, and width = height × aspectRatio. Otherwise width is imageWidth and
                // height = imageWidth ÷ aspectRatio, with a ratio of 1 when absent. For example,
                // ratio 2 and imageWidth 328 give 328 × 164.
                image.layoutParams?.apply {
                    if (imageData.aspectRatio != null) {
                        if (imageData.height != null) {
                            val height = imageData.height?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.size_150)
                            this.height = height
                            this.width = (height * (imageData.aspectRatio ?: defaultAspectRatio)).toInt()
                        } else {
                            this.width = imageWidth
                            this.height = (imageWidth / (imageData.aspectRatio ?: defaultAspectRatio)).toInt()
                        }
                    } else {
                        if (imageData.height != null) {
                            val height = imageData.height?.dpToPx() ?: resources.getDimensionPixelOffset(R.dimen.size_150)
                            this.height = height
                            this.width = (height * (imageData.aspectRatio ?: defaultAspectRatio)).toInt()
                        } else {
                            this.width = imageWidth
                            this.height = (imageWidth / (imageData.aspectRatio ?: defaultAspectRatio)).toInt()
                        }
                    }
                }

                // Clone must come first: it copies root's current constraints, so applyTo changes
                // only the image's top and end constraints instead of dropping the others.
                constraintSet.clone(root)
                // When centring, the image's top is tied to the parent's top with an end margin of
                // sushi_spacing_base. Otherwise the top constraint is removed and the end margin
                // is dimen_0.
                if (shouldCenterRightImage == true) {
                    constraintSet.connect(image.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.connect(image.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, image.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base))
                } else {
                    constraintSet.clear(image.id, ConstraintSet.TOP)
                    constraintSet.connect(image.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, image.context.resources.getDimensionPixelSize(R.dimen.dimen_0))
                }
                constraintSet.applyTo(root)
            } ?: run {
                lottieView.visibility = View.GONE
                image.visibility = View.GONE
            }

            // apply on a nullable receiver: this is the button data or null, so the null check
            // decides visibility.
            buttonData.apply {
                if (this != null) {
                    buttonText.apply {
                        visibility = View.VISIBLE
                        setTextViewType(42)
                        text = buttonData?.text
                        setTextViewType(42)
                        resolveColor(this@ZV2ImageTextSnippetType53.context, buttonData?.color)?.let {
                            setTextColor(it)
                        }
                        // A rounded background of radius size_4 is set only when bgColor resolves;
                        // otherwise the button keeps whatever background it already had.
                        resolveColor(context, buttonData?.bgColor)?.let {
                            setRoundedBackground(
                                context.resources.getDimension(R.dimen.size_4),
                                it,
                                this
                            )
                        }
                    }
                } else {
                    buttonText.visibility = View.GONE
                }
            }

            // Timer: the view first leaves the timer of its previous bind, so only the new one ticks it.
            timer?.removeListener(this@ZV2ImageTextSnippetType53)
            // Cleared before binding, so an item with no timer leaves nothing for onAttachToWindow
            // to re-register.
            timer = null
            // The left timer wins when both exist; in that case the right tag and the pointer are
            // hidden.
            if (leftTimer != null) {
                bindTimer(leftTimer, leftTag)
                rightTag.visibility = View.GONE
                tagTriangleView.visibility = View.GONE
            } else if (rightTimer != null) {
                // The pointer's orientation is set only on the right-tag path: flipped on Y and
                // turned 90 degrees.
                tagTriangleView.rotationY = 180f
                tagTriangleView.rotation = 90f
                bindTimer(rightTimer, rightTag)
                // Set after bindTimer, so this value overrides the one setTagVisible chose.
                tagTriangleView.visibility = View.VISIBLE
                leftTag.visibility = View.GONE
            } else {
                leftTag.visibility = View.GONE
                rightTag.visibility = View.GONE
                tagTriangleView.visibility = View.GONE
            }

            // Background
            if (gradientColorData != null) {
                // Corner radius is converted from dp for both the image and the gradient. The
                // radius and the stroke are written into gradientColorData itself before it is
                // drawn.
                cornerRadius?.let {
                    image.applyCornerRadius(it.dpToPx().toFloat())
                    gradientColorData.cornerRadius = it.dpToPx().toFloat()
                }
                // Border colour becomes a stroke of width sushi_spacing_pico on the gradient.
                borderColor?.let {
                    gradientColorData.strokeColor = ZColorData.fromColorData(it)
                    gradientColorData.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                }
                root.setGradientBackground(
                    gradientColorData,
                    direction = GradientDrawable.Orientation.LEFT_RIGHT)
            } else {
                // Without a gradient, a corner radius gives a solid background with a stroke,
                // falling back to the theme colours. Without a radius, the background of root
                // is cleared.
                cornerRadius?.let {
                    image.applyCornerRadius(it.dpToPx().toFloat())
                    root.setBackgroundWithStroke(
                        bgColor = resolveColor(context, data.snippetBgColor) ?: ThemeUtils.getThemeColor(R.attr.themeColor050, context),
                        cornerRadius = it.dpToPx().toFloat(),
                        strokeColor = resolveColor(context, data.borderColor) ?: ThemeUtils.getThemeColor(R.attr.themeColor100, context),
                        strokeWidth = resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                    )
                } ?: run { root.background = null }
            }

            // measuredWidth is 0 until the first measure, so the aspect-ratio height applies only
            // on binds after bgImage has been measured. For example, width 1000 and ratio 2.5 give
            // a height of 400.
            if (bgImage.measuredWidth != 0) {
                bgImageData?.let {
                    if (it.aspectRatio != null) {
                        val layoutParams = bgImage.layoutParams
                        layoutParams.height = (bgImage.measuredWidth / (data.bgImageData?.aspectRatio ?: 1f)).toInt()
                        bgImage.layoutParams = layoutParams
                    }
                }
            }
            // Loaded whether or not the height was adjusted above.
            loadImage(bgImage, bgImageData, null)

            leftContainer.updateSpacing(R.dimen.size_12)

            // Repeat count is set before loading and defaults to -1. The previous listener is
            // removed first, so a reused view holds only one composition listener on bgLottie.
            bgAnimation?.let {
                bgLottie.visibility = View.VISIBLE
                bgLottie.setRepeatCount(it.repeatCount ?: -1)
                bgAnimationListener?.let { listener -> bgLottie.removeLottieOnCompositionLoadedListener(listener) }
                bgAnimationListener = BgAnimationListener(this@ZV2ImageTextSnippetType53).also { listener -> bgLottie.addLottieOnCompositionLoadedListener(listener) }
                bgLottie.setAnimationFromUrl(it.url)
            } ?: run { bgLottie.visibility = View.GONE }

            // Applies the item's snippet state to the card, the background image and both
            // animation views, after all content has been set.
            listOf(root, bgImage, bgLottie, lottieView).forEach {
                applySnippetState(it, data)
            }
        }
    }

    companion object {

        const val ZERO = 0
    }
}
