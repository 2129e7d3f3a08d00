/*
 * Draws a ticket-shaped card: a FrameLayout that inflates a fixed layout, binds
 * ZTicketSnippetType7Data into its children and paints a gradient border with rounded corners, a
 * semicircular notch on each side and a gap in the top edge. setData stores the data, clears the
 * cached gradient shaders and binds each child, and dispatchDraw reads the stored data on every
 * frame. The border is painted in two passes: a full outline under the children, then filled
 * notches and a gapped outline over them. onSizeChanged drops the shaders so they match new
 * bounds, and a click passes the current data to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type7

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Views built from code get MATCH_PARENT width and WRAP_CONTENT height from init. The interaction
 * may be null, and then the click callback does nothing.
 */
class ZTicketSnippetType7 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ZTicketSnippetType7Interaction? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataBindable<ZTicketSnippetType7Data> {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Radius of the four corner arcs of the outline. The same value is passed as the outline
     * radius for bgImageView and as the radius of the root background.
     */
    private val scallopRadius = context.resources.getDimension(R.dimen.size24)

    val rootLayout: ConstraintLayout?
    val topLottie: ZLottieAnimationView?
    val topTitleView: ZTextView?
    val titleView: ZTextView?
    val subtitleView: ZTextView?
    val subtitle2View: ZTextView?
    val topImageView: ZRoundedImageView?
    val bgImageView: ZRoundedImageView?
    val bottomImageView: ZRoundedImageView?
    val bottomImageHolder: FrameLayout?
    val bottomTag: ZTag?

    private val outlinePath = Path()
    /**
     * Both paths are reused across frames and reset before each rebuild, so dispatchDraw allocates
     * no new path objects.
     */
    private val fillPath = Path()
    /**
     * Bounds the gradient shaders span. With the horizontal padding fixed at zero, right equals
     * the measured width, while bottom is the measured height plus the top padding.
     */
    private val clipRect = Rect()
    private val strokePaint = Paint().apply { style = Paint.Style.STROKE }
    private val fillPaint = Paint().apply { style = Paint.Style.FILL }
    /**
     * Fallback stroke width when the border data gives no width.
     */
    private val strokeWidthPx = AtomicViewUtils.getPixelOffset(R.dimen.dimen_point_five, context)
    /**
     * Padding applied to bottomTag in setData each time tag data is bound.
     */
    private val tagPaddingVertical = AtomicViewUtils.getPixelOffset(R.dimen.size_6, context)
    private val tagPaddingHorizontal = AtomicViewUtils.getPixelOffset(R.dimen.dimen_12, context)

    /**
     * Shaders for the under-children and over-children passes. Each is built lazily in
     * dispatchDraw from clipRect and the border colors, and set to null in setData and
     * onSizeChanged so that new colors or a new size take effect on the next frame.
     */
    private var topGradient: LinearGradient? = null
    private var bottomGradient: LinearGradient? = null

    /**
     * Set only through setData and read by dispatchDraw and the click listener, so both see the
     * latest bound item.
     */
    internal var data: ZTicketSnippetType7Data? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_ticket_snippet_type_7, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rootLayout = findViewById(R.id.root)
        topLottie = findViewById(R.id.top_lottie)
        topTitleView = findViewById(R.id.top_title)
        val topTitleShadowView = findViewById<View>(R.id.top_title_shadow)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        topImageView = findViewById(R.id.top_image)
        bgImageView = findViewById(R.id.bgImage)
        bottomImageView = findViewById(R.id.bottom_image)
        bottomImageHolder = findViewById(R.id.bottom_image_holder)
        bottomTag = findViewById(R.id.bottom_tag)
        // Turning clipping off lets children draw outside their parents' bounds, including into
        // the top padding that the outline starts below.
        clipChildren = false
        clipToPadding = false
        // dispatchDraw starts the outline at paddingTop, so this top padding is the space left
        // above the ticket's top edge.
        setPadding(
            0,
            AtomicViewUtils.getPixelOffset(R.dimen.size18, context),
            0,
            0
        )

        // Rounds the top title and its shadow view with size_4 corners; both then get vertical
        // gradient backgrounds below.
        AtomicViewUtils.applyOutlineRadius(
            radius = context.resources.getDimension(R.dimen.size_4),
            offset = 0,
            view = topTitleView
        )

        AtomicViewUtils.applyOutlineRadius(
            radius = context.resources.getDimension(R.dimen.size_4),
            offset = 0,
            view = topTitleShadowView
        )

