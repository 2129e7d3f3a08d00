/*
 * Shows one chat message inside a blurred overlay, with a row of reaction icons and a column of
 * action buttons, and lifts the whole panel so it ends at a given vertical position. An InitModel
 * passed in the arguments supplies the bubble, reactions, buttons, y and conversation id. onCreate
 * reads it, onCreateView wraps the inflated layout in a BlurView, and onViewCreated builds the
 * bubble view, the blur, the buttons and reactions, and aligns them by the message owner. A tap on
 * a reaction or button goes through handleAction, which closes the fragment, adds the message and
 * conversation ids to request-style actions or builds clipboard data, then hands the result to the
 * host's Listener.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleView
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageChatBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.WebViewBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setupBlur
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.commons.helpers.NullSafeUtils
import eightbitlab.com.blurview.BlurView
import java.io.Serializable

/**
 * Selections reach the outside only through the attached Listener; when the host does not
 * implement it, handleAction still closes the fragment and prepares the action, but the result is
 * dropped.
 */
class MessageFeedbackFragment : BaseFragment() {

    /**
     * Stays null when the arguments lack the model; every later use is null-safe, so the panel
     * then shows no bubble, no reactions and no buttons.
     */
    private var initModel: InitModel? = null
    private var listener: Listener? = null
    /**
     * Generated once per instance so onViewCreated can find the BlurView that onCreateView created
     * as the root around the inflated layout.
     */
    private val blurViewId = View.generateViewId()
    private var feedbackFragmentFront: LinearLayout? = null
    private var feedbackFragment: LinearLayout? = null
    private var bubble: BaseBubbleData? = null
    private var chatHolder: FrameLayout? = null
    private var reactionContainer: LinearLayout? = null
    private var reactionChatHolderContainer: LinearLayout? = null
    private var bottomButtonsContainer: LinearLayout? = null
    /**
     * The first y read by the post-layout positioning, kept so later runs subtract the heights
     * from that original value and not from a y that was already lifted.
     */
    private var anchorY: Float? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is taken only from a context that implements Listener, normally the host
        // activity.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable("message_feedback_fragment_init_model") as? InitModel)?.let {
            initModel = it

            bubble = it.bubble

