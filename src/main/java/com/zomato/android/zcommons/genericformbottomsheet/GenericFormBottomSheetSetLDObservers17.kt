/*
 * Shows the sticky bottom snippet when data arrives and hides its container when the data is null.
 * With data, it binds the snippet through bindStickySnippet and rounds the outlines with the base
 * spacing radius. It then restyles the bottom button and slides the container in, keeping the
 * animator in bottomAnimator.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.res.ColorStateList
import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.LocationSnippetViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class GenericFormBottomSheetSetLDObservers17(private val sheet: GenericFormBottomSheet) : Lambda<Unit>(1),
    Function1<BottomStickySnippetData?, Unit> {
    override fun invoke(data: BottomStickySnippetData?) {
        var executed = false

        if (data != null) {
            sheet.bottomStickyContainer?.let {
                // The helper is created only for its side effects on the container.
                LocationSnippetViewHolder(
                    it,
                    GenericFormActionListener(sheet)
                )
            }
            sheet.bindStickySnippet(data)
            // Rounds the outline with radius sushi_spacing_base converted to a float, passing 0 as
            // the second argument.
            AtomicViewUtils.applyOutlineRadius(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
                0,
                sheet.bottomStickyContainer
            )
            AtomicViewUtils.applyOutlineRadius(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
                0,
                sheet.bottomStickyLayout
            )
            AtomicViewUtils.applyOutlineRadius(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat(),
                0,
                sheet.bottomStickyContainer
            )
            // The enabled state uses the button's own buttonColor. The empty state set matches
            // every other state, such as disabled, and uses grey 300. The first matching set wins,
            // so the enabled entry must come first.
            sheet.bottomButton.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(
                    sheet.bottomButton.buttonColor,
                    ResourceUtils.getColor(R.color.sushi_grey_300)
                )
            )
            // A single empty state set makes the text white in every state.
            sheet.bottomButton.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(ResourceUtils.getColor(R.color.sushi_white))
                )
            )
            // AnimatorUtil.slideIn gets 300 and the size_60 dimension in pixels. Without a
            // container the animator is null, so nothing is stored or started.
            val animator = sheet.bottomStickyContainer?.let { container ->
                val radius = sheet.resources.getDimension(R.dimen.size_60)
                AnimatorUtil.slideIn(container, 300, radius)
            }
            sheet.bottomAnimator = animator
            animator?.start()
            // Any non-null data ends here, so only null data reaches the hiding step below.
            executed = true
        }

        if (!executed) {
            sheet.bottomStickyContainer?.visibility = View.GONE
        }
    }
}
