/*
 * Renders a filter pill holding a DualSwitchLayout whose look and click handling come from the
 * bound TogglePillData. setData stores the data, sets elevation and shadow colours, and styles and
 * wires the switches only for FilterItem payloads. It then fills the corner radii that
 * onDrawForeground uses. The lower secondary switch supplies the coloured track and a blank thumb,
 * while the upper primary switch has a transparent track and receives the image thumb once it
 * loads. onDrawForeground paints a border over the pill and reuses the path, rect, paint and
 * cached gradient from one frame to the next.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.data.TogglePillData
import com.zomato.android.zcommons.filters.utils.FilterClickListener as FilterItemClickListener
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToInt

class TogglePillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val listener: PillView.PillListener? = null
) : FrameLayout(context, attrs), ViewRenderer, DataBindable<TogglePillData> {

    private val path = Path()
    private val rect = Rect()
    private var pillData: TogglePillData? = null
    private val paint: Paint = Paint().apply { style = Paint.Style.STROKE }
    /**
     * Eight values, two per corner, all set to cornerRadius by setData; they stay zero until then.
     */
    private val radii = FloatArray(8)
    private val cornerRadius = resources.getDimension(R.dimen.dimen_10)

    private val startPadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_10)
    private val endPadding = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    /**
     * Receives the pill's own attrs.
     */
    private val switchLayout = DualSwitchLayout(context, attrs)
    /**
     * Holds what drawBorderGradient returned on the last draw and is passed back to it on the next
     * one.
     */
    private var gradient: LinearGradient? = null

    init {
        // DualSwitchLayout set these params in its own init, so they are non-null here; the same
        // instance is also held by both inner switches.
        switchLayout.layoutParams.apply {
            width = LayoutParams.WRAP_CONTENT
            height = LayoutParams.WRAP_CONTENT
        }
        addView(switchLayout)
        AtomicViewUtils.setLayoutGravity(switchLayout, Gravity.CENTER)
    }

    override fun onAttachToWindow() {}

    override fun onDetachFromWindow() {}

    /**
     * A new listener is built on each bind and given to the pill and to the layout, and the layout
     * forwards it to both switches. Switches stay clickable unless isDisabled is true; a null
     * pillData or a null flag counts as enabled.
     */
    private fun setupClickData(data: FilterObject.FilterItem) {
        val clickListener = FilterItemClickListener(null, 0, data, listener)
        setOnClickListener(clickListener)
        switchLayout.setOnClickListener(clickListener)
        switchLayout.setSwitchClickable(pillData?.isDisabled != true)
    }

    private fun setupSwitchUI(item: FilterObject.FilterItem?) {
        val backgroundColor = item?.colorConfig?.defaultBgColor.let {
            AtomicViewUtils.resolveColorWithAlpha(context, it)
        } ?: AtomicLibInit.getColor(R.color.color_transparent)

        // The border colour falls back to grey_200 when the item has no defaultBorderColor or it
        // does not resolve.
        AtomicViewUtils.setRoundedBackground(
            this,
            backgroundColor,
            cornerRadius,
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                item?.colorConfig?.defaultBorderColor
            ) ?: AtomicLibInit.getColor(R.color.sushi_grey_200),
            AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_point_seven)
        )

        switchLayout.visibility = View.VISIBLE

        // Both switches hold the LayoutParams instance created by DualSwitchLayout, so this height
        // also applies to the layout itself.
        val h = switchLayout.resources.getDimensionPixelOffset(R.dimen.size_33)
        val firstSwitch = switchLayout.secondarySwitch
        val secondSwitch = switchLayout.primarySwitch
        h.let {
            secondSwitch.layoutParams?.height = it
            firstSwitch.layoutParams?.height = it
        }

        switchLayout.setSwitchWidth(
            switchLayout.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone)
        )

        // Configured padding is added to the fixed padding; for example, a paddingStart of 6 plus
        // a startPadding of 20 px gives a left padding of 26.
        val leftPadding = (pillData?.textExtraLayoutConfig?.paddingStart ?: 0) + startPadding
        val rightPadding = (pillData?.textExtraLayoutConfig?.paddingEnd ?: 0) + endPadding
        firstSwitch.setPadding(leftPadding, 0, rightPadding, 0)
        secondSwitch.setPadding(leftPadding, 0, rightPadding, 0)

        // With a null item the whole switch layout is hidden instead.
        item?.let { filterItem ->
            switchLayout.setState(filterItem.isApplied)
            // This colour fills the visible track: activeColorData, or red if that does not
            // resolve, when the item is applied, and grey otherwise.
            val activeColor = if (filterItem.isApplied) {
                AtomicViewUtils.resolveColorWithAlpha(switchLayout.context, filterItem.activeColorData)
                    ?: switchLayout.resources.getColor(R.color.sushi_red_500)
            } else {
                switchLayout.resources.getColor(R.color.sushi_grey_200)
            }

            val csl = ColorStateList.valueOf(activeColor)
            val image = filterItem.prefixImage

            val defaultWidthHeight =
                switchLayout.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            val transparentCsl =
                ColorStateList.valueOf(switchLayout.resources.getColor(R.color.color_transparent))

            // trackTintList exists only from API 23, so on older devices the upper switch keeps
            // its default track.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                secondSwitch.trackTintList = transparentCsl
            }

            // Thumb size without the border drawn on both sides
            val switchThumbSize =
                (image?.height?.let { AtomicViewUtils.dpToPxInt(it) } ?: defaultWidthHeight) -
                    (image?.border?.width?.let { (it * 2).toInt() } ?: 0)

            // The bitmap is requested as a defaultWidthHeight square and then drawn by the
            // callback at switchThumbSize. For example, a 24 dp height at density 2 with a border
            // width of 1.5 gives 48 − 3 = 45 px.
            ZImageLoader.loadBitmapWithSize(
                context,
                image?.url,
                0,
                (defaultWidthHeight.toFloat().times(1F)).roundToInt(),
                defaultWidthHeight,
                SwitchThumbImageCallback(
                    switchLayout,
                    switchThumbSize,
                    image
                ),
                null
            )

            // cornerSize is the edge of the blank square thumb given to the lower switch;
            // trackCorners rounds its track.
            val cornerSize =
                switchLayout.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
            val trackCorners =
                switchLayout.resources.getDimension(R.dimen.sushi_spacing_nano)
            val switchTrackDrawable = GradientDrawable().apply {
                color = csl
                cornerRadius = trackCorners
            }

            // Passing a null drawable gives the lower switch a transparent bitmap thumb, so on it
            // only the coloured track shows.
            firstSwitch.trackDrawable = switchTrackDrawable
            switchLayout.renderThumb(firstSwitch, null, cornerSize, 1F)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                firstSwitch.thumbTintList =
                    ColorStateList.valueOf(switchLayout.resources.getColor(R.color.color_transparent))
            }
        } ?: switchLayout.run { visibility = View.GONE }
    }

    /**
     * A null item returns before any styling, leaving the listener and look from the previous bind
     * in place.
     */
    private fun setupToggleSwitch(item: FilterObject.FilterItem?) {
        item ?: return
        setupSwitchUI(item)
        setupClickData(item)
    }

    /**
     * The border comes from selectedBorder when the item is applied and from defaultBorder
     * otherwise; if that border is null, nothing is drawn. super runs last, so the normal
     * foreground draws over the border.
     */
    override fun onDrawForeground(canvas: Canvas) {
        val item = pillData?.data as? FilterObject.FilterItem
        item?.colorConfig?.let { config ->
            val isSelected = (pillData?.data as? FilterObject.FilterItem)?.isApplied == true
            val border = if (isSelected) config.selectedBorder else config.defaultBorder

            border?.let {
                gradient = AtomicViewUtils.drawBorderGradient(
                    this,
                    canvas,
                    it,
                    paint,
                    path,
                    rect,
                    gradient,
                    AtomicLibInit.getDimensionPixelOffset(R.dimen.dimen_point_seven),
                    radii
                )
            }
        }
        super.onDrawForeground(canvas)
    }

    override fun setData(data: TogglePillData?) {
        pillData = data
        val item = data?.data as? FilterObject.FilterItem
        // A hidden shadow forces elevation 0; otherwise pillElevationResId is used, falling back
        // to size_3.
        elevation = if (item?.colorConfig?.shouldHideShadow == true) 0f else pillData?.pillElevationResId?.let {
            resources.getDimensionPixelOffset(
                it
            ).toFloat()
        } ?: resources.getDimensionPixelOffset(R.dimen.size_3).toFloat()
        AtomicViewUtils.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
        setupToggleSwitch(pillData?.data as? FilterObject.FilterItem)
        isEnabled = pillData?.isDisabled != true
        // This sets only the layout's own enabled flag; whether the switches take clicks is set in
        // setupClickData.
        switchLayout.isEnabled = pillData?.isDisabled != true
        // Index it and it + 4 together cover all eight slots in four passes.
        repeat(4) {
            radii[it] = cornerRadius
            radii[it + 4] = cornerRadius
        }
    }
}
