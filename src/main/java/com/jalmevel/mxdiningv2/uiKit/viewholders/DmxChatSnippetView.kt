/*
 * Draws one chat message as a speech bubble with up to three images and aligns it left or right
 * according to the data's direction. The constructor inflates the layout into this frame and
 * attaches a click handler to each image slot. setData later fills the text, images, alignment and
 * bubble colors. Image clicks reach the listener only when the clicked image's tag holds an
 * ActionItemData; any other tag, or no tag, is ignored.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.ChatBubbleBaseBinding
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.snippets.ChatBubbleBackground
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class DmxChatSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    listener: ChatImageClickListener? = null
) : FrameLayout(ctx, attrs, defStyleAttr, defStyleRes), DataBindable<DmxChatSnippetData> {
    private var binding: ChatBubbleBaseBinding
    /**
     * Holds the last value passed to setData, even when that value is null.
     */
    @JvmField var data: DmxChatSnippetData? = null
    @JvmField var listener: ChatImageClickListener? = null

    init {
        // Inside init the name listener refers to the constructor parameter, so the click lambdas
        // below call that parameter rather than reading this field when the click happens.
        this.listener = listener
        binding = ChatBubbleBaseBinding.inflate(LayoutInflater.from(ctx), this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        if (binding != null) {
            val imageView: View? = binding.leadingImage
            if (imageView != null) {
                // A click forwards the tag's ActionItemData, while a missing or differently typed
                // tag makes the click do nothing. The middle and trailing slots repeat this
                // pattern.
                imageView.setOnClickListener {
                    binding.leadingImage?.tag?.let {
                        if (it is ActionItemData) {
                            listener?.onDmxChatImageClicked(it)
                        }
                    }
                }
            }
        }
        if (binding != null) {
            val imageView2: View? = binding.middleImage
            if (imageView2 != null) {
                imageView2.setOnClickListener {
                    binding.middleImage?.tag?.let {
                        if (it is ActionItemData) {
                            listener?.onDmxChatImageClicked(it)
                        }
                    }
                }
            }
        }
        if (binding != null) {
            val imageView3: View? = binding.trailingImage
            if (imageView3 != null) {
                imageView3.setOnClickListener {
                    binding.trailingImage?.tag?.let {
                        if (it is ActionItemData) {
                            listener?.onDmxChatImageClicked(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores newData first, so a null still clears data, but then returns before touching any
     * views, which keep the previous message's content.
     */
    override fun setData(newData: DmxChatSnippetData?) {
        data = newData
        if (newData == null) return

        val binding = binding ?: return

        AtomicViewUtils.setZTextData(
            view = binding.title,
            zTextData = ZTextData.create(
                type = 13,
                textData = newData.titleData
            )
        )

        AtomicViewUtils.setZTextData(
            view = binding.subtitle,
            zTextData = ZTextData.create(
                type = 13,
                textData = newData.subtitleData
            )
        )

        AtomicViewUtils.setZTextData(
            view = binding.subtitle2,
            zTextData = ZTextData.create(
                type = 13,
                textData = newData.subtitle2Data
            )
        )

        // Images map to slots by index: 0 is leading, 1 is middle and 2 is trailing. With a
        // two-image list, getOrNull(2) gives null for the trailing slot, and images past index 2
        // are never bound.
        binding.leadingImage?.let { imageView ->
            AtomicViewUtils.bindImageOrHide(
                imageView = imageView,
                data = newData.images?.getOrNull(0),
                ratio = null
            )
        }

        binding.middleImage?.let { imageView2 ->
            AtomicViewUtils.bindImageOrHide(
                imageView = imageView2,
                data = newData.images?.getOrNull(1),
                ratio = null
            )
        }

        binding.trailingImage?.let { imageView3 ->
            AtomicViewUtils.bindImageOrHide(
                imageView = imageView3,
                data = newData.images?.getOrNull(2),
                ratio = null
            )
        }

        // Only the exact, case-sensitive string "right" counts as the right side; "Right", any
        // other value, or null falls to the left layout and colors.
        val isSenderRight = newData.direction == "right"

        // Aligns the bubble's root layout to the end or start edge of this full-width frame.
        AtomicViewUtils.setLayoutGravity(
            view = binding.rootLayout,
            gravity = if (isSenderRight) Gravity.END else Gravity.START
        )

        // The tip and its side change the bubble's drawn shape, so invalidate forces a redraw with
        // the new settings.
        binding.bubbleBackground?.let { background ->
            background.drawTip = true
            background.bubbleDirection = if (isSenderRight) {
                ChatBubbleBackground.BubbleDirection.RIGHT
            } else {
                ChatBubbleBackground.BubbleDirection.LEFT
            }
            background.invalidate()
        }

        // The same side color feeds the drawable's color filter, the fill and the shadow, so all
        // three calls must keep choosing it the same way.
        binding.bubbleBackground?.background?.colorFilter =
            ChatViewHelper.getColorFilter(
                ChatUiKit.getColor(if (isSenderRight) R.color.speech_bubble_right
                else R.color.speech_bubble_left))

        binding.bubbleBackground?.setBgColor(
            color = if (isSenderRight) {
                ChatUiKit.getColor(R.color.speech_bubble_right)
            } else {
                ChatUiKit.getColor(R.color.speech_bubble_left)
            }
        )

        binding.bubbleBackground?.setShadowColor(
            color = if (isSenderRight) {
                ChatUiKit.getColor(R.color.speech_bubble_right)
            } else {
                ChatUiKit.getColor(R.color.speech_bubble_left)
            }
        )
    }

    interface ChatImageClickListener {
        fun onDmxChatImageClicked(action: ActionItemData?)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
