/*
 * Renders a bordered card for an agent: name, subtitle, an optional Lottie animation, an avatar,
 * an unread-count badge and two action buttons, each with a separate icon view. The constructor
 * inflates the layout into itself and looks up every child once. setData then binds an
 * AgentDetailsViewData in one pass and can be called again to rebind. The button setters fill
 * missing ButtonData and icon fields with defaults in place, so the caller's objects keep those
 * defaults afterwards.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.data.AgentDetailsViewData
import com.zomato.chatsdk.chatuikit.molecules.data.MessageCountData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class AgentDetailsView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
    defStyleRes: Int = DEFAULT_FLAGS
) : ConstraintLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Zero for both style parameters means no default style attribute or style resource is
         * applied.
         */
        const val DEFAULT_FLAGS = 0
    }

    interface AgentDetailsInteraction {
        fun onChatClicked()
        fun onCallClicked()
    }

    /**
     * Each child is nullable and stays null when the inflated layout lacks that id; every use
     * below checks for null first.
     */
    @JvmField
    val agentNameView: ZTextView?
    @JvmField
    val agentSubtitleView: ZTextView?
    @JvmField
    val chatButton: ZButton?
    @JvmField
    val callButton: ZButton?
    @JvmField
    val agentImageView: ZCircularImageView?
    @JvmField
    val subtitleLottieView: ZLottieAnimationView?
    @JvmField
    val chatIconView: ZIconFontTextView?
    @JvmField
    val callIconView: ZIconFontTextView?
    @JvmField
    val callButtonContainer: LinearLayout?
    @JvmField
    val messageCountView: ZTextView?

    init {
        // Inflating with this view as root adds the layout's children to it. This must happen
        // before the lookups below, or they all return null.
        View.inflate(ctx, R.layout.chat_agent_details_view, this)

        agentNameView = findViewById(R.id.agent_name)
        agentSubtitleView = findViewById(R.id.agent_subtitle)
        chatButton = findViewById(R.id.chat_button)
        callButton = findViewById(R.id.call_button)
        agentImageView = findViewById(R.id.agent_image)
        subtitleLottieView = findViewById(R.id.subtitle_lottie)
        chatIconView = findViewById(R.id.chat_icon)
        // Kept as a local because only its click listener below refers to it.
        val chatButtonContainer: LinearLayout? = findViewById(R.id.chat_button_container)
        callIconView = findViewById(R.id.call_icon)
        callButtonContainer = findViewById(R.id.call_button_container)
        messageCountView = findViewById(R.id.message_count)

        // Built from ChatUiKit's colour and dimension helpers, so ChatUiKit.application must be
        // set before this view is constructed, or construction throws
        // ChatUiKitInitializationException.
        AtomicViewUtils.setRoundedBackgroundWithBorder(
            this,
            ChatUiKit.getColor(R.color.sushi_white),
            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            ChatUiKit.getColor(R.color.sushi_grey_300),
            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )

        chatButtonContainer?.setOnClickListener {
        }
        chatButton?.setOnClickListener {

        }

        callButtonContainer?.setOnClickListener {

        }
        callButton?.setOnClickListener {

        }
    }

    fun setInteraction(interaction: AgentDetailsInteraction) {
    }

    /**
     * Binds text, then animation, badge, left button, right button and avatar. The animation and
     * the badge hide themselves when their data is absent, so a rebound view does not keep the
     * previous agent's state.
     */
    fun setData(data: AgentDetailsViewData) {
        agentNameView?.let {
            AtomicViewUtils.applyTextDataHidden(
                it,
                ZTextData.Companion.create(
                    type = 24,
                    value = data.agentName,
                    textColor = R.color.sushi_black
                )
            )
        }

        agentSubtitleView?.let {
            AtomicViewUtils.applyTextDataHidden(
                it,
                ZTextData.Companion.create(
                    type = 23,
                    value = data.agentSubtitle,
                    textColor = R.color.sushi_grey_600
                )
            )
        }

        // Lottie Handling
        if (data.lottieUrl != null && subtitleLottieView != null) {
            // The smart cast works because subtitleLottieView is a val. The else branch also hides
            // the view when the URL is null.
            subtitleLottieView.visibility = VISIBLE
            subtitleLottieView.setAnimationFromUrl(data.lottieUrl)
        } else {
            subtitleLottieView?.visibility = GONE
        }

        setMessageCount(data.messageCount)
        setLeftButtonData(data.leftButton)
        setRightButtonData(data.rightButton)

        agentImageView?.let { AtomicViewUtils.bindImageOrHide(it, data.agentImage, null) }
    }

    /**
     * Fills in a font size of "800" and a blue 500 colour only where the icon leaves them unset.
     * It writes into the caller's IconData, so a later call sees these as if they had been
     * supplied.
     */
    private fun setLeftButtonData(data: ButtonData?) {
        chatIconView?.let {
            val iconData = data?.prefixIcon
            if (iconData != null) {
                iconData.fontSize = iconData.fontSize ?: "800"
                iconData.color =
                    iconData.color ?: ColorData("blue", "500")
            }
            AtomicViewUtils.setIconData(it, iconData)
        }

        // Must run after the icon view is bound, because prefixIcon is cleared here while the
        // button is bound, then put back so a later call with the same ButtonData still has it.
        chatButton?.let {
            val savedIcon = data?.prefixIcon
            if (data != null) {
                // The "text" type, "medium" size and blue 500 defaults are written into the
                // caller's ButtonData and stay there after this returns.
                data.type = data.type ?: "text"
                data.size = data.size ?: "medium"
                data.color = data.color ?: ColorData("blue", "500")
                data.prefixIcon = null
            }
            it.setButtonData(data, R.dimen.dimen_0)
            data?.prefixIcon = savedIcon
        }
    }

    /**
     * Uses the same defaulting and separate icon handling as setLeftButtonData, and also sets the
     * enabled state of the call side.
     */
    fun setRightButtonData(data: ButtonData?) {
        callIconView?.let {
            val iconData = data?.prefixIcon
            if (iconData != null) {
                iconData.fontSize = iconData.fontSize ?: "800"
                iconData.color =
                    iconData.color ?: ColorData("blue", "500")
            }
            AtomicViewUtils.setIconData(it, iconData)
        }

        callButton?.let {
            val savedIcon = data?.prefixIcon
            if (data != null) {
                data.type = data.type ?: "text"
                data.size = data.size ?: "medium"
                data.color = data.color ?: ColorData("blue", "500")
                // Set prefix icon to null as we use the separate ZIconFontTextView
                data.prefixIcon = null
            }
            it.setButtonData(data, R.dimen.dimen_0)
            // Restored so that the same ButtonData passed again still carries its icon for
            // callIconView above.
            data?.prefixIcon = savedIcon
        }

        // Only the value 1 disables. Null data, a null flag or any other number takes the else
        // branch, which re-enables all three views.
        if (data?.isActionDisabled == 1) {
            callButton?.isEnabled = false
            callIconView?.isEnabled = false
            callButtonContainer?.isEnabled = false

            // Runs after the icon is bound above, so the grey overrides that colour. If grey 500
            // does not resolve, the icon keeps its bound colour.
            ChatUiKit.resolveColor(ColorData("grey", "500"))?.let { disabledColor ->
                callIconView?.setTextColor(disabledColor)
            }
        } else {
            callButton?.isEnabled = true
            callIconView?.isEnabled = true
            callButtonContainer?.isEnabled = true
        }
    }

    /**
     * Null data hides the badge; otherwise the count's text form is shown, so a count of 3 shows
     * "3".
     */
    private fun setMessageCount(data: MessageCountData?) {
        val container = messageCountView

        val hasValidCount = (data != null)

        if (data != null) {
            container?.visibility = VISIBLE

            container?.text = data.count.toString()

            // The text colour changes only when data.color resolves; otherwise the badge keeps the
            // colour it already had.
            ChatUiKit.resolveColor(
                data.color
            )?.let {
                container?.setTextColor(
                    it
                )
            }

            container?.let {
                // The background falls back to red 500 when bgColor is null or does not resolve.
                ChatViewHelper.setBackgroundColor(
                    it,
                    ChatUiKit.resolveColor(data.bgColor) ?: ChatUiKit.getColor(R.color.sushi_red_500)
                )
            }
        }

        if (!hasValidCount) {
            container?.visibility = GONE
        }
    }

}
