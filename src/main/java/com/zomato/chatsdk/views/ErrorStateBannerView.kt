/*
 * Shows a horizontal banner with a left icon, markdown text and a right button, with a red
 * background and white text unless the data says otherwise. The init block inflates the layout,
 * caches the three child views and sets gravity, orientation and padding. setData stores the data
 * and pushes each part into its child view, filling in fixed colours where the data leaves them
 * null. setInteraction attaches one click listener to the button, and that listener reads
 * bannerData at click time. So setData and setInteraction can be called in either order, and
 * clicks that come before any data is set are dropped.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class ErrorStateBannerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ErrorStateBannerView.Companion.DEFAULT_FLAGS,
    defStyleRes: Int = ErrorStateBannerView.Companion.DEFAULT_FLAGS
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Assigning this directly only changes what a button click reports, and nothing is redrawn;
     * setData is what both stores it and refreshes the views.
     */
    var bannerData: ErrorStateBannerData? = null

    /**
     * These are colour resource ids, not colour ints: the background id goes through
     * ChatUiKit.getColor, and the text id is handed to ZTextData.
     */
    private val backgroundColorRes: Int
    private val textColorRes: Int

    /**
     * These are nullable because findViewById gives null when the id is missing, and each setter
     * then skips its view.
     */
    private val bannerText: ZTextView?
    private val leftIcon: ZIconFontTextView?
    private val rightButton: ZButton?

    init {
        // The layout must be inflated into this view before the findViewById calls below, or they
        // would find nothing.
        View.inflate(getContext(), R.layout.error_state_banner, this)

        backgroundColorRes = R.color.sushi_red_600
        textColorRes = R.color.sushi_white
        bannerText = findViewById(R.id.banner_text)
        leftIcon = findViewById(R.id.left_banner_icon)
        rightButton = findViewById(R.id.right_banner_button)

        setGravity(Gravity.CENTER_VERTICAL)
        setOrientation(HORIZONTAL)
        AtomicViewUtils.setPaddingFromResources(
            this,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_macro,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_macro
        )
    }

    /**
     * This overloads View.setBackgroundColor(Int) with a ColorData parameter and calls the Int
     * version. When ChatUiKit.resolveColor yields null, it falls back to sushi_red_600.
     */
    private fun setBackgroundColor(data: ColorData?) {
        val backgroundColor: Int = ChatUiKit.resolveColor(data) ?: ChatUiKit.getColor(
            backgroundColorRes
        )
        setBackgroundColor(backgroundColor)
    }

    /**
     * The text colour is always textColorRes, whatever the data holds, and markdown is enabled.
     */
    private fun setBannerText(data: TextData?) {
        bannerText?.let {
            AtomicViewUtils.applyTextData(
                it,
                ZTextData.create(
                    type = 12,
                    data = data,
                    textColor = textColorRes,
                    isMarkdown = true
                )
            )
        }
    }

    /**
     * The icon's default colour matches the text colour, so an icon without its own colour stays
     * white like the text.
     */
    private fun setLeftIcon(data: IconData?) {
        val iconColor: Int = ChatUiKit.getColor(textColorRes)
        AtomicViewUtils.setIconData(leftIcon, data, defaultIconColor = iconColor)
    }

    private fun setRightButtonData(data: ButtonData?) {
        rightButton?.apply {
            // apply changes the caller's ButtonData in place and fills only the colours that are
            // null, so the defaults stay on that object afterwards. A null data is passed through
            // as null.
            setButtonData(data?.apply {
                color = color ?: ColorData(
                    "white",
                    "900"
                )
                bgColor = bgColor ?: ColorData(
                    "red",
                    "600"
                )
                borderColor = borderColor ?: ColorData(
                    "white",
                    "900"
                )
            }, R.dimen.dimen_0)
        }
    }

    /**
     * A null argument passes null to every part, so each part falls back to its defaults and the
     * stored bannerData becomes null.
     */
    fun setData(data: ErrorStateBannerData?) {
        bannerData = data
        setLeftIcon(data?.leftIconData)
        setBannerText(data?.bannerText)
        setRightButtonData(data?.rightButtonData)
        setBackgroundColor(data?.backgroundColor)
    }

    fun setInteraction(interaction: ButtonClickListener) {
        // This replaces any earlier listener on the button, and it does nothing when bannerData is
        // null at click time.
        rightButton?.setOnClickListener {
            bannerData?.let {
                interaction.onButtonClick(it)
            }
        }
    }

    interface ButtonClickListener {
        fun onButtonClick(data: ErrorStateBannerData)
    }

    companion object {
        /**
         * Zero is used for both defStyleAttr and defStyleRes, which on Android means no default
         * style is applied.
         */
        const val DEFAULT_FLAGS: Int = 0
    }
}
