package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * The bot's (Zia's) message bubble: the labels above its title, the title, and the options it
 * offers (its interactive children), with its time, reaction and bottom container. A tap on an
 * option tells the interaction which option of which bubble was picked.
 */
open class ZiaBaseChatBubbleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    open val interaction: ZiaBaseChatBubbleInteraction? = null,
) : BaseBubbleLayout(ctx, attrs, defStyleAttr) {

    interface ZiaBaseChatBubbleInteraction {
        fun onZiaOptionSelected(optionIdentifier: Any?, chatBubbleDataInterface: ZiaBaseChatBubbleDataInterface?)
    }

    /** The bubble shown; null until [setData] gets one. */
    open val bubbleData: ZiaBaseChatBubbleDataInterface?
        get() = boundData
    private var boundData: ZiaBaseChatBubbleDataInterface? = null

    override val data: BaseBubbleData?
        get() = bubbleData

    val bubbleBackground: ChatBubbleBackground
    val reactionIconView: ZIconFontTextView
    val bottomContainer: FrameLayout
    private val bottomContainerButton: ZButton
    private val topLevelMessagesView: LinearLayout
    private val mainTitleView: ZTextView
    private val optionsView: LinearLayout
    private val timestampView: ZTextView

    init {
        inflate(ctx, R.layout.chat_zia_bubble, this)
        orientation = VERTICAL
        bubbleBackground = findViewById(R.id.zia_bubble_background)
        reactionIconView = findViewById(R.id.reaction_icon)
        bottomContainer = findViewById(R.id.bubble_bottom_container)
        bottomContainerButton = findViewById(R.id.bubble_bottom_container_button)
        topLevelMessagesView = findViewById(R.id.zia_top_level_messages)
        mainTitleView = findViewById(R.id.zia_main_title)
        optionsView = findViewById(R.id.zia_options)
        timestampView = findViewById(R.id.read_status_timestamp)
    }

    /** A null argument is ignored, so the views keep what was bound before. */
    open fun setData(data: ZiaBaseChatBubbleDataInterface?) {
        data ?: return
        boundData = data
        setBaseLayoutParams(data)
        gravity = data.owner?.ownerType?.gravity ?: Gravity.START
        applyBubbleStyle(bubbleBackground, data, data.isLastMessageInCollection ?: true)

        topLevelMessagesView.removeAllViews()
        data.topLevelMessages?.forEach { label ->
            val labelView = ZTextView(context)
            AtomicViewUtils.setTextData(labelView, ZTextData.create(12, label.textData))
            topLevelMessagesView.addView(labelView)
        }
        AtomicViewUtils.setTextData(mainTitleView, ZTextData.create(13, data.mainTitle))

        optionsView.removeAllViews()
        data.interactiveChildOptions?.childs?.forEach { child ->
            optionsView.addView(createOptionView(child))
        }
        setChildVisibility(if (data.interactiveChildOptions?.visibility == true) View.VISIBLE else View.GONE)

        bindTimestamp(timestampView, data)
        bindReactionIcon(reactionIconView, data)
        updateBottomContainer()
    }

    /** An option: its labels, one per line; a tap picks it. A card shows its key-value rows and its label, and takes no tap. */
    private fun createOptionView(child: ZiaInteractiveChildData): View =
        ZTextView(context).apply {
            val card = (child.type as? ZiaCardNonInteractiveType)?.cardContent
            if (card != null) {
                text = (card.items.orEmpty().map { "${it.key.text.orEmpty()}: ${it.value.text.orEmpty()}" } + listOfNotNull(card.content?.text)).joinToString("\n")
            } else {
                text = child.content.labels.joinToString("\n") { it.textData.text.orEmpty() }
                setOnClickListener { interaction?.onZiaOptionSelected(child, bubbleData) }
            }
        }

    /** Shows or hides the options the bubble offers. */
    fun setChildVisibility(visibility: Int) {
        optionsView.visibility = visibility
    }

    fun updateBottomContainer() {
        val buttonData = bubbleData?.bottomContainerData?.buttonData
        if (buttonData != null) {
            bottomContainerButton.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }
    }
}
