package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.AttachmentIconView
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon

/**
 * The chat screen's input row: the typed message with the message it replies to above it, an
 * attach icon on its left, and on its right a send icon, or a microphone while nothing is typed
 * and voice notes are on. Each tap is handed to [interaction] with the trimmed text and the reply.
 */
class MessageInputSnippet @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), AttachmentIconView.AttachmentClickListener {

    var interaction: MessageInputInteraction? = null

    val inputEditText: EditText?
    val overlayView: View?
    private val replyView: View?
    private val replyText: TextView?
    private val rightIcon: TextView?

    /** Whether the host lets voice notes be sent (the right icon then records while nothing is typed). */
    var isRecordingEnabled: Boolean = false
        set(value) {
            field = value
            updateRightIcon()
        }

    /** While false the row is greyed by its overlay and a send tap only reports that it is disabled. */
    var isInputEnabled: Boolean = true
        set(value) {
            field = value
            overlayView?.visibility = if (value) View.GONE else View.VISIBLE
        }

    /** The message this one answers; null hides the reply box. */
    var replyContainer: ReplyData? = null
        set(value) {
            field = value
            replyText?.text = value?.message?.text
            replyView?.visibility = if (value == null) View.GONE else View.VISIBLE
        }

    private var lastTypingStatus = TypingStatus.NOT_TYPING

    val hasText: Boolean
        get() = !inputEditText?.text?.toString()?.trim().isNullOrEmpty()

    init {
        orientation = VERTICAL
        View.inflate(ctx, R.layout.message_input_snippet, this)
        inputEditText = findViewById(R.id.input_edit_text)
        overlayView = findViewById(R.id.overlay_view)
        replyView = findViewById(R.id.reply_container)
        replyText = findViewById(R.id.reply_text)
        rightIcon = findViewById(R.id.right_icon)

        findViewById<View>(R.id.reply_cross)?.setOnClickListener { replyContainer = null }
        findViewById<View>(R.id.left_icon)?.setOnClickListener {
            interaction?.messageSnippetLeftIconClicked(getTypedText(), replyContainer)
        }
        rightIcon?.setOnClickListener { onRightIconClicked() }
        inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateRightIcon()
                // The status is sent only when it changes, not on every key.
                val status = if (hasText) TypingStatus.TYPING else TypingStatus.NOT_TYPING
                if (status != lastTypingStatus) {
                    lastTypingStatus = status
                    interaction?.onTypingStatusChanged(status)
                }
            }
        })
        updateRightIcon()
    }

    private fun isAudioInputAvailable(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)

    private fun getTypedText(): String = inputEditText?.text?.toString()?.trim() ?: ""

    private fun currentRightIconType(): RightIconTypes =
        if (isRecordingEnabled && isAudioInputAvailable() && !hasText) RightIconTypes.ICON_AUDIO
        else RightIconTypes.ICON_MESSAGE

    private fun updateRightIcon() {
        rightIcon?.setText(
            if (currentRightIconType() == RightIconTypes.ICON_AUDIO) R.string.chat_sdk_record
            else R.string.chat_sdk_send
        )
    }

    /**
     * A send with nothing typed does nothing; a sent message clears the row (the reply with it),
     * a tap on the microphone leaves it as it is, since the typed text goes with the voice note.
     */
    fun onRightIconClicked() {
        if (!isInputEnabled) {
            interaction?.messageSendClickedWhenDisabled()
            return
        }
        val type = currentRightIconType()
        if (type == RightIconTypes.ICON_MESSAGE && !hasText) return
        interaction?.messageSnippetRightIconClicked(getTypedText(), replyContainer, type)
        if (type == RightIconTypes.ICON_MESSAGE) reset()
    }

    /** Empties the typed text and drops the reply. */
    fun reset() {
        inputEditText?.setText("")
        replyContainer = null
    }

    override fun onAttachmentClick(type: AttachmentIcon) {
        interaction?.onPreviewIconClicked(type, getTypedText(), replyContainer)
    }

    enum class RightIconTypes {
        ICON_MESSAGE,
        ICON_CAMERA,
        ICON_AUDIO
    }

    enum class TypingStatus {
        TYPING,
        NOT_TYPING
    }

    interface MessageInputInteraction {
        fun messageSendClickedWhenDisabled()
        fun messageSnippetLeftIconClicked(typedMessageString: String?, replyData: ReplyData?)
        fun messageSnippetRightIconClicked(
            typedMessageString: String?,
            imageBubbleData: ReplyData?,
            rightIconType: RightIconTypes
        )
        fun onPreviewIconClicked(attachmentIcon: AttachmentIcon, typedMessage: String?, replyData: ReplyData?)
        fun onTypingStatusChanged(status: TypingStatus)
    }
}
