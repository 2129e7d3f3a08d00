/*
 * Drives the search toolbar's scroll effects from the app bar's collapse offset. Each callback
 * turns the offset into a collapse fraction from 0 to 1 and stores the offsets and the fraction on
 * the fragment. The fraction then toggles toolbar visibility, blends colours between start and end
 * values, and switches the CTA colour, title and search action at fixed points. Finally it is
 * passed to the fragment's half-scroll handling. lastTotalScroll and lastToggledTotalScroll live
 * on the fragment and carry state between callbacks.
 */
package com.zomato.dining.search.view

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.ui.atomiclib.utils.ListUtils

class SearchAppBarOffsetListener(val fragment: DiningSearchV14Fragment) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        with(fragment) {
            // While the list is empty nothing is tracked, so the stored offsets and last fractions
            // keep their earlier values.
            if (getAdapter().getItemCount() == 0) {
                return
            }

            val totalScrollRange = appBarLayout.totalScrollRange
            appBarTotalScrollRange = totalScrollRange
            appBarVerticalOffset = verticalOffset
            // Offset -150 with a range of 300 gives 0.5. A zero range counts as fully collapsed,
            // which avoids dividing by zero.
            val totalScroll = if (totalScrollRange == 0) 1f else Math.abs(verticalOffset.toFloat()) / totalScrollRange
            // True when collapsing further or staying put, and a null previous value counts as 0.
            val scrollDirection = totalScroll >= (lastTotalScroll ?: 0f)

            // The toolbar toggles only once the fraction has moved past the threshold since the
            // last toggle, and only while the bar is partly collapsed. Small jitters therefore
            // never flip it.
            if (Math.abs(totalScroll - (lastToggledTotalScroll ?: 0f)) > scrollPercentageChangeThreshold &&
                (totalScroll > 0 && totalScroll < 1)
            ) {
                lastToggledTotalScroll = totalScroll
                if (scrollDirection) {
                    setToolbarVisibility(false)
                } else {
                    setToolbarVisibility(true)
                }
            }

            // Colours are only animated while one of the top views is shown
            if (topBackgroundView?.visibility == View.VISIBLE ||
                topImageView?.visibility == View.VISIBLE ||
                topAnimationView?.visibility == View.VISIBLE
            ) {
                toolbarContainer?.setBackgroundColor(getArgbEvaluator().evaluate(totalScroll, colorStart, getColorEnd()) as Int)
                shouldPaintLocationIcons(
                    getArgbEvaluator().evaluate(totalScroll, locationSnippetChangeStart, locationSnippetChangeEnd) as Int
                )
                locationSnippetView?.let { snippet ->
                    val rightIcon: NavigationIconData? = ListUtils.safeGet(0, getViewModel().headerDataLD.value?.rightIcons)
                    if (rightIcon?.shouldChangeColorOnScroll != false) {
                        snippet.setFirstActionColor(
                            getArgbEvaluator().evaluate(totalScroll, firstActionColorStart, locationSnippetChangeEnd) as Int
                        )
                    }
                    if (getViewModel().headerDataLD.value?.backButtonConfig?.shouldChangeColorOnScroll != false) {
                        snippet.setLeftActionColor(
                            getArgbEvaluator().evaluate(totalScroll, leftActionColorStart, locationSnippetChangeEnd) as Int
                        )
                    }
                    snippet.setActionBackground(
                        snippet.action1,
                        null,
                        getArgbEvaluator().evaluate(totalScroll, actionBackgroundColorStart, actionBackgroundColorEnd) as Int
                    )
                    snippet.setActionBackground(
                        snippet.leftActionIconFontView,
                        null,
                        getArgbEvaluator().evaluate(totalScroll, leftActionBackgroundColorStart, actionBackgroundColorEnd) as Int
                    )
                }
            }
            // The CTA colour switches only beyond half collapse, so exactly 0.5 still uses the
            // expanded colour.
            paintCtaForScroll(if (totalScroll > 0.5f) ctaColorCollapsed else ctaColorExpanded)

            if (showLocationSnippetOnScroll) {
                locationSnippetView?.setTitleVisibility(totalScroll > 0.5f)
            }
            if (showSearchTextOnScroll) {
                // The search action appears only near full collapse, at 0.95 or more.
                locationSnippetView?.setThirdActionVisibility(totalScroll >= 0.95f)
            }
            // Saved after use, so the next callback compares against this one.
            lastTotalScroll = totalScroll

            shouldScrollHalfBehaviour(totalScroll)
        }
    }
}
