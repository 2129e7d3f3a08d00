/*
 * Draws the shared frame around one chat message: the coloured bubble, owner name and avatar,
 * delivery tick, timestamp, reaction icon, quoted reply and an optional bottom button. setData
 * stores the data first and then runs a chain of update methods. Each update method reads the
 * stored data rather than a parameter, so it can also run on its own. handleRebindEvent reruns
 * only part of that chain for partial changes. Clicks go out through BubbleInteraction, and an
 * unread message is reported once and then flagged as read.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.BubbleColorUtils
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicUiKit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.clipToRoundedCorners
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

import kotlin.math.roundToInt

abstract class BaseChatBubble @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    open val interaction: BubbleInteraction? = null,
) : BaseBubbleLayout(ctx, attrs, defStyleAttr, defStyleRes, interaction), DataBindable<BaseBubbleData> {

    /**
     * Only setData assigns this, so the update methods and the click listeners always see the last
     * non-null data that was bound.
     */
    final override var data: BaseBubbleData? = null
        private set
    /**
     * Public so callers can reach the bubble background; every colour, tail and margin change in
     * this class is applied to it.
     */
    lateinit var bubbleBackground: ChatBubbleBackground
    private lateinit var leftIcon: ZIconFontTextView
    private lateinit var placeholderLayout: LinearLayout
    private lateinit var ownerNameView: ZTextView
    private lateinit var leftOwnerImage: ZRoundedImageView
    private lateinit var rightOwnerImage: ZRoundedImageView
    private lateinit var readStatusIcon: ZIconFontTextView
    private lateinit var reactionIcon: ZIconFontTextView
    private lateinit var readStatusTimestamp: ZTextView

    private lateinit var replyBubbleHolder: ConstraintLayout
    private lateinit var replyLeftDecorator: View
    private lateinit var replyMessageView: ZTextView
    private lateinit var replySenderView: ZTextView
    private lateinit var replyPrefixIcon: ZIconFontTextView
    private lateinit var replyThumbImage: ZRoundedImageView

    /**
     * Public; updateBottomContainer shows it only while the bound data has bottom container data.
     */
    lateinit var bottomContainer: FrameLayout
    private lateinit var bottomContainerButton: ZButton

    init {
        // Views are looked up once, right after inflation, so every lateinit field is set before
        // setData can run.
        inflate(ctx, R.layout.base_chat_bubble, this)
        orientation = VERTICAL
        bubbleBackground = findViewById(R.id.base_chat_snippet)
        // A bubble held down tells the window (the message's options).
        setOnLongClickListener(bubbleBackground)
        leftIcon = findViewById(R.id.chat_left_icon)
        placeholderLayout = findViewById(R.id.layout_placeholder)
        ownerNameView = findViewById(R.id.owner_name)
        leftOwnerImage = findViewById(R.id.left_owner_image)
        rightOwnerImage = findViewById(R.id.right_owner_image)
        readStatusIcon = findViewById(R.id.read_status_icon)
        reactionIcon = findViewById(R.id.reaction_icon)
        readStatusTimestamp = findViewById(R.id.read_status_timestamp)

        replyBubbleHolder = findViewById(R.id.reply_bubble_holder)
        replyLeftDecorator = findViewById(R.id.reply_bubble_left_decorator)
        replyMessageView = findViewById(R.id.reply_bubble_message)
        replySenderView = findViewById(R.id.reply_bubble_message_sender)
        replyPrefixIcon = findViewById(R.id.reply_bubble_message_prefix_icon)
        replyThumbImage = findViewById(R.id.reply_bubble_message_thumb)

        bottomContainer = findViewById(R.id.bubble_bottom_container)
        bottomContainerButton = findViewById(R.id.bubble_bottom_container_button)
        // The listener reads data at click time, so one listener serves every later bind; it does
        // nothing when the bound data has no bottom button.
        bottomContainerButton.setOnClickListener {
            data?.bottomContainerData?.buttonData?.let { buttonData ->
                interaction?.handleButtonClicks(buttonData)
            }
        }

        ChatUiKit.getProvider().onBubbleCreated()
        // Turning off clipping lets children draw beyond this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    override fun setData(data: BaseBubbleData?) {
        // A null argument is ignored: the previous data and views stay as they were.
        if (data != null) {
            // Assigned before anything else because the update methods called below read
            // this.data, not the parameter.
            this.data = data
            setBaseLayoutParams(data)
            // With no owner type the bubble is centred.
            gravity = data.owner?.ownerType?.gravity ?: Gravity.CENTER
            // A missing flag counts as the last message, and the same default is used in
            // updateOwnerImages and on rebind.
            val isLastMessageInCollection = data.isLastMessageInCollection ?: true
            applyBubbleStyle(bubbleBackground, data, isLastMessageInCollection)
            ChatUiKit.getProvider().onBubbleBound()
            val margin = data.owner?.ownerType?.paddingConfigBubbleV2
            AtomicViewUtils.applyLayoutConfig(bubbleBackground, margin)
            updateDeliveryStatus()

            // Reads this.data when clicked, so it uses whatever was bound most recently.
            leftIcon.setOnClickListener { this.data?.bubbleLeftIconClickAction?.let { action -> interaction?.handleButtonClicks(action) } }
            updateLeftIcon()

            bindTimestamp(readStatusTimestamp, data)
            updateOwnerImages()

            // Only SENDER gets grey; RECEIVER and a missing owner type both get blue.
            val ownerNameObject = if (data.owner?.ownerType == OwnerType.SENDER) {
                R.color.sushi_grey_700
            } else {
                R.color.sushi_blue_700
            }

            AtomicViewUtils.setZTextData(ownerNameView, ZTextData.create(
                textType = 32, textData = data.owner?.ownerName, colorRes = ownerNameObject)
            )

            updateBubbleColors()
            bindReactionIcon(reactionIcon, data)

            setReplyData(data.replyData)
            updateBottomContainer()
            // Runs only when the flag is exactly false, not null. The flag is set to true even
            // without an internal message id, so later binds of the same data never report it
            // again.
            if (data.hasPrimaryUserRead == false) {
                data.internalMessageId?.let { interaction?.markMessageAsRead(it) }
                data.hasPrimaryUserRead = true
            }
        }
    }

    private fun setMessageTextData(data: TextData) {
        // When the text has no markdown version, version 2 is used.
        AtomicViewUtils.applyMarkdownText(
            replyMessageView,
            ZTextData.create(
                textType = 13,
                textData = data,
                colorRes = R.color.sushi_white,
            ),
            markdownVersion = data.markdownVersion ?: 2
        )
    }

    private fun setReplyData(replyData: ReplyData?) {
        // A null reply hides the holder.
        replyData?.let { replyData ->
            val bubbleOwnerType = data?.owner?.ownerType
            val senderOwnerType = replyData.sender.ownerType
            replyBubbleHolder.setOnClickListener { data?.replyData?.replyTapAction?.let { interaction?.handleButtonClicks(it) } }

            // Fallback background is the owner colour at half its alpha
            val fallbackBgColor = if (bubbleOwnerType == OwnerType.RECEIVER) {
                val color = ChatUiKit.getColor(R.color.sushi_blue_400)
                // For example, a colour with alpha 255 gives 127.5, which rounds to 128.
                Color.argb((Color.alpha(color) * 0.5).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
            } else {
                val color = ChatUiKit.getColor(R.color.sushi_grey_600)
                Color.argb((Color.alpha(color) * 0.5).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
            }
            replyBubbleHolder.setBackgroundColor(ChatUiKit.resolveColor(replyData.bgColor) ?: fallbackBgColor)
            replyLeftDecorator.setBackgroundColor(
                ChatUiKit.resolveColor(replyData.verticalSeparatorColor) ?: if (senderOwnerType == OwnerType.RECEIVER) {
                    ChatUiKit.getColor(R.color.sushi_blue_400)
                } else {
                    ChatUiKit.getColor(R.color.sushi_red_400)
                }
            )

            AtomicViewUtils.setZTextData(
                replySenderView,
                ZTextData.create(
                    textType = 32,
                    textData = replyData.sender.ownerName,
                    colorRes = R.color.sushi_white
                )
            )

            AtomicViewUtils.setIconData(
                replyPrefixIcon,
                replyData.leftIcon,
                defaultIconColor = ChatUiKit.resolveColor(replyData.message.color) ?: ChatUiKit.getColor(R.color.sushi_white)
            )

            setMessageTextData(replyData.message)

            // The thumbnail is shown only when the reply has an image, and it is hidden otherwise
            // so a reused view keeps no stale image.
            replyData.thumbImage?.let {
                loadImage(replyThumbImage, it)
                replyThumbImage.visibility = View.VISIBLE
            } ?: run {
                replyThumbImage.visibility = View.GONE
            }

            // This is reset on every bind, so a reused view is first measured with the reply sized
            // to its content rather than keeping the MATCH_PARENT set by the previous bind's
            // posted action.
            replyBubbleHolder.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            // Once the bubble has been laid out, let the reply holder fill its width
            bubbleBackground.post {
                replyBubbleHolder.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                replyBubbleHolder.requestLayout()
            }
            replyBubbleHolder.visibility = View.VISIBLE

            clipToRoundedCorners(
                AtomicUiKit.getDimen(R.dimen.corner_radius_base),
                AtomicUiKit.getDimen(R.dimen.dimen_0),
                replyBubbleHolder
            )
        } ?: run {
            replyBubbleHolder.visibility = View.GONE
        }
    }

    fun updateDeliveryStatus() {
        val bubbleData = data
        // Hidden when the data opts out of the read status. Otherwise the icon shows only if a
        // delivery status exists, so with no data at all it is hidden too.
        if (bubbleData != null && !bubbleData.shouldShowReadStatus) {
            readStatusIcon.visibility = View.GONE
        } else {
            val deliveryStatus = bubbleData?.deliveryStatus
            if (deliveryStatus != null) {
                readStatusIcon.text = ChatUiKit.getString(deliveryStatus.deliveryIcon)
                val defaultColor = if (deliveryStatus == DeliveryStatus.READ) {
                    ChatUiKit.getColor(R.color.sushi_blue_500)
                } else {
                    ChatUiKit.getColor(R.color.sushi_grey_500)
                }
                // A server colour overrides the default, which is blue for READ and grey for every
                // other status.
                readStatusIcon.setTextColor(ChatUiKit.resolveColor(bubbleData?.deliveryStatusColor) ?: defaultColor)
                readStatusIcon.visibility = View.VISIBLE
            } else {
                readStatusIcon.visibility = View.GONE
            }
        }
    }

    fun updateLeftIcon() {
        val bubbleLeftIcon = ZIconData.create(data?.bubbleLeftIcon, colorRes = R.color.sushi_red_500)
        AtomicViewUtils.setZIconData(
            leftIcon,
            iconData = bubbleLeftIcon
        )
    }

    fun updateOwnerImages() {
        // Only RECEIVER uses the left avatar; SENDER and a missing type use the right one. The
        // unused side is always hidden.
        if (data?.owner?.ownerType == OwnerType.RECEIVER) {
            bindAvatar(leftOwnerImage, data?.owner?.ownerPicture, data?.isLastMessageInCollection ?: true)
            rightOwnerImage.visibility = View.GONE
        } else {
            bindAvatar(rightOwnerImage, data?.owner?.ownerPicture, data?.isLastMessageInCollection ?: true)
            leftOwnerImage.visibility = View.GONE
        }
    }

    fun updateBubbleColors() {
        val ownerType = data?.owner?.ownerType

        val drawable = bubbleBackground.background
        // The same resolved colour is applied twice: as a colour filter on the current background
        // drawable, and through setBgColor.
        drawable?.colorFilter = ChatViewHelper.getColorFilter(BubbleColorUtils.getBubbleColor(ownerType, data?.bubbleColor))

        bubbleBackground.setBgColor(BubbleColorUtils.getBubbleColor(ownerType, data?.bubbleColor))
        val strokeColor = data?.strokeColor

        val defaultShadowColor = if (ownerType == OwnerType.RECEIVER) {
            ChatUiKit.getColor(R.color.sushi_indigo_100)
        } else {
            ChatUiKit.getColor(R.color.sushi_indigo_200)
        }
        // The shadow takes the data's stroke colour when it resolves, otherwise an indigo shade
        // that depends on the owner type.
        bubbleBackground.setShadowColor(
            AtomicViewUtils.resolveColor(ChatUiKit.getApplication(), strokeColor) ?: defaultShadowColor
        )
    }

    fun updateBottomContainer() {
        val bottomContainerData = data?.bottomContainerData
        if (bottomContainerData != null) {
            val buttonData = bottomContainerData.buttonData
            // The button is bound even if its data is null; only the container's visibility
            // depends on bottom container data.
            bottomContainerButton.setButtonData(buttonData, R.dimen.sushi_spacing_micro)
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }
    }

    /**
     * Subclasses can override this to extend it. None of the branches touch the reply, the owner
     * name or the layout config margin, so changes to those need a full setData.
     */
    open fun handleRebindEvent(event: BaseBubbleRebindEvent) {
        when (event) {
            // Refreshes content-driven parts but leaves the tail, avatars and layout params as
            // they are.
            BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY -> {
                bindTimestamp(readStatusTimestamp, data)
                updateBubbleColors()
                updateLeftIcon()
                updateBottomContainer()
                updateDeliveryStatus()
                bindReactionIcon(reactionIcon, data)
            }
            BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS -> {
                updateDeliveryStatus()
            }
            // Reapplies the tail and the spacing when the message's position in its collection
            // changes, for example when it stops being the last one.
            BaseBubbleRebindEvent.UPDATE_TAIL_AND_MARGIN -> {
                applyBubbleStyle(bubbleBackground, data, data?.isLastMessageInCollection ?: true)
                setBaseLayoutParams(data)
                updateOwnerImages()
                updateBubbleColors()
            }
            else -> Unit
        }
    }

    /**
     * The usable width inside the bubble: for example, a maximum of 300 px with 12 px start and 12
     * px end spacing leaves 276 px.
     */
    fun getMaxPlaceholderWidthInPixels(): Int {
        return bubbleBackground.getMaxBubbleWidth() -
            ChatViewHelper.getStartSpacing(data) - ChatViewHelper.getEndSpacing(data)
    }

    fun setPlaceholderWidthInPixels(widthInPx: Int) {
        // This only changes the existing params object; if the placeholder has no layout params
        // yet, nothing changes.
        placeholderLayout.layoutParams?.width = widthInPx
    }

    /**
     * Callers receive the bubble data or button data so they can act on a bubble. Within this
     * class, only handleButtonClicks and markMessageAsRead are called.
     */
    interface BubbleInteraction : ChatCollectionData.ChatCollectionInteraction {
        fun handleButtonClicks(buttonData: ButtonData)
        fun onBubbleClick(bubbleData: BaseBubbleData)
        fun onBubbleLongPress(bubbleData: BaseBubbleData)
        fun onBubbleReply(snippetData: BaseBubbleData)
    }

    /**
     * Declares the shapes of the callbacks only; resolveSelection returns a nullable string paired
     * with a flag.
     */
    interface BubbleCallbacks {
        fun sendAction(
            index: String,
            path: String,
            key: String
        )

        fun resolveSelection(
            keyPathProvider: KeyPathProvider,
            defaultKey: String
        ): Pair<String?, Boolean>

        fun resolveText(keyPath: String): String?
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