        // The title gets a white-to-white gradient and its shadow a grey one from full alpha to
        // 0.9, both running top to bottom.
        topTitleView?.let {
            val colorData = listOf(
                ColorData(
                    type = "white"
                ),
                ColorData(
                    type = "white",
                    alpha = 1.0
                )
            )

            AtomicViewUtils.setGradientBackground(
                it,
                GradientColorData(
                    colors = colorData
                ),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }

        topTitleShadowView?.let {
            val colorData = listOf(
                ColorData(
                    type = "grey",
                    alpha = 1.0
                ),
                ColorData(
                    type = "grey",
                    alpha = 0.9
                )
            )

            AtomicViewUtils.setGradientBackground(
                it,
                GradientColorData(
                    colors = colorData
                ),
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            )
        }

        AtomicViewUtils.applyOutlineRadiusWithBottom(
            radius = scallopRadius,
            offset = 0,
            view = bgImageView
        )

        // The lambda reads data at click time instead of capturing it, so a view rebound to new
        // data reports the new item.
        AtomicViewUtils.setTrackingClickListener(
            this,
            { data }
        ) {
            // The merged ImageTextClickListener's case 25, run here.
            interaction?.onTicketSnippetType7Clicked(data)
        }
    }

    /**
     * Builds the ticket outline with rounded corners and side scallops into [outlinePath],
     * optionally leaving a gap of [cutoutRadius] on each side of the top centre.
     */
    fun drawTicketOutline(
        hasCutout: Boolean,
        vStrokeHeight: Float,
        hStrokeWidth: Float,
        vMinHalfStroke: Float,
        hMaxMinusHalfStroke: Float,
        vMaxMinusHalfStroke: Float,
        arcRadius: Float,
        halfStroke: Float,
        cutoutRadius: Int
    ) {
        // The left edge is fixed at x zero, matching the zero horizontal padding in dispatchDraw.
        val hMinHalfStroke = 0f
        outlinePath.apply {
            // The path starts on the left edge just above the left notch and runs clockwise:
            // top-left corner, top edge, top-right corner, right notch, bottom-right and
            // bottom-left corners, then the left notch.
            moveTo(hMinHalfStroke, vMinHalfStroke + (vStrokeHeight / 2) - arcRadius)
            lineTo(hMinHalfStroke, vMinHalfStroke + scallopRadius)
            val leftTop = 2 * scallopRadius
            // Top-left corner, a quarter circle from the left point (-180) clockwise to the top
            // point. With forceMoveTo true a new contour starts at the arc's start, which here
            // equals the current point, so the line stays joined.
            arcTo(
                hMinHalfStroke,
                vMinHalfStroke,
                hMinHalfStroke + leftTop,
                vMinHalfStroke + leftTop,
                -180f,
                90f,
                true
            )
            // Breaks the top edge around its centre. With width 400 and cutoutRadius 30 the line
            // stops at x 170 and resumes at x 230, leaving a 60-pixel gap.
            if (hasCutout) {
                val centerX = hStrokeWidth / 2 + hMinHalfStroke
                lineTo(centerX - cutoutRadius, vMinHalfStroke)
                moveTo(centerX + cutoutRadius, vMinHalfStroke)
            }
            lineTo(hMaxMinusHalfStroke - scallopRadius, vMinHalfStroke)
            // Left x of the right-hand corner ovals, each 2 * scallopRadius wide and ending at the
            // right edge.
            val rightTop = hMaxMinusHalfStroke - leftTop
            arcTo(
                rightTop,
                vMinHalfStroke,
                hMaxMinusHalfStroke,
                vMinHalfStroke + leftTop,
                -90f,
                90f,
                true
            )
            // Stops arcRadius above the vertical centre of the outline, where the right notch
            // begins.
            lineTo(hMaxMinusHalfStroke, vMinHalfStroke + (vStrokeHeight / 2) - arcRadius)
            // The oval is centred half a stroke outside the right edge, and the -180 sweep from
            // its top point runs counterclockwise through its left point, so the curve bows inward
            // by arcRadius. For height 300, paddingTop 54 and arcRadius 32, it spans y 145 to 209
            // around the centre at 177.
            arcTo(
                hMaxMinusHalfStroke - arcRadius + halfStroke,
                vMinHalfStroke + (vStrokeHeight / 2) - arcRadius,
                hMaxMinusHalfStroke + arcRadius + halfStroke,
                vMinHalfStroke + (vStrokeHeight / 2) + arcRadius,
                -90f,
                -180f,
                true
            )
            // Runs from the notch bottom, which forceMoveTo placed half a stroke right of the
            // edge, down to the start of the bottom-right corner.
            lineTo(hMaxMinusHalfStroke, vMaxMinusHalfStroke - scallopRadius)
            arcTo(
                rightTop,
                vMaxMinusHalfStroke - leftTop,
                hMaxMinusHalfStroke,
                vMaxMinusHalfStroke,
                0f,
                90f,
                true
            )
            lineTo(hMinHalfStroke + scallopRadius, vMaxMinusHalfStroke)
            arcTo(
                hMinHalfStroke,
                vMaxMinusHalfStroke - leftTop,
                hMinHalfStroke + leftTop,
                vMaxMinusHalfStroke,
                90f,
                90f,
                true
            )
            // vMaxMinusHalfStroke - vStrokeHeight / 2 equals the vertical centre, so the line
            // stops arcRadius below it, at the bottom of the left notch.
            lineTo(hMinHalfStroke, vMaxMinusHalfStroke - vStrokeHeight / 2 + arcRadius)
            // Left notch, mirroring the right one: centred half a stroke left of x zero and swept
            // clockwise from its top point, through its rightmost point at arcRadius - halfStroke,
            // to its bottom.
            arcTo(
                hMinHalfStroke - arcRadius - halfStroke,
                vMinHalfStroke + (vStrokeHeight / 2) - arcRadius,
                hMinHalfStroke + arcRadius - halfStroke,
                vMinHalfStroke + (vStrokeHeight / 2) + arcRadius,
                270f,
                180f,
                true
            )
        }
    }

