package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentMessageType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The chat kit's empty or failed page: a loader while the page loads, else its message ([setData])
 * with a button to try again and one to raise a ticket; a tap goes to [interaction].
 */
class ChatSDKNoContentView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(ctx, attrs, defStyleAttr) {

    interface InteractionListener {
        fun onTryAgainClicked(extraData: HashMap<String, Any>?)
        fun onTicketClicked()
    }

    private var listener: InteractionListener? = null
    val interaction: InteractionListener? get() = listener

    private val progressBar: ProgressBar
    private val messageView: ZTextView
    private val retryButton: ZButton
    private val ticketButton: ZButton

    init {
        inflate(ctx, R.layout.chat_sdk_no_content_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        progressBar = findViewById(R.id.no_content_progress)
        messageView = findViewById(R.id.no_content_message)
        retryButton = findViewById(R.id.no_content_retry)
        ticketButton = findViewById(R.id.no_content_ticket)
        retryButton.setOnClickListener { interaction?.onTryAgainClicked(null) }
        ticketButton.setOnClickListener { interaction?.onTicketClicked() }
    }

    fun setInteraction(interaction: InteractionListener?) {
        listener = interaction
    }

    /** The message of [data]: its body text when it carries its own, else no connection or the generic error. */
    fun setData(data: NoContentViewData?) {
        val item = data ?: NoContentViewData()
        messageView.text = when {
            item.type == -1 || item.messageType == NoContentMessageType.CUSTOM_MESSAGE -> item.bodyText
            item.type == 0 -> context.getString(R.string.app_no_internet_message)
            else -> context.getString(R.string.something_went_wrong_generic)
        }
    }

    /** The loader in place of the message and the buttons while [visible]. */
    fun setProgressBarVisibility(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        messageView.visibility = if (visible) View.GONE else View.VISIBLE
        retryButton.visibility = if (visible) View.GONE else View.VISIBLE
        ticketButton.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
