/*
 * Runs one deferred UI step on a target object, chosen by the integer kind. The kind picks both
 * the type that target is cast to and the action taken. Most branches act once, for example
 * setting a pressed state, a corner radius or a height. Some branches change state on the target
 * that later runs read again: the image container counters, the pager's currentPosition and the
 * helper's scrollPosition. Because of this, repeated runs move through images or pages step by
 * step. The view pager branch also calls scheduleAutoScroll again, which keeps the auto-scroll
 * cycle going until its conditions fail.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.videosnippet

import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteUniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type6.ZTagLayout6
import com.zomato.ui.lib.organisms.snippets.imagetext.type17.ImageTextSnippetType17View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.AddCardView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.ImageTextSnippetType67View
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container as ImageTimerSnippetType1View
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.ResCardCarouselType15
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator
import com.zomato.ui.lib.utils.autoscroll.ZAutoScrollerHelperImpl

class CrystalVideoSnippetRunnable(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Target must be an instance of the type that matches kind, or the `as` cast throws
        // ClassCastException. Any kind outside 0 to 10 treats target as a ZAutoScrollerHelperImpl.
        when (kind) {
            0 -> {
                with(target as CrystalVideoSnippetType1) {
                    handleVideoControlsVisibility(
                        false,
                        false,
                    )
                }
            }
            1 -> {
                with(target as ZTagLayout6) { applyCornerRadius() }
            }

            2 -> {
                // This reads contentView.height, so it only gives a nonzero value after
                // contentView has been laid out.
                with(target as ImageTextSnippetType17View) { layoutParams.height = contentView.height }
            }
            3 -> {
                with(target as AddCardView) {
                    snippetData?.imageContainer?.apply {
                        // Increments the played count, and a null count becomes 1; for example 2
                        // becomes 3. Nothing changes when imageContainer is null.
                        animationPlayedCurrentCount =
                            snippetData?.imageContainer?.animationPlayedCurrentCount?.plus(
                                1,
                            ) ?: 1
                    }
                    // The next index is the current position plus one, or 0 when the position is
                    // null; for example position 2 gives index 3.
                    val newIndex =
                        snippetData?.imageContainer?.animationCurrentImagePosition
                            ?.plus(1) ?: 0
                    // This is non-null only when the images list exists and getSafely yields an
                    // item at newIndex. With three images and newIndex 3, if getSafely yields
                    // null, the fallback below loads index 0 and the sequence wraps around.
                    val nextImageLoaded =
                        snippetData?.imageContainer?.images?.let {
                            ListUtils2.getSafely(newIndex, it)
                        }?.let { imageData ->
                            loadImage(
                                imageData,
                                newIndex,
                            )
                            // Mapping the load to Unit lets null mean that no next image was
                            // loaded.
                            Unit
                        }
                    // Falls back to the first image when the next one is not available
                    if (nextImageLoaded == null) {
                        loadImage(
                            snippetData?.imageContainer?.images?.let { ListUtils2.getSafely(0, it) },
                            0,
                        )
                    }
                    // The animation is played after whichever image was loaded, the next one or
                    // the first.
                    playImageAnimation()
                }
            }

            4 -> {
                with(target as ImageTextSnippetType67View) { isPressed = true }
            }

            5 -> {
                with(target as ImageTimerSnippetType1View) { isPressed = true }
            }

            6 -> {
                with(target as ZInputTextType4) {
                    // Makes the trailing image clickable again and applies sushi_grey_500 through
                    // applyColor.
                    val iv = this.trailingImageView
                    iv?.isClickable = true
                    applyColor(
                        ContextCompat.getColor(context, R.color.sushi_grey_500),
                        true,
                    )
                }
            }
            7 -> {
                with(target as ResCardCarouselType15) { isPressed = true }
            }
            8 -> {
                with(target as ZLottieAnimationView) {
                    playAnimation()
                }
            }

            9 ->
                with(target as ZViewPagerV2) {
                    // A null pager data or a null flag counts as false.
                    val isAutoScrollingAllowed =
                        viewPagerData?.enableAutoScroll ?: false
                    // Counts as true if either the pager data or the item at
                    // currentNormalisedPosition reports isPageVisible.
                    val isCrystalVideoScrolling =
                        (viewPagerData?.isPageVisible ?: false) ||
                            (
                                (
                                    viewPagerData?.items?.let {
                                        ListUtils2.getSafely(currentNormalisedPosition, it)
                                    } as? BaseViewPagerData
                                )?.isPageVisible ?: false
                            )

                    // When either condition fails, auto-scroll stops and nothing is rescheduled,
                    // which ends the cycle.
                    if (!(isAutoScrollingAllowed && isCrystalVideoScrolling)) {
                        stopAutoScroll()
                    } else {
                        // Advances the stored position before scrolling to it; for example 4
                        // becomes 5, and the pager scrolls to page 5.
                        viewPagerData?.let { it.currentPosition = it.currentPosition + 1 }
                        // The interpolator is created but not passed to the scroll call
                        AccelerateInterpolator()
                        customViewPager2Methods.scrollTo(
                            viewPagerData?.currentPosition ?: 0,
                            viewPagerData?.enableSmoothScroll ?: false,
                            450L,
                        )
                        // The next run is scheduled with autoScrollDuration. When that value is
                        // missing, null is passed on to scheduleAutoScroll.
                        val delay: Long? = viewPagerData?.autoScrollDuration?.toLong()
                        scheduleAutoScroll(delay)
                    }
                }

            10 ->
                with(target as ViewPager2OverflowIndicator) {
                    val defaultRadius =
                        resources
                            .getDimension(R.dimen.sushi_corner_radius_large)
                    // Half the height gives a pill shape; for example a height of 40 gives a
                    // radius of 20. A height of 0 or 1 gives 0 after integer division, so
                    // defaultRadius is used instead.
                    val radius = height.div(2).toFloat()
                    val corners = if (radius > 0) radius else defaultRadius

                    AtomicViewUtils.setCornerBackground(corners, accentColor, this)
                }

            else -> {
                with(target as ZAutoScrollerHelperImpl) {
                    // The position is incremented before the check. This means the reset happens
                    // on the run that would reach 500.
                    scrollPosition++
                    when {
                        // An infinite adapter jumps back to the start after 500 positions
                        recyclerView.adapter is InfiniteUniversalAdapter &&
                            scrollPosition ==
                            500
                        -> {
                            val position = 0
                            scrollPosition = position
                            // scrollToPosition jumps with no animation, while the other branch
                            // scrolls smoothly to the new position.
                            recyclerView.scrollToPosition(position)
                        }

                        else -> recyclerView.smoothScrollToPosition(scrollPosition)
                    }
                }
            }
        }
    }
}
