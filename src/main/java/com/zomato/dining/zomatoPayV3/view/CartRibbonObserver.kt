/*
 * Fills the cart footer from observed values: type 0 binds progress data to the fragment's dine
 * action view, and any other type binds an optional ribbon, hiding the footer when it is null. A
 * ribbon sets the footer's color, primary text, optional secondary text, gravity and logo. The
 * view model's shouldHidePaymentButton check is asked separately at each use; it hides the footer
 * and the secondary text and skips the card styling.
 */
package com.zomato.dining.zomatoPayV3.view

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class CartRibbonObserver(
    private val type: Int,
    private val fragment: ZomatoPayV3CartFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            // Reading the lazy view here creates it on the first progress emission.
            0 -> fragment.dineActionView.value.bind(value as DineActionProgressData)
            else -> {
                val data = value as ZomatoPayV3CartPageResponse.RibbonData?
                if (data != null) {
                    fragment.binding.let { binding ->
                        binding.footerContainer.visibility = if (fragment.cartViewModel.shouldHidePaymentButton()) View.GONE else View.VISIBLE
                        // The ribbon color is resolved only when the fragment has a context;
                        // otherwise a fixed fallback color resource is used.
                        binding.footerContainer.setBackgroundColor(
                            fragment.context?.let { context ->
                                AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
                            } ?: ResourceUtils.getColor(R.color.sushi_purple_100)
                        )

                        AtomicViewUtils.setZTextData(
                            binding.primaryText,
                            ZTextData.Companion.create(
                                22,
                                data.titleData,
                                null,
                                null,
                                null,
                                null,
                                null,
                                0,
                                R.color.sushi_purple_500
                            )
                        )

                        val header = data.header
                        // Secondary text needs both a header and a header title; a header without
                        // a title hides it just as a missing header does.
                        if (header != null && header.titleData != null) {
                            binding.secondaryText.visibility = if (fragment.cartViewModel.shouldHidePaymentButton()) View.GONE else View.VISIBLE
                            AtomicViewUtils.setZTextData(
                                binding.secondaryText,
                                ZTextData.Companion.create(
                                    12,
                                    header.titleData,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    0,
                                    R.color.sushi_white
                                )
                            )
                            binding.secondaryText.compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                            // Card background and rounded corners are applied only while the
                            // payment button shows; the same radius is clipped onto the footer
                            // outline and handed to the fragment.
                            if (!fragment.cartViewModel.shouldHidePaymentButton()) {
                                binding.cardContainer.setBackgroundColor(
                                    fragment.context?.let { context ->
                                        AtomicViewUtils.resolveColorWithAlpha(context, header.bgColor)
                                    } ?: ResourceUtils.getColor(R.color.sushi_corn_200)
                                )
                                val cornerRadius = fragment.cornerRadius
                                AtomicViewUtils.applyOutlineRadius(cornerRadius, 0, binding.footerContainer)
                                fragment.setCornerRadius(cornerRadius)
                            }
                        } else {
                            binding.secondaryText.visibility = View.GONE
                        }
                        // Gravity follows the title's alignment, falling back to start and
                        // vertically centered when the title or its alignment is missing.
                        binding.footerContainer.gravity =
                            data.titleData?.alignment?.let { AtomicViewUtils.getGravity(it) }
                                ?: (Gravity.START or Gravity.CENTER_VERTICAL)
                        AtomicViewUtils.bindImageOrHide(binding.logoImage, data.imageData, null)
                    }
                } else {
                    // A null ribbon hides only the footer container; text and colors set earlier
                    // stay on the hidden views.
                    fragment.binding.footerContainer.visibility = View.GONE
                }
            }
        }
    }
}