    /**
     * Without border data only the children are drawn. With it, each pass below runs only when
     * border.colors has at least one entry.
     */
    override fun dispatchDraw(canvas: Canvas) {
        data?.border?.let { border ->
            val horizontalPadding = 0
            // semicircleRadius is in dp and is converted to px; without it the notch radius is
            // dimen_16.
            val radiusPx =
                data?.semicircleRadius?.run { AtomicViewUtils.dpToPxFloat(this) }
                    ?: resources.getDimension(R.dimen.dimen_16)
            val borderWidthPx = border.width?.run { AtomicViewUtils.dpToPx(this).toFloat() } ?: strokeWidthPx.toFloat()
            // The ticket spans from the top padding to the measured height and across the full
            // measured width. For example, 400 by 300 with paddingTop 54 gives vStrokeHeight 246
            // and hStrokeWidth 400.
            val vMinHalfStroke = paddingTop.toFloat()
            val hMinHalfStroke = horizontalPadding.toFloat()
            val vMaxMinusHalfStroke = measuredHeight.toFloat()
            val hMaxMinusHalfStroke = measuredWidth - horizontalPadding.toFloat()
            val vStrokeHeight = vMaxMinusHalfStroke - vMinHalfStroke
            val hStrokeWidth = hMaxMinusHalfStroke - hMinHalfStroke
            val halfStroke = borderWidthPx / 2
            val colorCount = border.colors?.size ?: 0

            if (colorCount >= 1) {
                // A gradient needs at least two colors, so a single color is repeated
                if (colorCount < 2) {
                    // When the list is mutable, the duplicate goes into the data's own list, so
                    // the second pass and later frames see two entries and skip this step.
                    ListUtils2.getOrNull(0, border.colors)?.let { (border.colors as? MutableList)?.add(it) }
                }

                // Draw the border below the children
                outlinePath.reset()
                fillPath.reset()
                clipRect.set(
                    hMinHalfStroke.toInt(),
                    vMinHalfStroke.toInt(),
                    hMaxMinusHalfStroke.toInt() + hMinHalfStroke.toInt(),
                    vMaxMinusHalfStroke.toInt() + vMinHalfStroke.toInt()
                )
                // The shader is cached across frames and rebuilt only after setData or a size
                // change clears it. Its colors run diagonally from the top-left to the bottom-right
                // corner of clipRect.
                topGradient =
                    topGradient
                        ?: LinearGradient(
                            clipRect.left.toFloat(),
                            clipRect.top.toFloat(),
                            clipRect.right.toFloat(),
                            clipRect.bottom.toFloat(),
                            border.colors?.mapNotNull {
                                AtomicViewUtils.resolveColorWithAlpha(context, it)
                            }?.filterNotNull()?.toIntArray() ?: intArrayOf(),
                            null,
                            Shader.TileMode.CLAMP
                        )
                // Antialiasing is off for the stroke. Its width is border.width in dp converted to
                // px, or else strokeWidthPx, the same value halfStroke is derived from.
                strokePaint.apply {
                    isAntiAlias = false
                    this.strokeWidth =
                        border.width?.run { AtomicViewUtils.dpToPx(this) }?.toFloat() ?: strokeWidthPx.toFloat()
                    shader = topGradient
                }
                fillPaint.color = AtomicViewUtils.resolveColorWithAlpha(
                    context,
                    data?.scallopColorConfig
                ) ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
                // First pass draws the full outline with no top gap before the children, so
                // anything overlapping the edge covers it.
                drawTicketOutline(
                    false,
                    vStrokeHeight,
                    hStrokeWidth,
                    vMinHalfStroke,
                    hMaxMinusHalfStroke,
                    vMaxMinusHalfStroke,
                    radiusPx,
                    halfStroke,
                    0
                )
                canvas.drawPath(outlinePath, strokePaint)
            }
            // Draw the children between the two border passes
            super.dispatchDraw(canvas)

            // The count is read again because the first pass may have padded the list.
            val bottomColorCount = border.colors?.size ?: 0
            if (bottomColorCount >= 1) {
                if (bottomColorCount < 2) {
                    ListUtils2.getOrNull(0, border.colors)?.let { (border.colors as? MutableList)?.add(it) }
                }

                // Draw the scallops and the border above the children, leaving a gap for the top image
                val cutoutRadius =
                    ((data?.topImage?.width?.run { AtomicViewUtils.dpToPxInt(this) }
                        ?: topImageView?.measuredWidth)?.div(2) ?: 0)
                clipRect.set(
                    hMinHalfStroke.toInt(),
                    vMinHalfStroke.toInt(),
                    hMaxMinusHalfStroke.toInt() + hMinHalfStroke.toInt(),
                    vMaxMinusHalfStroke.toInt() + vMinHalfStroke.toInt()
                )
                // Built from the same rect and colors as topGradient, so both passes paint the
                // same diagonal gradient.
                bottomGradient =
                    bottomGradient
                        ?: LinearGradient(
                            clipRect.left.toFloat(),
                            clipRect.top.toFloat(),
                            clipRect.right.toFloat(),
                            clipRect.bottom.toFloat(),
                            border.colors?.mapNotNull {
                                AtomicViewUtils.resolveColorWithAlpha(context, it)
                            }?.filterNotNull()?.toIntArray() ?: intArrayOf(),
                            null,
                            Shader.TileMode.CLAMP
                        )
                strokePaint.apply {
                    this.isAntiAlias = false
                    this.strokeWidth =
                        border.width?.run { AtomicViewUtils.dpToPx(this) }?.toFloat() ?: strokeWidthPx.toFloat()
                    shader = bottomGradient
                }
                // Notch fill color comes from scallopColorConfig, or else sushi_indigo_050.
                fillPaint.color =
                    AtomicViewUtils.resolveColorWithAlpha(context, data?.scallopColorConfig)
                        ?: ContextCompat.getColor(context, R.color.sushi_indigo_050)
                // Clears the first-pass outline so the gapped version is not appended to it.
                outlinePath.reset()
                fillPath.reset()
                // The gap is half of topImage.width (dp converted to px), or else half of
                // topImageView's measured width, or else 0, which leaves the top edge unbroken. A
                // 56dp image at density 2 gives 112 px and a radius of 56.
                drawTicketOutline(
                    true,
                    vStrokeHeight,
                    hStrokeWidth,
                    vMinHalfStroke,
                    hMaxMinusHalfStroke,
                    vMaxMinusHalfStroke,
                    radiusPx,
                    halfStroke,
                    cutoutRadius
                )
                // Fill the side scallops
                val centerY = vMinHalfStroke + (vStrokeHeight / 2)
                // The fill spans radiusPx above and below the outline's centre, the same bounds
                // the outline's notch arcs use.
                val topY = centerY - radiusPx
                val bottomY = centerY + radiusPx
                // Each fill is a half disc. The arc traces the notch and the following line closes
                // it along the edge, so the notch area inside the view's edge gets the scallop
                // color.
                fillPath.apply {
                    moveTo(hMaxMinusHalfStroke, topY)
                    arcTo(
                        hMaxMinusHalfStroke - radiusPx + halfStroke,
                        topY,
                        hMaxMinusHalfStroke + radiusPx + halfStroke,
                        bottomY,
                        90f,
                        180f,
                        true
                    )
                    lineTo(hMaxMinusHalfStroke, bottomY)
                    moveTo(hMinHalfStroke, vMaxMinusHalfStroke - vStrokeHeight / 2 + radiusPx)
                    arcTo(
                        hMinHalfStroke - radiusPx - halfStroke,
                        topY,
                        radiusPx + hMinHalfStroke - halfStroke,
                        bottomY,
                        270f,
                        180f,
                        true
                    )
                    lineTo(hMinHalfStroke, topY)
                }
                // The fill is drawn before the stroke so the gradient outline stays visible on top
                // of the notch color.
                canvas.drawPath(fillPath, fillPaint)

                canvas.drawPath(outlinePath, strokePaint)
            }
        } ?: super.dispatchDraw(canvas)
    }