            bubble?.internalMessageId
            return
        }

        // No init model was passed, the fragment cannot be shown
        Exception("Message id passed null, closing")
        ChatJumboEventMetadata().track(null)
        ChatSdkManager.ensureInitialized()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the inflated layout is added to the BlurView, which
        // becomes the fragment's root view; the view given to onViewCreated is therefore the
        // BlurView.
        val view = inflater.inflate(R.layout.fragment_message_feedback, container, false)
        val blurView = BlurView(requireContext()).apply {
            id = blurViewId
            addView(view)
        }
        return blurView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedbackFragment = view.findViewById(R.id.feedback_fragment)
        feedbackFragmentFront = view.findViewById(R.id.feedback_fragment_front)
        chatHolder = view.findViewById(R.id.chat_holder)
        reactionContainer = view.findViewById(R.id.reaction_container)
        reactionChatHolderContainer = view.findViewById(R.id.reaction_chat_holder_container)
        bottomButtonsContainer = view.findViewById(R.id.bottom_buttons_container)

        bubble?.let {
            val context = context ?: return@let
            // Picks a bubble view class by the data's type; a type not listed yields null, and
            // then nothing is added to chatHolder.
            val bubbleView: View? = when (it) {
                is TextBubbleData -> BaseBubbleView(context)
                is ImageBubbleData -> ImageBubbleView(context)
                is AudioBubbleData -> AudioBubbleView(context)
                is WebViewBubbleData -> WebViewBubbleView(context)
                is DocBubbleData -> DocBubbleView(context)
                is ZiaBaseChatBubbleData -> ZiaBaseChatBubbleView(context)
                is ZiaImageChatBubbleData -> ImageChatBubbleSnippet(context)
                else -> null
            }
            (bubbleView as? BaseChatBubble)?.setData(it)
            (bubbleView as? ZiaBaseChatBubbleView)?.setData(it as? ZiaBaseChatBubbleDataInterface)

            (bubbleView as? BaseChatBubble)?.bottomContainer?.visibility = View.GONE
            (bubbleView as? ZiaBaseChatBubbleView)?.bottomContainer?.visibility = View.GONE

            bubbleView?.apply {
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The bubble's bottom margin is set to zero before it is placed full width in
                // chatHolder.
                AtomicViewUtils.applyLayoutConfig(this, LayoutConfigData(marginBottomDimen = R.dimen.dimen_0))
                this.layoutParams = layoutParams
            }?.also {
                chatHolder?.addView(it)
            }
        }

        // With no bubble the holder is hidden so it takes no space above the reactions and
        // buttons.
        if (bubble == null) {
            chatHolder?.visibility = View.GONE
        }

        // The blur is set up only while the fragment is added and its activity is neither
        // finishing nor destroyed, with the window's decor view as the blurred content.
        val blurView = this.view?.findViewById<BlurView>(blurViewId)
        (if (isAdded) this else null)?.let { currentFragment ->
            currentFragment.activity?.takeIf { activity ->
                !activity.isFinishing && !activity.isDestroyed
            }?.let { activity ->
                val decorView = activity.window.decorView
                val rootView =  decorView as? ViewGroup
                if (rootView != null && blurView != null) {
                    val blur = setupBlur(blurView, rootView)
                    blur.blurRadius = 10f
                    val targetBlurColor = ChatUiKit.getColor(R.color.color_black_alpha_forty_four)
                    // The overlay colour is written, and the view invalidated to redraw, only when
                    // it differs from the target colour.
                    if (blur.overlayColor != targetBlurColor) {
                        blur.overlayColor = targetBlurColor
                        blurView.invalidate()
                    }
                }
            }
        }

        initModel?.bottomButtons?.forEachIndexed { index, buttonData ->
            val button = feedbackFragment?.context?.let { ZButton(it) }?.apply {
                // Missing size and type default to "large" and "text"; these defaults are written
                // into the ButtonData objects themselves, not into copies.
                buttonData.size = buttonData.size ?: "large"
                buttonData.type = buttonData.type ?: "text"
                this.setButtonData(buttonData)
                // Text size comes from the button's font when one is set, otherwise 13.
                ChatViewHelper.setTextSize(this, buttonData.font?.let { font -> AtomicViewUtils.buildTextSize(font) } ?: 13)
                gravity = Gravity.START
                val paddingPx = ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                this.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
            }

            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            button?.layoutParams = layoutParams
            bottomButtonsContainer?.addView(button)
            button?.setOnClickListener {
                handleAction(buttonData.clickAction)
            }
            // This is the last index, so separators go only between buttons: with 3 buttons, index
            // 0 and 1 get a separator after them and index 2 does not.
            val buttonSize: Int = (initModel?.bottomButtons?.size?.minus(1) ?: 0)

            if (index < buttonSize) {
                val separator = ZSeparator(requireContext())

                bottomButtonsContainer?.let {
                    val separatorParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Start and end margins both come from the same dimension; clipToPadding
                        // is turned off so the separator is not clipped to the container's
                        // padding.
                        this.setMargins(
                            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative),
                            0,
                            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_extra_negative),
                            0,
                        )
                    }
                    it.addView(separator, separatorParams)
                }
                bottomButtonsContainer?.clipToPadding = false
            }
        }
        // The button container is shown and given its rounded background even when the list is
        // empty.
        bottomButtonsContainer?.visibility = View.VISIBLE
        ChatViewHelper.setRoundedBackground(
            bottomButtonsContainer,
            ChatUiKit.getColor(R.color.sushi_grey_200),
            R.dimen.size_12,
            ChatUiKit.getColor(R.color.sushi_grey_100)
        )
        // Offsets the button container by bubbleOffset, the same value used for the end margins
        // when the message is not a received one.
        AtomicViewUtils.setMargins(bottomButtonsContainer, bubbleOffset)

        val reactions = initModel?.reaction
        // Reactions are built, shown and given a rounded white background only for a non-empty
        // list; otherwise the container keeps its layout visibility.
        if (!NullSafeUtils.isNullOrEmpty(reactions)) {
            reactions?.forEach { data ->
                val reactionItem = feedbackFragment?.context?.let { ZIconFontTextView(it) }?.apply {
                    AtomicViewUtils.setZIconData(this, ZIconData.create(data))
                }

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                reactionItem?.apply {
                    val paddingPx = ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
                    this.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
                }
                // Each reaction's own click action is routed through handleAction, like the
                // buttons.
                reactionItem?.setOnClickListener {
                    handleAction(data.clickAction)
                }
                reactionItem?.layoutParams = layoutParams
                reactionContainer?.addView(reactionItem)
            }
            reactionContainer?.visibility = View.VISIBLE
            reactionContainer?.let {
                ChatViewHelper.setRoundedBackground(
                    it,
                    ChatUiKit.getColor(R.color.color_white),
                    R.dimen.size_12,
                    ChatUiKit.getColor(R.color.sushi_grey_100)
                )
            }
        }

        // Posted so the heights are read after layout has measured the holder, reactions and
        // buttons. The panel is lifted by their total height so it ends at the given y. For
        // example, y = 800 with heights 200, 60 and 150 gives 800 - 410 = 390. initModel.y is
        // overwritten with the result, while later runs start from the first y kept in anchorY.
        feedbackFragmentFront?.post {
            val imageHeight = chatHolder?.height ?: 0
            val reactionHeight = reactionContainer?.height ?: 0
            val bottomButtonHeight = bottomButtonsContainer?.height ?: 0
            val baseY = anchorY ?: (initModel?.y ?: 0f).also { anchorY = it }
            val yPosition = (baseY - (imageHeight + reactionHeight + bottomButtonHeight))
            // The outer feedback_fragment is moved, while the post runs on
            // feedback_fragment_front, so it only waits for that view's layout pass.
            feedbackFragment?.y = yPosition
            initModel?.y = yPosition
        }

        // Any owner type other than RECEIVER, including a missing owner, aligns the panel to the
        // end; reactions then sit at the start of their row with an end margin of bubbleOffset.
        if (initModel?.bubble?.owner?.ownerType != OwnerType.RECEIVER) {
            feedbackFragment?.gravity = Gravity.END
            reactionContainer?.apply {
                val params = layoutParams as? LinearLayout.LayoutParams
                params?.gravity = Gravity.START
                if (params != null) {
                    // Layout params are assigned back so the changed gravity is applied to the
                    // view.
                    layoutParams = params
                }
                AtomicViewUtils.setMargins(
                    this,
                    endMargin = bubbleOffset,
                )
            }
            chatHolder?.apply {
                val params = layoutParams as? LinearLayout.LayoutParams
                params?.gravity = Gravity.END
                if (params != null) {
                    layoutParams = params
                }
            }
            reactionChatHolderContainer?.apply {
                val params = layoutParams as? LinearLayout.LayoutParams
                params?.gravity = Gravity.END
                if (params != null) {
                    layoutParams = params
                }
            }
            bottomButtonsContainer?.apply {
                val params = layoutParams as? LinearLayout.LayoutParams
                params?.gravity = Gravity.END
                if (params != null) {
                    layoutParams = params
                }
                AtomicViewUtils.setMargins(
                    this,
                    endMargin = bubbleOffset,
                )
            }
        }

        // A tap on the panel background pops the back stack; children that have their own click
        // listeners handle their taps themselves.
        feedbackFragment?.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Closes the fragment first, then changes the action data in place and passes the selected
     * action to the listener; actions of other types, and those not marked copy_to_clipboard, go
     * through unchanged.
     */
    fun handleAction(data: ActionItemData?) {
        ChatViewHelper.closeFragment(context, this)

        val bubbleId = initModel?.bubble?.internalMessageId

        var selectedAction = data
        when (val actionData = data?.actionData) {
            is GenericFormBottomSheetData -> {
                actionData.apiData?.let{
                    // An empty post body is set before merging, so the ids are added even when the
                    // form had no body.
                    if(it.postBody == null){
                        it.postBody = ""
                    }
                    val requestData = AtomicViewUtils.updatePostBody(
                        it,
                        null,
                        hashMapOf(
                            "messageId" to bubbleId,
                            "conversationId" to initModel?.conversationId
                        )
                    )

                    // The merged body replaces the form's post body; when updatePostBody returns
                    // null the post body becomes null.
                    actionData.apiData?.postBody = requestData?.postBody
                }
            }

            is RequestActionContent -> {
                // The ids are put into the existing body map, or into a new map when there is
                // none; an id that is null is left out rather than stored as null.
                val updatedBody = actionData.body?.apply {
                    bubbleId?.let { id -> put("messageId", id) }
                    initModel?.conversationId?.let { id -> put("conversationId", id) }
                } ?: hashMapOf<String, Any>().apply {
                    bubbleId?.let { id -> put("messageId", id) }
                    initModel?.conversationId?.let { id -> put("conversationId", id) }
                }
                actionData.body = updatedBody
            }

            else -> {
                if (data?.actionType == "copy_to_clipboard") {
                    // Text bubbles copy their text and Zia bubbles their main title; any other
                    // bubble copies an empty string.
                    val copyText = when (bubble) {
                        is TextBubbleData -> (bubble as TextBubbleData).text?.text
                        is ZiaBaseChatBubbleData -> (bubble as ZiaBaseChatBubbleData).mainTitle?.text
                        else -> ""
                    }
                    // A copy of the action carries CopyToClipboardData, so the original
                    // ActionItemData passed in is left unchanged.
                    selectedAction = data?.copy(actionData = CopyToClipboardData(copyText))
                }
            }
        }
        listener?.onActionSelected(selectedAction)
    }

    /**
     * The owner picture's width, converted with dpToPx, plus the mini spacing; with no owner
     * picture or no width it is just the mini spacing.
     */
    val bubbleOffset: Int
        get() = (initModel?.bubble?.owner?.ownerPicture?.width?.let { AtomicViewUtils.dpToPx(it) } ?: 0) +
            ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

    companion object

    /**
     * Serializable so it can be stored in the arguments Bundle; y is a var because the positioning
     * step writes the lifted value back into it.
     */
    data class InitModel(
        val bubble: BaseBubbleData? = null,
        val reaction: List<IconData>?,
        val bottomButtons: List<ButtonData>,
        var y: Float,
        val conversationId: String?
    ) : Serializable

    /**
     * Implemented by the host activity to receive the chosen action after any ids or clipboard
     * data have been added; the action may be null.
     */
    interface Listener {
        fun onActionSelected(actionItemData: ActionItemData?)
    }
}
