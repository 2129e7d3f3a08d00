/*
 * Drives the status fragment's collapsing header from the app bar's scroll offset. Each call
 * chooses between an expanded state and a fully collapsed state. Only when that state changes does
 * it reset the alphas of the title, bottom frame, expanded toolbar and background, and recolour
 * the toolbar and snippet icons. The fragment's lastVisiblePosition holds which state was last
 * applied. On every call it also blends the expanded and collapsed background colours into the
 * collapsing toolbar and sets the status bar colour. Header data is read from the view model's
 * toastLiveData whenever that holds a ZPayDiningStatusPageHeader.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.graphics.Color
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.math.abs

class HeaderOffsetListener(private val fragment: ZPayDiningStatusFragment) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        fragment.apply {
            val tetha = abs(verticalOffset)
            // The fraction is 0 when fully expanded and 1 when fully collapsed. With a
            // totalScrollRange of 0 the float division yields NaN, and the negated comparison
            // below then makes shouldShowText true.
            val appBarOffsetPercentage = tetha.toFloat() / appBarLayout.totalScrollRange
            // For example, an offset of -130 on a range of 200 gives 0.65 and shouldShowText is
            // true, while -120 gives 0.6 and it is false.
            val shouldShowText = !(appBarOffsetPercentage < 0.65f)

            val arrayListOfIcon = snippets

            // Any offset short of the full range, including a partial scroll, counts as expanded.
            if (abs(verticalOffset) < appBarLayout.totalScrollRange) {
                // The guard applies the expanded styling once per transition rather than on every
                // scroll frame.
                if (lastVisiblePosition != 0) {
                    lastVisiblePosition = 0
                    toolbarTitle?.alpha = 0f

                    // The bottom frame and item are shown only when the expanded header has a
                    // bottom container.
                    if ((viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.expandedHeader?.bottomContainer != null) {
                        bottomFrame?.alpha = 1f
                        bottomItem?.alpha = 1f
                    } else {
                        bottomFrame?.alpha = 0f
                        bottomItem?.alpha = 0f
                    }

                    // The expanded toolbar and background image are shown only when an expanded
                    // header exists.
                    if ((viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.expandedHeader != null) {
                        expandedToolbar?.alpha = 1f
                        backgroundImage?.alpha = 1f
                    } else {
                        expandedToolbar?.alpha = 0f
                        backgroundImage?.alpha = 0f
                    }

                    // The colour comes from the header's iconData and falls back to white when the
                    // let yields null, for example when the fragment has no context.
                    toolbarIcon?.setTextColor(
                        context?.let { context ->
                            val resolvedColor =
                                AtomicViewUtils.resolveColorWithAlpha(
                                    context,
                                    (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.iconData?.color
                                )
                            resolvedColor
                        } ?: Color.WHITE)
                    // Snippet icon i takes the colour of the collapsed header's icon at the same
                    // index i.
                    for (i in 0 until arrayListOfIcon.size) {
                        ListUtils2.getItemAt(i, arrayListOfIcon)?.apply {
                            setTextColor(
                                fragment.context?.let { context ->
                                    val resolvedColor =
                                        AtomicViewUtils.resolveColorWithAlpha(
                                            context,
                                            ListUtils2.getItemAt(
                                                i,
                                                (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.collapsedHeader?.icons
                                            )?.color
                                        )
                                    resolvedColor
                                } ?: Color.WHITE)
                        }
                    }
                }
            } else {
                // Collapsed state, applied once per transition: the title is shown and every
                // expanded-only view is hidden.
                if (lastVisiblePosition != 1) {
                    lastVisiblePosition = 1
                    toolbarTitle?.alpha = 1f
                    bottomFrame?.alpha = 0f
                    bottomItem?.alpha = 0f
                    expandedToolbar?.alpha = 0f
                    backgroundImage?.alpha = 0f

                    // In this state the icons are forced to black whatever the header data says.
                    toolbarIcon?.setTextColor(Color.BLACK)
                    for (i in 0 until arrayListOfIcon.size) {
                        ListUtils2.getItemAt(i, arrayListOfIcon)?.apply {
                            setTextColor(Color.BLACK)
                        }
                    }
                }
            }

            // Blend the expanded and collapsed header colours by scroll progress
            val percentage = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // Both ends fall back to sushi_white when the let yields null.
            val topBgColor =
                context?.let { context ->
                    val topBgColorValue =
                        AtomicViewUtils.resolveColorWithAlpha(
                            context,
                            (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.expandedHeader?.bgColor
                        )
                    topBgColorValue
                } ?: ResourceUtils.getColor(R.color.sushi_white)
            val bottomBgColor =
                context?.let { context ->
                    val bottomBgColorValue =
                        AtomicViewUtils.resolveColorWithAlpha(
                            context,
                            (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.collapsedHeader?.bgColor
                        )
                    bottomBgColorValue
                } ?: ResourceUtils.getColor(R.color.sushi_white)

            // The channels are split so each one can be interpolated on its own.
            val startAlpha = Color.alpha(topBgColor)
            val startRed = Color.red(topBgColor)
            val startGreen = Color.green(topBgColor)
            val startBlue = Color.blue(topBgColor)

            val endAlpha = Color.alpha(bottomBgColor)
            val endRed = Color.red(bottomBgColor)
            val endGreen = Color.green(bottomBgColor)
            val endBlue = Color.blue(bottomBgColor)

            // Linear blend by scroll fraction. For example, a start alpha of 255, an end alpha of
            // 0 and a fraction of 0.4 give 255 × 0.6 + 0 × 0.4 = 153.
            val alpha = startAlpha * (1 - percentage) + endAlpha * percentage
            val red = startRed * (1 - percentage) + endRed * percentage
            val green = startGreen * (1 - percentage) + endGreen * percentage
            val blue = startBlue * (1 - percentage) + endBlue * percentage

            // toInt truncates each blended channel toward zero.
            val finalColor = Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())

            collapsingToolbar?.setBackgroundColor(finalColor)

            // The status bar uses the raw header bgColor rather than the blended colour. It
            // therefore switches from the expanded colour to the collapsed colour at the 65
            // percent threshold.
            updateStatusBarColor(if (shouldShowText) (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.collapsedHeader?.bgColor else (viewModel?.toastLiveData?.value as? ZPayDiningStatusPageHeader)?.expandedHeader?.bgColor)

        }
    }

}
