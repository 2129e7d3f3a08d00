package com.zomato.chatsdk.chatuikit.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The overlay of an image bubble's transfer: a spinning ring around an icon that says what a tap
 * does (stop the transfer, upload or download the image).
 */
class ImageBubbleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Icon(val iconRes: Int) {
        STOP_ICON(R.string.icon_font_square_box),
        UPLOAD_ICON(R.string.icon_font_upload),
        DOWNLOAD_ICON(R.string.icon_font_download),
    }

    private val ring = ProgressBar(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }
    private val iconView = ZIconFontTextView(context).also {
        it.setTextColor(ChatUiKit.getColor(R.color.sushi_white))
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The stop icon spins the ring (a transfer runs); upload and download wait for a tap. */
    fun setIcon(icon: Icon) {
        iconView.setText(icon.iconRes)
        ring.visibility = if (icon == Icon.STOP_ICON) VISIBLE else GONE
    }
}
