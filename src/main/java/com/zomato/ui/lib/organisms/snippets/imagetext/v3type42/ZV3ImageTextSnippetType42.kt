/*
 * Binds one ZV3ImageTextSnippetDataType42 onto a rounded card inflated from a fixed layout. The
 * card has a title, a subtitle, up to three stacked title/subtitle rows, an optional bottom strip
 * and a right-side tag, with either a background image or a gradient frame behind them. setData is
 * the single entry point: it stores the data, sets the corner radii, picks the background and
 * fills each text view. dispatchDraw reads the stored data on every frame to stroke a gradient
 * border over the children with the same radii, so no border appears before setData. Taps on the
 * card and on the tag go to the optional interaction along with the last stored data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class ZV3ImageTextSnippetType42 @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextSnippetInteraction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataBindable<ZV3ImageTextSnippetDataType42> {

    companion object {
        /**
         * setData compares subtitleHeight against this value as 0f.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * Written by every setData call, including with null. dispatchDraw and both click listeners
     * read it at the moment they run, so they see the most recent bind.
     */
    internal var snippetData: ZV3ImageTextSnippetDataType42? = null
    /**
     * borderRect, clipPath and borderPaint are passed into every drawBorderGradient call, so the
     * same objects are reused on each frame.
     */
    private val borderRect: Rect = Rect()
    private val borderPaint: Paint
    private val clipPath = Path()
    /**
     * Holds the shader returned by drawBorderGradient, which is handed back in on the next frame.
     * setData sets it to null whenever new data is bound.
     */
    private var gradientShader: LinearGradient? = null
    /**
     * This radius, in pixels, is used whenever the data has no cornerRadius.
     */
    private val defaultCornerRadius = resources.getDimension(R.dimen.dimen_16)
    /**
     * Eight values are four corners, each as an x and y radius pair, starting at the default radius.
     * setData refills them from the data's cornerRadius.
     */
    private val cornerRadii = floatArrayOf(
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius,
        defaultCornerRadius
    )

    init {
        // Stroke style only outlines the path, so the border gradient never paints over the card's
        // interior.
        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
        }

        // Inflation must happen in this block, before the view properties below are initialized in
        // declaration order. Otherwise every findViewById would return null.
        inflate(context, R.layout.layout_v3_image_text_snippet_type_42, this)
        // The card starts full width and wraps its height. A parent that sets its own layout
        // params replaces these.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    private val bgImageView: ZRoundedImageView? = findViewById(R.id.bg_image)
    private val titleView: StaticTextView? = findViewById(R.id.title)
    private val subtitleView: StaticTextView? = findViewById(R.id.subtitle)
    private val verticalTitle1View: StaticTextView? = findViewById(R.id.vs_title_1)
    private val verticalSubtitle1View: StaticTextView? = findViewById(R.id.vs_subtitle_1)
    private val verticalTitle2View: StaticTextView? = findViewById(R.id.vs_title_2)
    private val verticalSubtitle2View: StaticTextView? = findViewById(R.id.vs_subtitle_2)
    private val verticalTitle3View: StaticTextView? = findViewById(R.id.vs_title_3)
    private val verticalSubtitle3View: StaticTextView? = findViewById(R.id.vs_subtitle_3)
    private val bottomContainerView: FrameLayout? = findViewById(R.id.bottom_container)
    private val bottomContainerTitleView: StaticTextView? = findViewById(R.id.bottom_container_title)
    private val rightTagView: ZTag? = findViewById(R.id.right_tag)
    /**
     * Unlike the other views, this one is typed non-null, and setData uses it without a null
     * check.
     */
    private val bgFrameView: FrameLayout = findViewById(R.id.fl_bg)

    init {
        // All three row titles get the same micro spacing between any compound drawable and their
        // text.
        verticalTitle1View?.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        verticalTitle2View?.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        verticalTitle3View?.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        // The merged SnippetClickListener's case 13, run here.
        setOnClickListener { v ->
            v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            // snippetData is read when the tap happens, so the handler gets the latest bound data,
            // or null after setData(null).
            interaction?.onZV3ImageTextSnippetType42Clicked(snippetData)
        }
        if (rightTagView != null) {
            // The lambda returns rightTag at the time it is called, not when the listener was set,
            // so it reflects later binds.
            AtomicViewUtils.setTrackingClickListener(rightTagView, {
                snippetData?.rightTag
            }, View.OnClickListener { interaction?.onZV3ImageTextSnippetType42TagClicked(snippetData) })
        }
    }

    /**
     * Draws the optional gradient border on top of the card after the children are drawn. It uses
     * the current cornerRadii and the cached shader.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first, so the border stroke that follows lies on top of them.
        super.dispatchDraw(canvas)
        snippetData?.let {
            // No border is drawn when the data has no borderGradientData. The border width in dp
            // goes through dpToPx, with the pico spacing as fallback, and is used as the stroke
            // width and all four insets. For example, a width of 2 gives dpToPx(2) on every side.
            it.borderGradientData?.let {
                it1 ->
                gradientShader = AtomicViewUtils.drawBorderGradient(
                    view = this,
                    canvas = canvas,
                    gradientData = it1,
                    borderPaint = borderPaint,
                    clipPath = clipPath,
                    borderRect = borderRect,
                    gradientShader = gradientShader,
                    strokeWidth = snippetData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                        ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                    cornerRadii = cornerRadii,
                    insetValues = MarginConfigData(
                        snippetData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        snippetData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        snippetData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                        snippetData?.border?.width?.let { AtomicViewUtils.dpToPx(it) }
                            ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                    )
                )
            }
        }
    }

    /**
     * Binds all views from the data in a fixed order: radii, backgrounds, texts, bottom strip,
     * then tag.
     */
    override fun setData(snippetData: ZV3ImageTextSnippetDataType42?) {
        this.snippetData = snippetData
        // On null, the views keep their previous content, but dispatchDraw draws no border and
        // clicks pass null.
        if (snippetData == null) return

        // Clearing the cached shader makes the next draw start without the shader built for the
        // previous data.
        gradientShader = null
        // One radius fills all eight slots. For example, a cornerRadius of 8 puts dpToPxFloat(8)
        // into each x and y entry, so all corners match.
        cornerRadii.fill(snippetData.cornerRadius?.let { AtomicViewUtils.dpToPxFloat(it) } ?: defaultCornerRadius)

        bgFrameView.apply {
            // This visibility is provisional; the bgImage check below overwrites it.
            visibility = VISIBLE
            // When bgGradient is null, the frame ends up with no background.
            background = this@ZV3ImageTextSnippetType42.snippetData?.bgGradient?.getLinearGradientColorDrawable(
                this@ZV3ImageTextSnippetType42.context
            )
            // The frame, image and bottom strip are rounded with the same radius that cornerRadii
            // holds for the border.
            AtomicViewUtils.applyOutlineRadius(
                this@ZV3ImageTextSnippetType42.snippetData?.cornerRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    ?: defaultCornerRadius,
                0,
                this@apply
            )
        }

        (bgImageView as View).apply {
            AtomicViewUtils.applyOutlineRadius(
                this@ZV3ImageTextSnippetType42.snippetData?.cornerRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    ?: defaultCornerRadius,
                0,
                this@apply
            )
        }

        (bottomContainerView as View).apply {
            // The bottom strip gets a rounded outline through a different helper than the frame
            // and image.
            AtomicViewUtils.setRoundedOutline(
                this,
                this@ZV3ImageTextSnippetType42.snippetData?.cornerRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    ?: defaultCornerRadius,
                null
            )
        }

        // Exactly one background shows: the image when bgImage is set, otherwise the gradient
        // frame.
        if (this@ZV3ImageTextSnippetType42.snippetData?.bgImage != null) {
            bgFrameView.visibility = GONE
            // The frame is hidden first, then bindImageOrHide loads the image into bgImageView.
            AtomicViewUtils.bindImageOrHide(bgImageView, this@ZV3ImageTextSnippetType42.snippetData?.bgImage, null)
        } else {
            bgFrameView.visibility = VISIBLE
            // Hiding the image here stops a previous bind's image from showing under the frame.
            bgImageView.visibility = GONE
        }

        titleView?.apply {
            // The title uses type 24 with one line unless titleData gives its own maxLines.
            StaticTextViewUtils.setTextData(
                textView = this,
                textData = ZTextData.create(
                    type = 24,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.titleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.titleData?.maxLines ?: 1
                )
            )
        }

        subtitleView?.apply {
            // The subtitle uses type 13 and defaults to two lines.
            StaticTextViewUtils.setTextData(
                textView = this,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.subtitleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.subtitleData?.maxLines ?: 2
                )
            )

            // A missing or zero height keeps the subtitle at wrap content
            if (this@ZV3ImageTextSnippetType42.snippetData?.subtitleHeight != null &&
                this@ZV3ImageTextSnippetType42.snippetData?.subtitleHeight != ZERO_VALUE.toFloat()) {
                // A fixed height is truncated to Int with no dp conversion. For example, 40.7
                // becomes 40.
                LayoutUtils.setViewHeight(
                    this,
                    (this@ZV3ImageTextSnippetType42.snippetData?.subtitleHeight)?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                )
            } else {
                LayoutUtils.setViewHeight(this, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Rows 1 to 3 read entries 0, 1 and 2 of verticalSubtitle. Each row title and subtitle
        // defaults to one line, and entries past index 2 are never shown.
        verticalTitle1View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(0, it) }?.titleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(0, it) }?.titleData?.maxLines ?: 1
                )
            )
        }

        verticalSubtitle1View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(0, it) }?.subtitleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(0, it) }?.subtitleData?.maxLines ?: 1
                )
            )
        }

        // Second row, read from entry 1.
        verticalTitle2View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(1, it) }?.titleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(1, it) }?.titleData?.maxLines ?: 1
                )
            )
        }

        verticalSubtitle2View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(1, it) }?.subtitleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(1, it) }?.subtitleData?.maxLines ?: 1
                )
            )
        }

        // Third row, read from entry 2.
        verticalTitle3View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(2, it) }?.titleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(2, it) }?.titleData?.maxLines ?: 1
                )
            )
        }

        verticalSubtitle3View?.apply {
            StaticTextViewUtils.setTextData(
                textView = this@apply,
                textData = ZTextData.create(
                    type = 13,
                    data = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(2, it) }?.subtitleData,
                    textColor = R.color.sushi_pink_900,
                    maxLines = this@ZV3ImageTextSnippetType42.snippetData?.verticalSubtitle?.let { ListUtils.getItemAt(2, it) }?.subtitleData?.maxLines ?: 1
                )
            )
        }

        // The bottom strip shows only when bottomContainer is set. Otherwise it is hidden and its
        // title is not rebound.
        if (this@ZV3ImageTextSnippetType42.snippetData?.bottomContainer != null) {
            bottomContainerView.visibility = View.VISIBLE
            // Set the background color of the bottom container view from the data
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                this@ZV3ImageTextSnippetType42.snippetData?.bottomContainer?.bgColor
                    ?: ColorData("pink", "900")
            )?.let {
                // If resolveColorWithAlpha returns null, the strip keeps whatever background it
                // already had.
                bottomContainerView.setBackgroundColor(it.toInt())
            }

            bottomContainerTitleView?.apply {
                // No maxLines is given here, unlike the other text views.
                StaticTextViewUtils.setTextData(
                    textView = this,
                    textData = ZTextData.create(
                        type = 13,
                        data = this@ZV3ImageTextSnippetType42.snippetData?.bottomContainer?.titleData,
                        textColor = R.color.sushi_pink_400
                    )
                )
            }
        } else {
            bottomContainerView.visibility = View.GONE
        }

        rightTagView?.apply {
            // The tag's content and its background color or gradient are both taken from rightTag.
            ZTag.setTagData(this, this@ZV3ImageTextSnippetType42.snippetData?.rightTag)
            setBackgroundColorOrGradient(this@ZV3ImageTextSnippetType42.snippetData?.rightTag)
        }

        // Padding is applied on every bind, after the tag is styled, whether or not rightTag is
        // null.
        AtomicViewUtils.setPaddingFromResources(
            rightTagView,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_macro
        )
    }
}
