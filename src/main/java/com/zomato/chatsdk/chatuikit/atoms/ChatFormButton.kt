/*
 * Holds a form button's data and its listener in two fields that are set separately. setData draws
 * the icons, text, background and border, or hides the view when the data is null. setInteraction
 * only stores the listener. The click listeners are registered once in init and read both fields
 * at click time, so setData and setInteraction may be called in either order and replaced later.
 */
package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * One button of a chat form: an optional icon, its text and an optional icon after it, on the
 * data's background and border. A click on the button runs its primary action, a click on the
 * icon after the text its secondary one; both hand on the data's action.
 */
class ChatFormButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    /**
     * Both callbacks receive the data's action, not the data itself; neither is called while the
     * data, its action or the interaction is null.
     */
    interface Interaction {
        fun onPrimaryAction(item: Any)
        fun onSecondaryAction(item: Any)
    }

    private var buttonData: ChatFormButtonData? = null
    private var buttonInteraction: Interaction? = null

    val data: ChatFormButtonData? get() = buttonData
    val interaction: Interaction? get() = buttonInteraction

    private val prefixIconView = ZIconFontTextView(ctx, null)
    private val textView = ZTextView(ctx)
    private val suffixIconView = ZIconFontTextView(ctx, null)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        addView(prefixIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
        })
        // Zero width with weight 1 gives the text all space left by the icons, which keeps the
        // suffix icon at the end.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(suffixIconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { buttonData?.action?.let { buttonInteraction?.onPrimaryAction(it) } }
        // The suffix icon has its own listener, so a tap on it goes to the secondary action and
        // not to the row's primary one.
        suffixIconView.setOnClickListener { buttonData?.action?.let { buttonInteraction?.onSecondaryAction(it) } }
    }

    fun setInteraction(interaction: Interaction?) {
        buttonInteraction = interaction
    }

    fun setData(data: ChatFormButtonData?) {
        buttonData = data
        // Null hides the button and returns before redrawing; buttonData is already null, so
        // clicks do nothing until new data arrives.
        visibility = if (data == null) View.GONE else View.VISIBLE
        data ?: return
        AtomicViewUtils.setIconData(prefixIconView, data.prefixIcon)
        AtomicViewUtils.setIconData(suffixIconView, data.suffixIcon)
        // Text size falls back to type 13 when no size comes from the font, and the colour falls
        // back to 0.
        AtomicViewUtils.setTextData(
            textView,
            ZTextData.create(
                type = data.font?.let(AtomicViewUtils::buildTextSize) ?: 13,
                text = data.text,
                customColor = ChatUiKit.resolveColor(data.color) ?: 0,
            )
        )
        // A missing background or border colour becomes transparent, so the border still takes its
        // width but shows nothing.
        AtomicViewUtils.setBackgroundWithBorder(
            this,
            ChatUiKit.resolveColor(data.bgColorData) ?: Color.TRANSPARENT,
            ChatUiKit.getDimension(R.dimen.sushi_corner_radius),
            ChatUiKit.resolveColor(data.borderColorData) ?: Color.TRANSPARENT,
            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
        )
    }
}
