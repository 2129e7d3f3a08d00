/*
 * Renders an accordion snippet: a header with image, titles, icon, tooltip and bottom button, plus
 * a list of rows shown only when expanded. setData binds the header, rebuilds one row per
 * expanded-container item, then calls applyExpandedState to show or hide the rows. Tapping the
 * view flips isExpanded on the bound data object itself, so the state lives in the data and
 * survives rebinding. The tap then animates the rows and rotates the right icon. Row taps and
 * toggles are reported through the optional interaction callback.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2
import com.zomato.ui.lib.data.tooltipsnippet.type2.TooltipSnippetType2Data
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * The interaction can be passed to the constructor or assigned later; with none set, taps still
 * toggle but nothing is reported.
 */
class AccordionSnippetType10View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: AccordionSnippetType10Interaction? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataBindable<AccordionSnippetDataType10> {

    private val leftImage: ZRoundedImageView
    private val title: ZTextView
    private val rightTitle: ZTextView
    private val rightIcon: ZIconFontTextView
    private val subtitle: ZTextView
    private val topSeparator: ZSeparator
    private val bottomButton: ZButton
    private val expandedContainer: LinearLayout
    private val tooltipSnippet: TooltipSnippetType2

    /**
     * Holds the last bound data, including null; the click listener and applyExpandedState read
     * expansion from it, so nothing toggles until non-null data is bound.
     */
    private var data: AccordionSnippetDataType10? = null

    /**
     * The icon rotation lasts rotateAnimDuration times animSpeedMultiplier, 300 ms with these
     * values; the multiplier also scales the expand and collapse timing below.
     */
    val rotateAnimDuration = 300L
    val animSpeedMultiplier = 1L
    /**
     * Holds the icon animator from the most recent tap, replaced on each tap.
     */
    var toggleIconAnimation: ViewPropertyAnimator? = null

