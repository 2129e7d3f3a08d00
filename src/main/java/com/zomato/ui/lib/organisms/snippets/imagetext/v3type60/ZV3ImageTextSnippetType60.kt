/*
 * Renders a snippet card made of a background image, a top and a bottom trailing image, a title,
 * two subtitles, a button and a list of vertical subtitles, all bound from one
 * ZV3ImageTextSnippetDataType60. The init block inflates the layout, finds the child views and
 * attaches click listeners that read the stored data only when a click happens. setData stores the
 * data first, then runs the setup methods for text, images, button, card background and vertical
 * subtitles, and finally applies the optional snippet height. Card clicks and button clicks are
 * passed to the optional Interaction, which is given at construction time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type60

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.VerticalSubtitleView
import com.zomato.ui.lib.utils.ViewModelBindings

/**
 * The interaction is a constructor argument, not a setter, so it stays fixed for the view's
 * lifetime; when it is null, clicks do nothing.
 */
class ZV3ImageTextSnippetType60 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType60> {
    /**
     * These views come from findViewById in init, so each one is null if the inflated layout lacks
     * that id, and every use goes through a safe call.
     */
    private val backgroundImageView: ZRoundedImageView?
    private val topTrailingImageView: ZRoundedImageView?
    private val topTrailingBgView: View?
    private val bottomTrailingImageView: ZRoundedImageView?
    private val titleTextView: StaticTextView?
    private val subtitleTextView: StaticTextView?
    private val subtitle2TextView: StaticTextView?
    private val buttonView: ZButton?
    private val verticalSubtitleView: VerticalSubtitleView
    private val verticalSubtitlesContainerView: LinearLayout

