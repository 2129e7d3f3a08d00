/*
 * Shows a card with an optional ribbon, a title and subtitle, a circular progress indicator with
 * its own title, icon and subtitle, and an optional footer. Construction inflates the layout into
 * this vertical LinearLayout. Child views are looked up lazily on first use, so they are found
 * only after that inflation. setData is the entry point: it applies card styling, then the ribbon,
 * titles, circle size, progress and footer in turn. Each helper reads its own part of the data and
 * sets visibility from whether that part is null.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RotateDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getCornerRadii
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.progress.ZProgressCircleDataType1
import com.zomato.ui.lib.utils.setAtomicCardViewData

class ZProgressCircleType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), DataBindable<ZProgressCircleDataType1> {

    /**
     * Each child view is found by id on first access; reading any of them before the init block
     * inflates the layout would not find the view.
     */
    private val flRibbonContainer: FrameLayout by lazy {
        findViewById(R.id.fl_ribbon)
    }

    private val tvRibbon: ZTextView by lazy {
        findViewById(R.id.tv_ribbon)
    }

    private val tvTitleOne: ZTextView by lazy {
        findViewById(R.id.tv_title)
    }

    private val tvSubTitleOne: ZTextView by lazy {
        findViewById(R.id.tv_subtitle)
    }

    private val pbCircle: ZProgressBar by lazy {
        findViewById(R.id.pb_circle)
    }

    private val tvProgressTitle: ZTextView by lazy {
        findViewById(R.id.tv_progress_title)
    }

    private val iftvProgress: ZIconFontTextView by lazy {
        findViewById(R.id.iftv_progress)
    }

    private val tvProgressSubtitle: ZTextView by lazy {
        findViewById(R.id.tv_progress_subtitle)
    }

    private val flFooter: FrameLayout by lazy {
        findViewById(R.id.fl_footer)
    }

    private val tvFooter: ZTextView by lazy {
        findViewById(R.id.tv_footer)
    }

    /**
     * Fallback width and height in pixels for the progress circle when the data gives no size; it
     * is read once at construction.
     */
    private val defaultSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_100)

    init {
        orientation = VERTICAL
        // Attaches the inflated layout directly under this view, which is what lets the lazy
        // lookups above find their children.
        inflate(context, R.layout.layout_progress_circle_type_1, this)
    }

    /**
     * Styles the footer. Its background colour falls back to transparent. Its corners come from
     * the footer's corner model, with the card's corner radius dimension, or the base corner
     * radius, as the default.
     */
    private fun setFooterData(type: ZProgressCircleDataType1) {
        val footerData = type.footerData
        flFooter?.apply {
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, footerData?.bgColor) ?: Color.TRANSPARENT
            val cornerRadii = getCornerRadii(
                footerData?.cornerRadiusModel,
                context.resources.getDimensionPixelSize(type.cardDetailData?.cornerRadius ?: R.dimen.corner_radius_base)
                    .toFloat())
            background = DrawableHelper.createShapeDrawable(GradientDrawable.RECTANGLE, bgColor).also {
                it.cornerRadii = cornerRadii
            }
        }
        AtomicViewUtils.applyTextDataHidden(tvFooter, ZTextData.Companion.create(13, footerData?.titleData))
        // Visibility depends only on whether footer data exists, so a footer with no title still
        // shows its coloured container.
        if (footerData != null) {
            flFooter.visibility = View.VISIBLE
        } else {
            flFooter.visibility = View.GONE
        }
    }

    /**
     * Colours and fills the progress circle from the data, or hides its parts when there is no
     * progress data.
     */
    private fun setProgressData(type: ZProgressCircleDataType1) {
        val progressData = type.progressData
        if (progressData != null) {
            pbCircle.visibility = View.VISIBLE
            tvProgressTitle.visibility = View.VISIBLE
            tvProgressSubtitle.visibility = View.VISIBLE
            val inactiveColor = AtomicViewUtils.resolveColorWithAlpha(context, progressData.inactiveColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)

            // The track colour is applied only when the background is a GradientDrawable; any
            // other drawable keeps its own colour.
            when (val background = pbCircle.background) {
                is GradientDrawable -> background.setColor(inactiveColor)
            }

            val activeColor = AtomicViewUtils.resolveColorWithAlpha(context, progressData.activeColor) ?: ContextCompat.getColor(context, R.color.sushi_blue_500)
            // The active colour reaches the filled arc only when it is a GradientDrawable inside a
            // RotateDrawable; other drawable shapes are left uncoloured.
            when (val progressDrawable = pbCircle.progressDrawable) {
                is RotateDrawable -> {
                    when (val drawable = progressDrawable.drawable) {
                        is GradientDrawable -> {
                            drawable.setColor(activeColor)
                        }
                    }
                }
            }

            // progressValue is scaled by 100 and truncated, so 0.425 becomes 42 and null becomes
            // 0; on API 24 and up the change is animated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pbCircle.setProgress(((progressData.progressValue ?: 0F) * 100).toInt(), true)
            } else {
                pbCircle.progress = ((progressData.progressValue ?: 0F) * 100).toInt()
            }
            AtomicViewUtils.applyTextData(tvProgressTitle, progressData.titleData, 0, null)
            AtomicViewUtils.setIconData(iftvProgress, progressData.iconData)
            AtomicViewUtils.applyTextDataHidden(tvProgressSubtitle, progressData.subTitleData)
        } else {
            // The circle and its title stay INVISIBLE so they keep their space, while the subtitle
            // collapses.
            pbCircle.visibility = View.INVISIBLE
            tvProgressTitle.visibility = View.INVISIBLE
            tvProgressSubtitle.visibility = View.GONE
        }
    }

    /**
     * Aligns the ribbon from its alignment value, with start as the default. When ribbon data
     * exists, it shows the ribbon in its colour, dark grey by default, with corners rounded by the
     * mini spacing unless the corner model says otherwise.
     */
    private fun setRibbonData(type: ZProgressCircleDataType1) {
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini).toFloat()
        (flRibbonContainer.layoutParams as? LayoutParams)?.gravity = type.ribbonData?.alignment?.let {
            AtomicViewUtils.toGravity(it)
        } ?: Gravity.START
        if (type.ribbonData != null) {
            flRibbonContainer.visibility = View.VISIBLE

            AtomicViewUtils.setRoundedBackground(AtomicViewUtils.resolveColorWithAlpha(context, type.ribbonData?.ribbonColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_700), flRibbonContainer, getCornerRadii(type.ribbonData?.cornerRadiusModel, cornerRadius))
            AtomicViewUtils.applyTextDataHidden(tvRibbon, ZTextData.Companion.create(13, type.ribbonData?.ribbonText))
        } else {
            flRibbonContainer.visibility = View.GONE
        }
    }

    override fun setData(data: ZProgressCircleDataType1?) {
        // Null data leaves the view as it was last bound.
        data ?: return
        this.setAtomicCardViewData(data = data.cardDetailData)
        setRibbonData(data)

        AtomicViewUtils.applyTextDataHidden(tvTitleOne, data.titleData)
        AtomicViewUtils.applyTextDataHidden(tvSubTitleOne, data.subTitleData)

        pbCircle?.apply {
            // Replaces the circle's layout params with a square of progressCircleSize, or
            // defaultSize, so any params set in the layout file are replaced.
            layoutParams = FrameLayout.LayoutParams(data.progressCircleSize ?: defaultSize, data.progressCircleSize ?: defaultSize)
        }

        setProgressData(data)
        setFooterData(data)
    }
}
