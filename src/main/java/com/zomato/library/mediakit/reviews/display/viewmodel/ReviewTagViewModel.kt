/*
 * Wraps one review tag and an optional click listener for a tag pill view, and builds that pill's
 * background. The drawable takes the tag's own fill and border colours when they resolve, and
 * otherwise uses the caller's default colour resources. The corner radius depends on the tag's
 * shape.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import android.content.Context
import android.graphics.drawable.GradientDrawable
import com.application.zomato.partner.dining.R
import com.google.android.gms.common.api.internal.AppCommunicatorHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.DrawableBuilder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.ReviewTagShapes

class ReviewTagViewModel(@JvmField val tag: ReviewTag, @JvmField val clickListener: ReviewTagClickListener?) : ViewModel() {

    /**
     * defaultBackground and defaultBorderColor are colour resource ids, used only when the tag's
     * colour value does not resolve, that is when resolveColorWithAlpha returns null.
     */
    fun buildBackgroundDrawable(defaultBackground: Int, defaultBorderColor: Int): GradientDrawable {
        // Colours are resolved against the context held by AppCommunicatorHolder, not a view's
        // context.
        val bgColor = AtomicViewUtils.resolveColorWithAlpha(AppCommunicatorHolder.getInstance().context as Context, tag.bgColor)
                ?: ResourceUtils.getColor2(defaultBackground)
        val borderColor = AtomicViewUtils.resolveColorWithAlpha(AppCommunicatorHolder.getInstance().context as Context, tag.borderColor)
                ?: ResourceUtils.getColor2(defaultBorderColor)
        val builder = DrawableBuilder()
        builder.fillColor = bgColor
        // Rounded-corner tags get the nano spacing as radius; every other shape gets the
        // action-item drawable size as radius.
        builder.cornerRadius =
                if (tag.reviewTagShapes == ReviewTagShapes.RECT_ROUNDED_CORNER)
                    ResourceUtils.getDimension3(R.dimen.sushi_spacing_nano)
                else
                    ResourceUtils.getDimension3(R.dimen.sushi_action_item_drawable_size)
        builder.borderColor = borderColor
        builder.borderWidth = ResourceUtils.getDimension3(R.dimen.half_dp).toInt()
        // The builder only collects values; a plain GradientDrawable is built from them.
        val erd = GradientDrawable()
        //as of now only setting background, no settings for on press and disabled/enabled states
        erd.shape = GradientDrawable.RECTANGLE
        erd.setColor(builder.fillColor)
        // A zero radius keeps square corners and a zero border width adds no stroke.
        if (builder.cornerRadius > 0f) {
            erd.cornerRadius = builder.cornerRadius
        }
        if (builder.borderWidth > 0) {
            erd.setStroke(builder.borderWidth, builder.borderColor)
        }
        return erd
    }

    /**
     * Receives the tag of the clicked pill.
     */
    interface ReviewTagClickListener {
        fun onTagClick(tag: ReviewTag)

    }
}