    /**
     * Defaults used when the data gives no corner radius, border width or border colour; each is
     * resolved once from resources at construction.
     */
    private val defaultCornerRadius: Float = AtomicViewUtils.getPixelOffset(R.dimen.dimen_20, context).toFloat()
    private val defaultBorderWidth: Int = AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context)
    private val defaultBorderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_300)
    private val defaultTopTrailingBorderColor: Int = ContextCompat.getColor(context, R.color.sushi_grey_100)
    private val backgroundColor: Int = ContextCompat.getColor(context, R.color.sushi_white)
    /**
     * Images are at most 40% of the display width minus base spacing on both sides; for example, a
     * 1080px display with 40px spacing gives (1080 - 80) * 0.4 = 400px.
     */
    private val maxImageWidth: Int = ((AtomicViewUtils.getDisplayWidth(context)
            - (resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 2))
            * 0.4).toInt()
    private val imageDefaultRadius: Float = resources.getDimension(R.dimen.sushi_spacing_femto)
    /**
     * The fallback radius for the top trailing image equals the card's default corner radius.
     */
    private val topTrailingDefaultRadius: Float = defaultCornerRadius
    private val macroDefaultRadius: Float = resources.getDimension(R.dimen.sushi_spacing_macro)
    private val bgViewOffset: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * This stays null until the first non-null setData call; both click listeners read it at click
     * time, so they always use the latest bound data.
     */
    internal var data: ZV3ImageTextSnippetDataType60? = null

    companion object {
        const val BASE_OFFSET = 0
    }

    /**
     * Callbacks for a tap on the whole card and for a tap on the bottom button.
     */
    interface Interaction {
        fun onV3Type60Clicked(item: ActionItemData?)
        /**
         * The button callback also gets the full snippet data, not only the button's action.
         */
        fun onV3Type60BottomButtonClicked(item: ActionItemData, data: ZV3ImageTextSnippetDataType60)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_60, this, true)
        // Width matches the parent and height wraps its content; setData may later replace the
        // height with snippetHeight.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        backgroundImageView = findViewById(R.id.bg_image)
        topTrailingImageView = findViewById(R.id.top_trailing_image)
        topTrailingBgView = findViewById(R.id.bg_view_top_trailing_image)
        bottomTrailingImageView = findViewById(R.id.bottom_trailing_image)
        titleTextView = findViewById(R.id.title)
        subtitleTextView = findViewById(R.id.subtitle1)
        subtitle2TextView = findViewById(R.id.subtitle2)
        buttonView = findViewById(R.id.button)
        val guideline = findViewById<Guideline>(R.id.bottom_guideline)
        verticalSubtitleView = findViewById(R.id.vertical_subtitle_view)
        verticalSubtitlesContainerView = findViewById(R.id.vertical_subtitles_ll)


        // Children are clipped to the outline of the background set in setupBackground, and the
        // elevation casts a shadow in the grey colours set just below.
        clipChildren = true
        clipToOutline = true
        elevation = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, context).toFloat()
        AtomicViewUtils.setShadowColors(
            this, ContextCompat.getColor(context, R.color.sushi_grey_500), ContextCompat.getColor(
                context, R.color.sushi_grey_400
            )
        )
        if (buttonView != null) {
            // The button's click is forwarded only when both the bound data and its button
            // clickAction are non-null.
            AtomicViewUtils.setTrackingClickListener(buttonView,
                { data?.button }
            ) {
                // The merged ButtonTrackingProvider's case 16, run here.
                data?.let { d -> d.button?.clickAction?.let { interaction?.onV3Type60BottomButtonClicked(it, d) } }
            }
        }

        // The merged ImageTextType23ClickListener's case 24, run here.
        setOnClickListener { interaction?.onV3Type60Clicked(data?.clickAction) }
    }

    /**
     * The vertical subtitle views are set up only for a non-empty list; a null or empty list hides
     * both the single view and its container.
     */
    private fun setVerticalSubtitles(data: ZV3ImageTextSnippetDataType60) {
        val subtitles = data.verticalSubtitles
        if (subtitles != null && subtitles.isNotEmpty()) {

            LayoutUtils.setupVerticalSubtitles(
                context, subtitles, verticalSubtitlesContainerView,23, R.color.sushi_grey_800, verticalSubtitleView = verticalSubtitleView
            )
        } else {
            verticalSubtitleView.visibility = GONE
            verticalSubtitlesContainerView.visibility = GONE
        }
    }

    /**
     * The fill is always white; only the radius and the border come from data.
     */
    private fun setupBackground(data: ZV3ImageTextSnippetDataType60?) {

        val bgColor = backgroundColor
        // Radius precedence: data.cornerRadius, rounded to whole pixels, then border.radius, then
        // the default; both data values are in dp.
        val cornerRadius = data?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() }
            ?: data?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) }
            ?: defaultCornerRadius

        // Only the first colour in border.colors is used; if it is absent or cannot be resolved,
        // grey 300 is used instead.
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(
            context,
            data?.border?.colors?.let { ListUtils2.getItemAt(0, it) },
        ) ?: defaultBorderColor

        val borderWidth = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth

        AtomicViewUtils.setBackgroundWithBorder(
            view = this@ZV3ImageTextSnippetType60,
            bgColor = bgColor,
            cornerRadius = cornerRadius,
            borderColor = borderColor,
            borderWidth = borderWidth
        )
    }

    /**
     * The button's corner radius comes from its own border radius in dp, falling back to
     * sushi_spacing_mini.
     */
    private fun setupButtons(data: ZV3ImageTextSnippetDataType60?) {
        buttonView?.apply {
            setButtonData(data?.button, R.dimen.dimen_0)
        }

        buttonView?.apply {
            compoundDrawablePadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, this@ZV3ImageTextSnippetType60.context)
        }

        buttonView?.apply {
            val cornerRadius = data?.button?.border?.radius?.let { AtomicViewUtils.dpToPx(it) }
                ?: AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_mini, this@ZV3ImageTextSnippetType60.context)
            this.cornerRadius = cornerRadius.toFloat()
        }

    }

    private fun setupImages(data: ZV3ImageTextSnippetDataType60?) {
        backgroundImageView.apply {
            AtomicViewUtils.bindImageOrHide(this, data?.bgImage, null)
            // The background image is inset by the border width on every side so the card border
            // stays visible around it.
            AtomicViewUtils.applyMargins(
                view = backgroundImageView,
                start = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth,
                top = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth,
                end = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth,
                bottom = data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth
            )
            // The image radius is the card radius minus the border width, so its corners sit
            // inside the border; e.g. a 40px card radius and a 1px border give 39px.
            ViewModelBindings.setImageCornerRadius(
                this,
                (data?.cornerRadius?.let { AtomicViewUtils.dpToPxInt(it).toFloat() } ?: data?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: defaultCornerRadius) - (data?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: defaultBorderWidth)
            )
        }
        topTrailingImageView.apply {
            AtomicViewUtils.bindImageOrHide(this, data?.topTrailingImage, null)
            // The size must be applied here, before the background frame below reads this view's
            // layoutParams.
            applyImageAspectRatio(data?.topTrailingImage, this, 1.0f)
            if (this != null) {
                // Corner radius: half the image width when given, else the border radius
                LayoutUtils.applyImageShape(
                    data?.topTrailingImage,
                    this,
                    imageDefaultRadius,
                    data?.topTrailingImage?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: macroDefaultRadius,
                    data?.topTrailingImage?.width?.let { (AtomicViewUtils.dpToPxInt(it) / 2).toFloat() }
                        ?: data?.topTrailingImage?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) }
                        ?: topTrailingDefaultRadius,
                    this@ZV3ImageTextSnippetType60.resources.getDimension(R.dimen.sushi_spacing_femto)
                )
            }
        }

        topTrailingBgView?.apply {
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(this@ZV3ImageTextSnippetType60.context, data?.topTrailingImage?.bgColor)
                ?: this@ZV3ImageTextSnippetType60.resources.getColor(R.color.color_transparent)

            // An explicit border radius wins; otherwise the radius follows the image type, and
            // other or missing types use imageDefaultRadius.
            val cornerRadius = data?.topTrailingImage?.border?.radius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: when (data?.topTrailingImage?.type) {
                ImageType.CIRCLE -> topTrailingDefaultRadius
                ImageType.ROUNDED -> macroDefaultRadius
                ImageType.RECTANGLE -> this@ZV3ImageTextSnippetType60.resources.getDimension(R.dimen.sushi_spacing_femto)
                else -> imageDefaultRadius
            }
            val borderColor = AtomicViewUtils.resolveColorWithAlpha(
                this@ZV3ImageTextSnippetType60.context,
                data?.topTrailingImage?.border?.colors?.let { ListUtils2.getItemAt(0, it) }
            ) ?: defaultTopTrailingBorderColor
            // If no border width is given, the frame's border is bgViewOffset pixels wide.
            val borderWidth = data?.topTrailingImage?.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: bgViewOffset

            AtomicViewUtils.setBackgroundWithBorder(
                view = this,
                bgColor = bgColor,
                cornerRadius = cornerRadius,
                borderColor = borderColor,
                borderWidth = borderWidth
            )
        }

        // The background view frames the top trailing image only when it has a url and a type
        data?.topTrailingImage?.takeUnless {
            // A blank url or a missing type hides the frame, even if other top-image fields are
            // set.
            it.url.isNullOrBlank() || it.type == null
        }?.let { topTrailingImage ->
            topTrailingBgView?.visibility = View.VISIBLE
            // The frame is sized to the image plus the border width, e.g. a 96x96 image with a 2px
            // border gives a 98x98 frame; a missing layoutParams gives 0.
            val bgViewBorder = topTrailingImage.border?.width?.let { AtomicViewUtils.dpToPx(it) } ?: bgViewOffset
            AtomicViewUtils.setSize(
                view = topTrailingBgView,
                width = topTrailingImageView?.layoutParams?.let { params -> params.width + bgViewBorder } ?: 0,
                height = topTrailingImageView?.layoutParams?.let { params -> params.height + bgViewBorder } ?: 0
            )
        } ?: run {
            topTrailingBgView?.visibility = View.GONE
        }

        bottomTrailingImageView.apply {
            AtomicViewUtils.bindImageOrHide(this, data?.bottomTrailingImage, null)
            // No aspect ratio in the data means the bottom image falls back to the fixed ratio
            // passed here.
            applyImageAspectRatio(
                data?.bottomTrailingImage,
                bottomTrailingImageView,
                0.804597f
            )
        }
    }

    private fun setupTitleAndSubtitles(data: ZV3ImageTextSnippetDataType60?) {
        StaticTextViewUtils.setTextData(titleTextView, data?.titleData)
        StaticTextViewUtils.setTextData(subtitleTextView, data?.subtitleData)
        StaticTextViewUtils.setTextData(subtitle2TextView, data?.subtitle2Data)
    }

    /**
     * Sets a square-cornered box size for the image from its width and aspect ratio; a null or
     * empty url leaves the view untouched.
     */
    fun applyImageAspectRatio(imageData: ImageData?, imageView: ZRoundedImageView?, defaultAspectRatio: Float) {
        imageView?.takeUnless { imageData?.url.isNullOrEmpty() }?.let {
            // A width in dp is converted to pixels; when none is given, maxImageWidth is used.
            val width = imageData?.width?.let { w -> AtomicViewUtils.dpToPxInt(w) } ?: maxImageWidth
            // The image width is capped at maxImageWidth
            val safeWidth = if (width <= maxImageWidth && imageData != null) imageData.width?.let { w ->
                AtomicViewUtils.dpToPxInt(w)
            } ?: maxImageWidth else maxImageWidth

            // Height is width divided by the aspect ratio, truncated; e.g. 400px at ratio 2.0
            // gives 200px.
            AtomicViewUtils.setSize(
                it,
                safeWidth,
                (safeWidth / (imageData?.aspectRatio ?: defaultAspectRatio)).toInt()
            )
        }
    }

    /**
     * A null argument returns early, leaving the views and the stored data as they were.
     */
    override fun setData(data: ZV3ImageTextSnippetDataType60?) {
        data ?: return
        // The data is stored before the views are bound, so the click listeners see it straight
        // away.
        this.data = data
        setupTitleAndSubtitles(data)
        setupImages(data)
        setupButtons(data)
        setupBackground(data)
        setVerticalSubtitles(data)
        layoutParams?.let { params ->
            val height = this.data?.snippetHeight ?: ViewGroup.LayoutParams.WRAP_CONTENT
            if (params.height != height) {
                params.height = height
                layoutParams = params
            }
        }
    }
}
