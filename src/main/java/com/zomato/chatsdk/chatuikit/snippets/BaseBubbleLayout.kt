package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2

/**
 * Base layout for chat bubbles.
 */

abstract class BaseBubbleLayout @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    defStyleRes: Int = DEFAULT_FLAG,
    val collectionData: ChatCollectionData.ChatCollectionInteraction? = null
) : LinearLayout(ctx, set, defStyleAttr, defStyleRes) {

    /**
     * data : holds the configs
     */
    abstract val data: BaseBubbleData?

    /**
     * sets general layout params to the view. like
     * 1. marginTop
     * 2. matchParent
     * basic idea is to apply Necessary GlobalLayoutParams to the LinearLayout
     * @param data : baseData object
     */
    fun setBaseLayoutParams(data: BaseBubbleData?) {

        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Larger spacing when isLastMessageInCollection is true or null and isLastMessageInWindow
        // is not true. A null data gives size14; isLastMessageInCollection = false gives size_6.
        val layoutConfig = LayoutConfigData(
            marginTop = when {
                (data?.isLastMessageInCollection != false && data?.isLastMessageInWindow != true)->R.dimen.size14

                else -> R.dimen.size_6
            }
        )
        // The chosen value is applied through applyPaddingData.
        AtomicViewUtils.applyPaddingData(this, layoutConfig)

        // Assigning layoutParams requests a new layout with the width and height above.
        layoutParams = params
    }

    companion object {
        /**
         * Zero tells the View constructor not to look up a default style attribute or resource.
         */
        const val DEFAULT_FLAG = 0

        /**
         * Applies Bubble Styling configs to ChatBubbleBackground
         *
         * @param bgView       targeted ChatBubbleBackground view
         * @param data         baseData for determining OwnerType of Sender
         * @param applyShadow  boolean to set/reset shadow flag on provided bg view
         */
        fun applyBubbleStyle(
            bgView: ChatBubbleBackground?,
            data: BaseBubbleData?,
            applyShadow: Boolean
        ) {
            val ownerType = data?.owner?.ownerType
            // With no owner type, the background keeps its previous shadow and tail.
            if (ownerType != null) {
                ChatUiKit.getProvider().getBubbleConfig()
                bgView?.apply {
                    // Get pointer direction from enum value based on owner type
                    val direction = ownerType.tailDirection

                    isShadowEnabled = applyShadow
                    bubbleDirection = direction
                    // Redraws so the new tail and shadow take effect.
                    invalidate()
                }
            }
        }

        fun bindAvatar(avatar: ZRoundedImageView, userBox: ImageData?, rigible: Boolean) {
            AtomicViewUtils.resizeImageView(avatar, userBox, R.dimen.size_28, R.dimen.size_28)
            AtomicViewUtils.loadImageWithCallback(avatar, userBox, null, null)
            // INVISIBLE keeps the avatar's layout space; an avatar already GONE stays GONE.
            if (!rigible && avatar.visibility == View.VISIBLE) {
                avatar.visibility = View.INVISIBLE
            }
        }

        fun bindTimestamp(stamp: ZTextView, data: BaseBubbleData?) {
            // A null data still shows the timestamp.
            if (data?.shouldShowTimestamp == true || data == null) {
                AtomicViewUtils.applyTextDataHidden(
                    stamp,
                    ZTextData.create(21, data?.timeData, null, null, null, null, null, 0, R.color.sushi_grey_600)
                )
            } else {
                stamp.visibility = View.GONE
            }
        }

        fun bindReactionIcon(reactionIcon: ZIconFontTextView, data: BaseBubbleData?) {

            // get user reaction data if applicable
            val reactionData = ListUtils2.getSafely(0, data?.bubbleReactionIcon?.reactionIcons)

            // apply data for render reaction on chat bubble
            AtomicViewUtils.setZIconData(
                reactionIcon,
                ZIconData.create(reactionData, null, R.color.sushi_grey_600, null)
            )

            reactionData?.let {
                // Align the reaction icon to the end for receiver bubbles, else to the start
                val layoutParams = reactionIcon.layoutParams
                // Gravity changes only when the parent is a FrameLayout; otherwise this is null
                // and the layout params stay untouched.
                val frameParams = layoutParams as? FrameLayout.LayoutParams

                if (data?.owner?.ownerType == OwnerType.RECEIVER) {
                    frameParams?.gravity = Gravity.END
                    // Reassigning the same params makes the view pick up the changed gravity.
                    frameParams?.let { params: FrameLayout.LayoutParams ->
                        reactionIcon.layoutParams = params
                    }
                } else {
                    frameParams?.gravity = Gravity.START
                    frameParams?.let { params: FrameLayout.LayoutParams ->
                        reactionIcon.layoutParams = params
                    }
                }

                // apply background and border colors on the reaction icon view
                val solidColor = ChatUiKit.resolveColor(it.bgColor)
                    ?: ChatUiKit.getColor(R.color.sushi_color_white)

                val borderData = it.border
                // Only the first border color is used, falling back to grey_300.
                val border = ChatUiKit.resolveColor(ListUtils2.getSafely(0, borderData?.colors))
                    ?: ChatUiKit.getColor(R.color.sushi_grey_300)

                AtomicViewUtils.setBackgroundWithBorder(
                    reactionIcon, solidColor, 0, border, ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
                )
            }

        }
    }

    /**
     * updates LongClickListener of the Desired gestureView
     * @param view : custom gesture for interaction
     */
    // A bubble without data still consumes the long press but does nothing.
    fun setOnLongClickListener(view: View) =
        view.setOnLongClickListener {
            data?.let { collectionData?.onBubbleLongPressed(it, y) }
            true
        }
}
