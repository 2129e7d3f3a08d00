/*
 * Draws a tooltip bubble, a rounded rectangle with an optional arrow pointing at anchorView,
 * around content built from tooltip data. setData stores the data, recolors the fill and stroke
 * paints and rebuilds the child views. onSizeChanged then measures the bubble inside the padding,
 * finds the anchor's horizontal center relative to this view and rebuilds the outline through
 * setBezierPath. onDraw fills that outline behind the children and onDrawForeground strokes it
 * over them. Clicks on the content or on the close icon are reported through
 * TooltipInteractionListener.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.tooltip.BaseTooltipData
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType1
import com.zomato.ui.atomiclib.data.tooltip.TooltipDataType2
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.applyPaddingData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setPaddingOptional
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type38.V3ImageTextSnippetType38View
import kotlin.math.abs
import kotlin.math.min

/**
 * anchorView is read only in onSizeChanged, for its size and screen position; interactionListener
 * receives the clicks set up in setData, and either may be null.
 */
class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interactionListener: TooltipInteractionListener? = null,
    val anchorView: View? = null
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Set by setData and read by setBezierPath and onSizeChanged; onSizeChanged may switch its
     * showAnchor off, which changes the data object itself.
     */
    var tooltipData: BaseTooltipData? = null

    /**
     * Fills the bubble body; setData always resets its color, but the grey shadow set here stays
     * unless a later shadowColor resolves.
     */
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        setShadowLayer(24f, 0f, 0f, ContextCompat.getColor(context, R.color.sushi_grey_600))
        color = ContextCompat.getColor(context, R.color.sushi_black)
    }

    /**
     * Outlines the same path as the fill; its color is replaced in setData.
     */
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.dimen_one_point_five)
        color = ContextCompat.getColor(context, R.color.white_alpha_30)
    }

    /**
     * Arrow size in pixels; arrowWidth is also used to center the arrow on the anchor and to cap
     * the top corner radii beside it.
     */
    private val arrowWidth = getPixelOffset(R.dimen.dimen_20, context)
    private val arrowHeight = getPixelOffset(R.dimen.dimen_12, context)

    /**
     * Outline rebuilt in place by setBezierPath and drawn twice per frame, filled then stroked;
     * bounds is the padding-inset rectangle it follows.
     */
    private val bezierPath: Path = Path()
    private val bounds = RectF()

    init {
        // A FrameLayout skips onDraw by default, so without this the fill would never be drawn.
        setWillNotDraw(false)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Traces the outline clockwise from the left edge: top-left corner, optional top arrow,
     * top-right, bottom-right, optional bottom arrow, bottom-left, then closes. arrowPos is the
     * arrow's left edge measured from bounds.left. Each corner is a cubic curve with both control
     * points on the rectangle's corner. The radius is tooltipData.radius in dp, or size_20, capped
     * at half the shorter side; with an anchor, the top-left and top-right radii are further
     * capped by the space left and right of the arrow.
     */
    private fun setBezierPath(arrowPos: Int) {
        with(bezierPath) {
            reset()
            // Space between the arrow's right edge and the right side, e.g. width 300, arrowPos
            // 124 and arrowWidth 20 give r = 156.
            val r = bounds.right - (bounds.left + arrowPos + arrowWidth)
            val radius =
                tooltipData
                    ?.radius
                    ?.let { dpToPx(it) }
                    ?: getPixelOffset(R.dimen.size_20, context)
            // E.g. radius 40 on a 300 by 60 bubble gives min(40, 30) = 30, so the two corners on
            // each short side meet.
            val boundedRadius = min(radius, (min(bounds.height(), bounds.width()) / 2f).toInt())
            val showAnchor = tooltipData?.showAnchor == true
            val rt = if (showAnchor) min(boundedRadius, r.toInt()) else boundedRadius
            // With arrowPos 5 the top-left radius shrinks to 5, keeping the curve clear of the
            // arrow; these caps apply whenever showAnchor is true, whichever side the arrow is on.
            val lt = if (showAnchor) min(boundedRadius, arrowPos) else boundedRadius
            moveTo(bounds.left, bounds.top + lt)
            cubicTo(
                bounds.left,
                bounds.top,
                bounds.left,
                bounds.top,
                bounds.left + lt,
                bounds.top
            )
            // A null direction counts as NORTH, so the arrow points up unless SOUTH is set; its
            // tip is a single cubic reaching arrowHeight above the top edge at the arrow's
            // midpoint.
            if (tooltipData?.showAnchor == true) {
                // top arrow
                if (ZTooltipDataContainer.Direction.NORTH == (
                    tooltipData?.direction
                        ?: ZTooltipDataContainer.Direction.NORTH
                    )
                ) {
                    lineTo(bounds.left + arrowPos, bounds.top)
                    cubicTo(
                        bounds.left + arrowPos + arrowWidth / 2,
                        bounds.top - arrowHeight,
                        bounds.left + arrowPos + arrowWidth / 2,
                        bounds.top - arrowHeight,
                        bounds.left + arrowPos + arrowWidth,
                        bounds.top
                    )
                }
            }
            lineTo(bounds.right - rt, bounds.top)
            cubicTo(
                bounds.right,
                bounds.top,
                bounds.right,
                bounds.top,
                bounds.right,
                bounds.top + rt
            )
            lineTo(bounds.right, bounds.bottom - boundedRadius)
            cubicTo(
                bounds.right,
                bounds.bottom,
                bounds.right,
                bounds.bottom,
                bounds.right - boundedRadius,
                bounds.bottom
            )
            // The bottom arrow needs SOUTH explicitly and is traced right to left, as the path
            // runs along the bottom edge in that direction.
            if (tooltipData?.showAnchor == true) {
                // bottom arrow
                if (ZTooltipDataContainer.Direction.SOUTH == tooltipData?.direction) {
                    lineTo(bounds.left + arrowPos + arrowWidth, bounds.bottom)
                    cubicTo(
                        bounds.left + arrowPos + arrowWidth / 2,
                        bounds.bottom + arrowHeight,
                        bounds.left + arrowPos + arrowWidth / 2,
                        bounds.bottom + arrowHeight,
                        bounds.left + arrowPos,
                        bounds.bottom
                    )
                }
            }
            lineTo(bounds.left + boundedRadius, bounds.bottom)
            cubicTo(
                bounds.left,
                bounds.bottom,
                bounds.left,
                bounds.bottom,
                bounds.left,
                bounds.bottom - boundedRadius
            )
            // close() then joins this point to the start at top + lt, which differs when the
            // top-left radius was capped.
            lineTo(bounds.left, bounds.top + boundedRadius)
            close()
        }
    }

    /**
     * Builds one content row, filling absent styling with a white semibold 300 title, a white
     * regular 100 subtitle and a 24 by 28 image. The defaults are written into the passed data
     * objects, so they remain on that data; iconData becomes the row's right image.
     */
    fun createItemView(data: TitleSubtitleImageData, iconData: IconData?): V3ImageTextSnippetType38View {
        return V3ImageTextSnippetType38View(context).apply {
            val title = data.titleData?.apply {
                this.color = this.color ?: ColorData("white", "500")
                this.font = this.font ?: TextSizeData("semibold", "300")
            }
            val subtitle = data.subtitleData?.apply {
                this.color = this.color ?: ColorData("white", "500")
                this.font = this.font ?: TextSizeData("regular", "100")
            }
            val imgData = data.imageData?.apply {
                this.width = this.width ?: 24
                this.height = this.height ?: 28
            }
            this.setData(
                V3ImageTextSnippetDataType38(
                    titleData1 = title,
                    titleData2 = subtitle,
                    imageData = imgData,
                    rightImageData = iconData,
                )
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs before the children are drawn, so the filled bubble sits behind the content.
        canvas.drawPath(bezierPath, fillPaint)
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        // Foreground drawing comes after the children, so the border stays visible over content
        // that reaches the edge.
        canvas.drawPath(bezierPath, strokePaint)
    }

    /**
     * The outline is rebuilt only here, on a size change, using whatever tooltipData holds at that
     * moment.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bounds are the view minus its padding; the arrow tip is drawn arrowHeight beyond bounds,
        // into this padding.
        bounds.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            w.toFloat() - paddingEnd,
            h.toFloat() - paddingBottom
        )
        val (width, height) = anchorView?.width to anchorView?.height
        // A missing anchor, or one not yet measured, gives width 0; the arrow is turned off on the
        // data object, and a non-null anchor is also logged with its size.
        if ((width ?: 0) <= 0) {
            anchorView?.let {
                AtomicLibInit.logException(
                    Throwable(
                        "Tooltip ${tooltipData?.id} : anchor view width = $width, " +
                            "and height = $height"
                    )
                )
            }
            tooltipData?.showAnchor = false
        }
        val coordinates = IntArray(2)
        val coordinatesParent = IntArray(2)
        anchorView?.getLocationOnScreen(coordinates)
        getLocationOnScreen(coordinatesParent)
        // Anchor center relative to the bubble's left edge, e.g. an anchor at screen x 200 with
        // width 40 and this view at x 50 with paddingStart 16 gives 200 + 20 - 66 = 154.
        val anchor = coordinates[0] + ((width ?: 0) / 2) - (coordinatesParent[0] + paddingStart)
        // Shifts left by half the arrow, so with arrowWidth 20 the arrow spans 144 to 164,
        // centered on 154; the absolute value of the anchor offset is used.
        val q = abs(anchor) - (arrowWidth / 2)
        setBezierPath(q)
    }

    /**
     * Null data, or data without inner tooltip data, clears tooltipData and returns before
     * anything else, leaving the old children, paints and padding in place.
     */
    fun setData(data: ZTooltipDataContainer?) {
        tooltipData = data?.tooltipData?.data
        if (tooltipData == null) return
        // Colors fall back to a black fill and a white_alpha_30 stroke; the stroke takes the first
        // border color before borderColor.
        fillPaint.color = resolveColorWithAlpha(context, tooltipData?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_black)
        resolveColorWithAlpha(context, tooltipData?.shadowColor)?.let {
            fillPaint.setShadowLayer(24f, 0f, 0f, it)
        }
        strokePaint.color = resolveColorWithAlpha(
            context,
            tooltipData?.border?.colors?.firstOrNull() ?: tooltipData?.borderColor
        ) ?: ContextCompat.getColor(context, R.color.white_alpha_30)

        // Old content is dropped so repeated calls do not stack rows.
        removeAllViews()
        val layout: LinearLayout? =
            when (tooltipData) {
                is TooltipDataType1 -> {
                    // A vertical column with one row per non-null item; a row's click reports the
                    // item's action with its trackingId and does nothing when the item has no
                    // action.
                    LinearLayout(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        orientation = LinearLayout.VERTICAL

                        setPaddingOptional(
                            R.dimen.dimen_12,
                            R.dimen.dimen_12,
                            R.dimen.dimen_12
                        )

                        (tooltipData as TooltipDataType1).items?.forEach { item ->
                            item ?: return@forEach
                            val itemView = createItemView(item, null).apply {
                                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                                setPaddingOptional(bottom = R.dimen.dimen_12)
                                setOnClickListener {
                                    item.action?.let { action ->
                                        interactionListener?.onActionClicked(
                                            action,
                                            BaseTrackingData(item.trackingId)
                                        )
                                    }
                                }
                            }
                            addView(itemView)
                        }
                    }
                }
                is TooltipDataType2 -> {
                    // The tooltip data itself supplies title, subtitle and image, with its
                    // iconData as the right image; a click anywhere on the row goes to
                    // onTooltipClicked.
                    createItemView(
                        data = tooltipData as TooltipDataType2,
                        iconData = (tooltipData as TooltipDataType2).iconData,
                    ).apply {
                        gravity = Gravity.START or Gravity.CENTER_VERTICAL
                        val padding = getPixelOffset(R.dimen.dimen_12, context)
                        setPadding(padding, padding, padding, padding)
                        setOnClickListener {
                            interactionListener?.onTooltipClicked()
                        }
                    }
                }
                else -> {
                    // Other tooltip types get no content, but the colors and the padding below
                    // still apply.
                    null
                }
            }

        if (layout != null) {
            addView(layout)

            // A right icon becomes a close button at the end; the content gets size_48 right
            // padding so text stays clear of it, and it is added after the content so it draws on
            // top.
            tooltipData?.rightIcon?.let { iconData ->
                layout.setPaddingOptional(right = R.dimen.size_48)

                addView(
                    ZIconFontTextView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            getPixelOffset(R.dimen.size_24, context),
                            getPixelOffset(R.dimen.size_24, context)
                        ).apply {
                            gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            marginEnd = getPixelOffset(R.dimen.dimen_10, context)
                        }
                        gravity = Gravity.CENTER
                        setZIconData(
                            ZIconData.Companion.fromIconData(
                                iconData = iconData,
                                colorRes = R.color.sushi_grey_300,
                                size = getPixelOffset(R.dimen.dimen_18, context)
                            )
                        )
                        // Background and border both fall back to translucent grey when their
                        // colors do not resolve.
                        setStrokedBackground(
                            fillColor = resolveColorWithAlpha(context, iconData.bgColor)
                                ?: ContextCompat.getColor(context, R.color.color_grey_300_with_alpha12),

                            strokeColor = resolveColorWithAlpha(context, iconData.border?.colors?.firstOrNull())
                                ?: ContextCompat.getColor(context, R.color.color_grey_300_with_alpha12),

                            strokeWidth = getPixelOffset(R.dimen.sushi_spacing_pico, context),
                        )
                        // Only reports onDismissed; this view does not remove itself.
                        setOnClickListener {
                            interactionListener?.onDismissed()
                        }
                    }
                )
            }
        }
        // Padding from the data is applied last, even when no content was built; it moves bounds
        // on the next size change.
        applyPaddingData(tooltipData?.layoutConfigData)
    }

    /**
     * Receives the clicks set up in setData: item actions, a click on the single-row tooltip and
     * the close icon.
     */
    interface TooltipInteractionListener {
        fun onActionClicked(action: ActionItemData?, trackingData: BaseTrackingData?)

        fun onTooltipClicked()

        fun onDismissed()

        fun onItemClicked(data: TooltipPopup)
    }
}
