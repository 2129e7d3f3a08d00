/*
 * Binds one row of a vertical timeline. bind first applies optional row hiding. It then lays out a
 * marker column (an image, icon or dot plus connecting lines) when the data has a journeyConfig,
 * or collapses that column when it has none. Finally it re-anchors the marker against the child
 * content and applies layout margins. Rows are recycled, so the branches set visibility, guideline
 * offset and icon padding explicitly instead of relying on what an earlier bind left behind.
 * resetIconPadding is shared by the bottom and default anchor cases.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.JourneyData
import com.zomato.reviewsFeed.feedback.data.VisibleJourneyData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.bindImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins2
import com.zomato.ui.atomiclib.utils.setMarginsOptionalLayout

open class JourneyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView: View = view
    val topLine: View? = view.findViewById(R.id.top_line)
    val bottomLine: View? = view.findViewById(R.id.bottom_line)
    val iconContainer: View? = view.findViewById(R.id.icon_container)
    val leftIcon: ZIconFontTextView? = view.findViewById(R.id.left_icon)
    val journeyLeftImage: ZRoundedImageView? = view.findViewById(R.id.journeyLeftImage)
    val dotIcon: ZIconFontTextView? = view.findViewById(R.id.dot_icon)
    /**
     * Holds the row's content; bind changes the margin of only its first child.
     */
    val childContainer: FrameLayout? = view.findViewById(R.id.child_container)
    val startGuideline: Guideline? = view.findViewById(R.id.start_guideline)
    val parentContainer: ConstraintLayout? = view.findViewById(R.id.parent_container)

    /**
     * The anchor step near the end reads journeyConfig again on its own, so it runs even when
     * there is no config and then takes its default case.
     */
    fun bind(data: JourneyData) {
        (data as? VisibleJourneyData)?.let {
            // A null isVisible counts as visible.
            val isVisible = (data as? VisibleJourneyData)?.isVisible ?: true
            // If the params are not RecyclerView.LayoutParams, only the visibility changes.
            val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams
            if (isVisible) {
                // Size is restored here because a recycled holder may still carry the 0x0 size
                // from a hidden row.
                layoutParams?.height = RecyclerView.LayoutParams.WRAP_CONTENT
                layoutParams?.width = RecyclerView.LayoutParams.MATCH_PARENT
                itemView.visibility = View.VISIBLE
            } else {
                // Shrinking to 0x0 as well as GONE keeps a hidden row from taking any space in the
                // list.
                itemView.visibility = View.GONE
                layoutParams?.height = 0
                layoutParams?.width = 0
            }
            layoutParams?.let {
                // Assigning the params back asks for a new layout, so the size change takes
                // effect.
                itemView.layoutParams = it
            }
        }

        val journeyConfig: JourneyConfig? = data.journeyConfig
        if (journeyConfig != null) {
            // All three marker views are hidden first so that only the one chosen below can show;
            // a recycled row might otherwise keep an earlier marker.
            iconContainer?.visibility = View.VISIBLE
            leftIcon?.visibility = View.GONE
            journeyLeftImage?.visibility = View.GONE
            dotIcon?.visibility = View.GONE

            // The first match wins: when both an image and an icon are set, only the image is
            // bound.
            when {
                data.journeyLeftImage != null -> {

                    journeyLeftImage?.let {
                        it.bindImageOrHide(data.journeyLeftImage, null)
                    }

                }

                data.leftConfigIcon != null -> {
                    leftIcon?.setIconData(data.leftConfigIcon)
                }

                else -> {
                    // With a config but no iconPosition, no marker is shown, only the lines.
                    dotIcon?.visibility = if (data.journeyConfig?.iconPosition != null) View.VISIBLE else View.GONE
                }
            }

            // INVISIBLE rather than GONE keeps the line's space, so rows stay aligned whether or
            // not a line is drawn.
            topLine?.visibility = if (journeyConfig.showTopLine == true) View.VISIBLE else View.INVISIBLE
            bottomLine?.visibility = if (journeyConfig.showBottomLine == true) View.VISIBLE else View.INVISIBLE


            // Falls back to sushi_grey_500 for the dot when iconColor does not resolve; both lines
            // fall back to sushi_grey_300.
            dotIcon?.setTextColor(
                itemView.context.resolveColorWithAlpha(journeyConfig.iconColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_grey_500)
            )

            bottomLine?.setBackgroundColor(
                itemView.context.resolveColorWithAlpha(journeyConfig.lineColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_grey_300)
            )

            topLine?.setBackgroundColor(
                itemView.context.resolveColorWithAlpha(journeyConfig.lineColor)
                    ?: AtomicLibInit.getColor(R.color.sushi_grey_300)
            )

            // With a marker column the guideline sits at size_8; without one the else branch moves
            // it to sushi_spacing_femto.
            startGuideline?.setGuidelineBegin(rootView.resources.getDimensionPixelOffset(R.dimen.size_8))

            childContainer?.getChildAt(0)?.setMarginsOptionalLayout(
                rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )

        } else {
            // GONE rather than INVISIBLE, so the column takes no space when there is no config.
            iconContainer?.visibility = View.GONE
            bottomLine?.visibility = View.GONE
            topLine?.visibility = View.GONE
            startGuideline?.setGuidelineBegin(rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))

            childContainer?.getChildAt(0)?.setMarginsOptionalLayout(
                rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )

        }


        // Anchors the icon to the top, the bottom or both edges of the child content
        when (data.journeyConfig?.iconPosition) {
            "top" -> {
                // Cloning copies the container's current constraints, so only the icon container's
                // edges change.
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentContainer)
                // The bottom edge is cleared so the icon is held by its top edge alone.
                constraintSet.clear(R.id.icon_container, ConstraintSet.BOTTOM)
                constraintSet.connect(
                    R.id.icon_container,
                    ConstraintSet.TOP,
                    R.id.child_container,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.applyTo(parentContainer)
                // For top anchoring the left icon gets zero top padding and the dot gets micro
                // padding above and below; resetIconPadding swaps these for the other two cases.
                leftIcon?.setPadding(
                    leftIcon.paddingLeft,
                    ResourceUtils.getDimensionPixelSize3(R.dimen.dimen_0), leftIcon.paddingRight,
                    leftIcon.paddingBottom
                )
                dotIcon?.setPadding(
                    dotIcon.paddingLeft,
                    ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_micro), dotIcon.paddingRight,
                    ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_micro)
                )
            }
            "bottom" -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentContainer)
                constraintSet.clear(R.id.icon_container, ConstraintSet.TOP)
                constraintSet.connect(
                    R.id.icon_container,
                    ConstraintSet.BOTTOM,
                    R.id.child_container,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.applyTo(parentContainer)

                resetIconPadding()
            }
            else -> {
                // Also used when the config is null or iconPosition is any other string; joining
                // both edges to the child content centres the icon container vertically.
                val constraintSet = ConstraintSet()
                constraintSet.clone(parentContainer)
                constraintSet.connect(
                    R.id.icon_container,
                    ConstraintSet.TOP,
                    R.id.child_container,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    R.id.icon_container,
                    ConstraintSet.BOTTOM,
                    R.id.child_container,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.applyTo(parentContainer)


                resetIconPadding()
            }


        }

        (data as? LayoutConfigHolder)?.layoutConfigData?.let { layoutConfig ->
            childContainer?.setMargins2(
                layoutConfig.marginStart,
                layoutConfig.marginTop,
                layoutConfig.marginEnd,
                layoutConfig.marginBottom
            )
        }
    }

    /**
     * Gives the left icon sushi_spacing_between_large top padding and the dot zero top and bottom
     * padding, and keeps the other sides, undoing the top case's values on a recycled row.
     */
    fun resetIconPadding() {

        leftIcon?.setPadding(
            leftIcon.paddingLeft,
            ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_between_large), leftIcon.paddingRight,
            leftIcon.paddingBottom
        )
        dotIcon?.setPadding(
            dotIcon.paddingLeft,
            ResourceUtils.getDimensionPixelSize3(R.dimen.dimen_0), dotIcon.paddingRight,
            ResourceUtils.getDimensionPixelSize3(R.dimen.dimen_0)
        )
    }
}