    /**
     * The cached shaders were sized to the old bounds, so they are dropped and rebuilt on the next
     * draw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        topGradient = null
        bottomGradient = null
    }

    /**
     * Null data is stored before returning, which turns off the border in dispatchDraw, but the
     * child views keep whatever was last bound.
     */
    override fun setData(data: ZTicketSnippetType7Data?) {
        this.data = data

        data ?: return

        // The image holder's bottom padding is dimen_20 without a second subtitle and size_6 with
        // one. Each branch skips setPadding when the value already matches.
        if (TextUtils.isEmpty(this.data?.subtitle2Data?.text)) {
            if (bottomImageHolder?.paddingBottom != resources.getDimensionPixelSize(R.dimen.dimen_20)) {
                bottomImageHolder?.setPadding(
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_0),
                    resources.getDimensionPixelSize(R.dimen.dimen_20)
                )
            }
        } else {
            if (!TextUtils.isEmpty(this.data?.subtitle2Data?.text)) {
                if (bottomImageHolder?.paddingBottom != resources.getDimensionPixelSize(R.dimen.size_6)) {
                    bottomImageHolder?.setPadding(
                        resources.getDimensionPixelSize(R.dimen.dimen_0),
                        resources.getDimensionPixelSize(R.dimen.dimen_0),
                        resources.getDimensionPixelSize(R.dimen.dimen_0),
                        resources.getDimensionPixelSize(R.dimen.size_6)
                    )
                }
            }
        }

