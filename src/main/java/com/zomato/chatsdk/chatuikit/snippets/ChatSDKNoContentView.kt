package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton

/**
 * The chat kit's empty or failed page: a loader while the page loads, else a button to try again
 * and one to raise a ticket; a tap goes to [interaction].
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
    private val retryButton: ZButton
    private val ticketButton: ZButton

    init {
        inflate(ctx, R.layout.chat_sdk_no_content_view, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER
        progressBar = findViewById(R.id.no_content_progress)
        retryButton = findViewById(R.id.no_content_retry)
        ticketButton = findViewById(R.id.no_content_ticket)
        retryButton.setOnClickListener { interaction?.onTryAgainClicked(null) }
        ticketButton.setOnClickListener { interaction?.onTicketClicked() }
    }

    fun setInteraction(interaction: InteractionListener?) {
        listener = interaction
    }

    /** The loader in place of the buttons while [visible]. */
    fun setProgressBarVisibility(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        retryButton.visibility = if (visible) View.GONE else View.VISIBLE
        ticketButton.visibility = if (visible) View.GONE else View.VISIBLE
    }
}
