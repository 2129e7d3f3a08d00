/*
 * Shows an owner avatar beside a Lottie typing animation in a horizontal row, filled from
 * TypingBubbleData through the DataBindable setData hook. The init block inflates the layout into
 * this view and keeps the two child views, which setData then sizes and binds.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class TypingBubbleView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes), DataBindable<TypingBubbleData> {

    val ownerImageView: ZRoundedImageView
    val typingAnimationView: ZLottieAnimationView

    init {
        val root =
            View.inflate(ctx, R.layout.chat_typing_bubble, this)
        ownerImageView = root.findViewById(R.id.typing_owner_image)
        typingAnimationView = root.findViewById(R.id.bubble_typing_animation)
        orientation = HORIZONTAL
    }

    override fun setData(data: TypingBubbleData?) {
        // Null data returns early, so the views keep whatever was bound to them before.
        data ?: return

        // In both pairs the view is sized first from the data and the given width and height
        // dimens, and only then is its content bound.
        LayoutUtils.setImageViewSize(ownerImageView, data.ownerImage, R.dimen.size_28, R.dimen.size_28)
        AtomicViewUtils.loadImageWithCallback(ownerImageView, data.ownerImage)

        LayoutUtils.setAnimationViewSize(typingAnimationView, data.typingAnimation, R.dimen.size_20, R.dimen.dimen_10)
        ZLottieAnimationView.bindAnimationData(
            typingAnimationView,
            data.typingAnimation
        )
    }
}