        // New data may bring new border colors, so both shaders are rebuilt on the next frame.
        topGradient = null
        bottomGradient = null

        // The top image and the top Lottie view are sized from the same topImage data, with
        // size_57 and size_45 passed as dimension resources.
        AtomicViewUtils.resizeImageView(
            topImageView,
            this.data?.topImage,
            R.dimen.size_57,
            R.dimen.size_45
        )
        AtomicViewUtils.bindImageOrHide(
            topImageView,
            this.data?.topImage,
            null
        )
        AtomicViewUtils.resizeImageView(
            topLottie,
            this.data?.topImage,
            R.dimen.size_57,
            R.dimen.size_45
        )
        topLottie?.let { ZLottieAnimationView.bindAnimationData(it, this.data?.topImage?.animationData) }
        // Without an aspect ratio in the data, the background image uses 2.09.
        bgImageView?.let {
            AtomicViewUtils.bindImageOrHide(
                it,
                this.data?.bgImage,
                this.data?.bgImage?.aspectRatio ?: 2.09f
            )
        }
        bottomImageView?.let {
            AtomicViewUtils.bindImageOrHide(
                it,
                this.data?.bottomImage,
                null
            )
        }
        // The holder follows the image's visibility as set by bindImageOrHide, so a missing bottom
        // image also removes the holder and its padding from the layout.
        bottomImageHolder?.visibility = if (bottomImageView?.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        topTitleView?.let { AtomicViewUtils.setDataAndBind(it, this.data?.topTitleData) }
        titleView?.let { AtomicViewUtils.setDataAndBind(it, this.data?.titleData) }
        subtitleView?.let { AtomicViewUtils.setDataAndBind(it, this.data?.subtitleData) }
        subtitle2View?.let { AtomicViewUtils.setDataAndBind(it, this.data?.subtitle2Data) }

        // A present tag is shown with fixed padding and its own background; a null tag hides the
        // view.
        this.data?.bottomTag?.let { bottomTagData ->
            bottomTag?.visibility = View.VISIBLE
            bottomTag?.setTagData(bottomTagData)
            bottomTag?.setPadding(
                tagPaddingHorizontal,
                tagPaddingVertical,
                tagPaddingHorizontal,
                tagPaddingVertical
            )
            bottomTag?.setBackgroundColorOrGradient(bottomTagData)
        } ?: bottomTag?.run {
            visibility = View.GONE
        }

        // The root background takes bgColor or bgGradient, with scallopRadius passed as its
        // radius.
        rootLayout?.let { root ->
            AtomicViewUtils.setGradientBackground(
                root,
                this.data?.bgColor,
                this.data?.bgGradient,
                scallopRadius
            )
        }
    }
}