    /**
     * Expanded data points the icon at 180 degrees; collapsed or missing data, or a null flag,
     * gives DEFAULT_VALUE.
     */
    private fun getRotationAngle() = if (data?.isExpanded == true) 180 else DEFAULT_VALUE

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.accordion_snippet_type_10, this)

        leftImage = findViewById(R.id.left_image)
        title = findViewById(R.id.title)
        rightTitle = findViewById(R.id.right_title)
        rightIcon = findViewById(R.id.right_icon)
        subtitle = findViewById(R.id.subtitle)
        topSeparator = findViewById(R.id.top_separator)
        bottomButton = findViewById(R.id.bottom_button)
        expandedContainer = findViewById(R.id.expanded_container)
        tooltipSnippet = findViewById(R.id.tooltip_snippet)

        // Order matters: the flag is flipped first so applyExpandedState and getRotationAngle both
        // read the new state. For example, a collapsed item becomes expanded, the rows expand and
        // the icon rotates to 180. A null flag counts as collapsed and becomes true.
        setOnClickListener {
            data?.let {
                data?.isExpanded = data?.isExpanded?.not() ?: true
                applyExpandedState(animate = true)
                toggleIconAnimation = rightIcon.animate()
                    .setDuration(rotateAnimDuration * animSpeedMultiplier)
                    .apply { rotation(getRotationAngle().toFloat()) }
                    .setInterpolator(FastOutSlowInInterpolator())
                // The listener receives the same data object, already holding the new isExpanded
                // value.
                interaction?.onZAccordionSnippetType10Toggled(it)
            }
        }
    }

    override fun setData(data: AccordionSnippetDataType10?) {
        // Data is stored before the null check, so binding null disables toggling while the views
        // keep whatever they last showed.
        this.data = data
        if (data == null) return

        // Left Image
        val leftImageData = data.leftImageData
        LayoutUtils.setImageData(leftImage, leftImageData)

        // Title Data
        AtomicViewUtils.setTextData(
            title,
            ZTextData.Companion.create(
                textSize = 24,
                textData = data.titleData
            )
        )

        // Subtitle Data
        AtomicViewUtils.setTextData(
            subtitle,
            ZTextData.Companion.create(
                textSize = 22,
                textData = data.subtitleData
            )
        )

        // Right Title Data
        AtomicViewUtils.setTextData(
            rightTitle,
            ZTextData.Companion.create(
                textSize = 46,
                textData = data.rightTitleData
            )
        )

        // Right Icon
        data.rightIconData?.let { rightIconData ->
            AtomicViewUtils.setIconData(rightIcon, rightIconData)
            // Set without animation so a rebound view starts with the icon already matching the
            // stored state.
            rightIcon.rotation = getRotationAngle().toFloat()
        } ?: run {
            rightIcon.visibility = View.GONE
        }

        // Bottom Button
        val bottomButtonData = data.bottomContainerData?.bottomButton
        ZButton.setButtonData(bottomButton, bottomButtonData)

        // This visibility can be overridden by applyExpandedState at the end of setData, which
        // hides the tooltip while expanded.
        if (data.tooltipContainerData != null) {
            tooltipSnippet.visibility = View.VISIBLE
            tooltipSnippet.setData(
                TooltipSnippetType2Data(
                    containerData = data.tooltipContainerData
                )
            )
        } else {
            tooltipSnippet.visibility = View.GONE
        }

        // Top Separator
        val topSeparatorData = data.bottomContainerData?.topSeparatorData
        topSeparatorData?.let {
            AtomicViewUtils.setSeparatorData(topSeparator, it)
            topSeparator.visibility = View.VISIBLE
        } ?: run {
            topSeparator.visibility = View.GONE
        }

        // Expanded Container
        expandedContainer.removeAllViews()
        data.expandedContainerData?.let {
            // A null or empty item list leaves the container empty but still lets
            // applyExpandedState run below.
            val dataList = it.itemsList?.takeIf { it.isNotEmpty() } ?: return@let

            dataList.forEachIndexed { index, item ->
                val isLast = index == (data.expandedContainerData?.itemsList?.size ?: 0) - 1

                // Each row is a vertical wrapper holding a horizontal title line with a separator
                // below it.
                val container = LinearLayout(context).apply {
                    layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL
                }

                val containerLl = LinearLayout(context).apply {
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    orientation = LinearLayout.HORIZONTAL
                }
                val containerLlTitle = ZTextView(context).apply {
                    id = R.id.title
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                // The weight-1 Space takes the leftover width, pushing the right title to the far
                // end.
                val space = Space(context).apply {
                    layoutParams = LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
                        weight = 1f
                    }
                }
                val containerLlRightTitle = ZTextView(context).apply {
                    id = R.id.right_title
                    layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }
                containerLl.setPadding(
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context),
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra, context),
                    AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, context),
                    AtomicViewUtils.getDimensionPixelOffset(
                        if (isLast) R.dimen.sushi_spacing_femto else R.dimen.sushi_spacing_extra,
                        context
                    )
                )

                val containerSeparator = ZSeparator(context).apply {
                    id = R.id.bottom_separator
                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        AtomicViewUtils.getDimensionPixelOffset(R.dimen.dimen_point_five, context)
                    )
                    setSeparatorType(4)
                }

                containerLl.apply {
                    addView(containerLlTitle)
                    addView(space)
                    addView(containerLlRightTitle)
                }
                container.addView(containerLl)
                container.addView(containerSeparator)

                // The lookup is scoped to this row's wrapper, so it returns the title view created
                // above rather than the header title with the same id.
                container.findViewById<ZTextView>(R.id.title)?.let {
                    AtomicViewUtils.setTextData(
                        it,
                        ZTextData.Companion.create(
                            textSize = 42,
                            textData = item.titleData,
                            color = R.color.sushi_grey_900
                        )
                    )
                }

                container.findViewById<ZTextView>(R.id.right_title)?.let {
                    AtomicViewUtils.setTextData(
                        it,
                        ZTextData.Companion.create(
                            textSize = 41,
                            textData = item.rightTitleData,
                            color = R.color.sushi_grey_900
                        )
                    )
                }
                // Sets the spacing between the right title text and any compound drawable set on
                // it.
                containerLlRightTitle.compoundDrawablePadding = container.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

                val containerSeparatorData = item.separatorData
                // A row without separator data hides its separator.
                containerSeparatorData?.let {
                    AtomicViewUtils.setSeparatorData(containerSeparator, it)
                    containerSeparator.visibility = View.VISIBLE
                } ?: run {
                    containerSeparator.visibility = View.GONE
                }

                // Rows consume their own taps, so tapping a row reports its item without toggling
                // the accordion.
                container.setOnClickListener { interaction?.onZAccordionSnippetType10ItemClicked(item) }
                expandedContainer.addView(container)
            }
        }

        // Runs without animation so a bind snaps the rows and tooltip straight to the stored
        // state.
        applyExpandedState()
    }

    /**
     * Shows or hides the rows and tooltip from data's isExpanded; the tooltip can appear only
     * while collapsed. The tap handler passes animate as true, while setData uses the default
     * false.
     */
    fun applyExpandedState(animate: Boolean = false) {
        val isExpanded = data?.isExpanded == true

        if (isExpanded) {
            expandedContainer.visibility = View.VISIBLE
            tooltipSnippet.visibility = View.GONE
            if (animate) {
                LayoutUtils.expandWithAnimation(expandedContainer) {
                    // The value handed in is divided by screen density and scaled by
                    // animSpeedMultiplier; for example, 300 at density 2.0 gives 150.
                    val value = (it / expandedContainer.resources.displayMetrics.density).toLong()
                    value * animSpeedMultiplier
                }
            } else {
                // Reassigning the params is what requests a layout pass; editing the height alone
                // would not.
                expandedContainer.layoutParams?.height = LayoutParams.WRAP_CONTENT
                expandedContainer.layoutParams = expandedContainer.layoutParams
            }
        } else {
            if (data?.tooltipContainerData != null) {
                tooltipSnippet.visibility = View.VISIBLE
            } else {
                tooltipSnippet.visibility = View.GONE
            }

            if (animate) {
                LayoutUtils.collapseWithAnimation(expandedContainer) {
                    val value = (it / expandedContainer.resources.displayMetrics.density).toLong()
                    value * animSpeedMultiplier
                }
            } else {
                // Without animation the rows are hidden outright; the height is left as is and is
                // reset to wrap content on the next non-animated expand.
                expandedContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Callbacks for the host; this view invokes the item-click and toggle methods.
     */
    interface AccordionSnippetType10Interaction {
        fun onZAccordionSnippetType10ItemClicked(item: AccordionSnippetDataType10ExpandedContainerItemData)
        fun onZAccordionSnippetType10Toggled(data: AccordionSnippetDataType10)
        fun onZAccordionSnippetType10ContainerClicked(data: AccordionSnippetDataType10)
    }
}
