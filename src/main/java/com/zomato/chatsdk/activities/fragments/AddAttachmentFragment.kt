/*
 * Shows a chat attachment chooser over a dimmed background, offering only those attachment kinds
 * that both the chat window state and ChatConfig permit. Arguments read in onCreate supply the
 * draft text, reply and window state, and onViewCreated builds the icon list and registers this
 * fragment as the container's interaction. Camera and library taps open pickers from the base
 * fragment, whose results come back through onMediaSelected or onFilesSelected. Those results go,
 * with the draft text and reply, to a host that implements ImagePreviewCallback. Tapping the
 * background plays a shrinking circular reveal and then navigates back.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorEndListener
import com.zomato.chatsdk.chatuikit.helpers.CircularRevealLayoutListener
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.snippets.AttachmentContainer
import com.zomato.chatsdk.curator.AttachmentIconMapper.toAttachmentIconData
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter.Companion.appendAllItems
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AddAttachmentFragment : ImagePreviewBaseFragment(), AttachmentContainer.Interaction {
    var replyData: ReplyData? = null
    var chatWindowState: ChatWindowState? = null
    var listener: ImagePreviewCallback? = null
    var attachmentContainer: AttachmentContainer? = null
    var backgroundArea: FrameLayout? = null

    /**
     * Draft text passed along with every forwarded media list; stays empty when the arguments do
     * not supply it.
     */
    var initialInputText: String = ""

    companion object {
        /** Closes [fragment] as its background does: the reveal shrinks, then the page goes back. */
        fun closeFragment(fragment: AddAttachmentFragment) = fragment.closeFragmentWithAnimation()
    }

    /**
     * Implemented by the host context; onAttach stores it only when that context itself implements
     * this interface.
     */
    interface ImagePreviewCallback {
        fun onImagesPicked(
            imageSource: ImagePreviewFragment.ImageSource,
            maxMediaCount: Int,
            minMediaCount: Int,
            mediaList: ArrayList<String>,
            inputText: String,
            replyData: ReplyData?,
            videoEndTime: Int?,
            chatMediaChooseType: ChatMediaChooseType,
            minVideoDuration: Long,
            maxVideoDuration: Long
        )

        /**
         * Fills in the limits so callers pass only the pick itself: the maximum media count and
         * both video duration bounds come from ChatConfig, and the minimum count is fixed at 1.
         */
        object CallbackDispatcher {
            @JvmStatic
            fun dispatch(
                callback: ImagePreviewCallback,
                imageSource: ImagePreviewFragment.ImageSource,
                mediaList: ArrayList<String>,
                inputText: String,
                replyData: ReplyData?,
                videoEndTime: Int?,
                chatMediaChooseType: ChatMediaChooseType
            ) {
                callback.onImagesPicked(
                    imageSource,
                    ChatConfig.maxMediaCount,
                    1,
                    mediaList,
                    inputText,
                    replyData,
                    videoEndTime,
                    chatMediaChooseType,
                    ChatConfig.minVideoDuration,
                    ChatConfig.maxVideoDuration
                )
            }
        }
    }

    /**
     * The container is hidden only after the reveal ends, so it stays visible while it shrinks,
     * and then the page goes back.
     */
    private fun closeFragmentWithAnimation() {
        exitCircularReveal {
            attachmentContainer?.visibility = View.GONE
            ChatUtils.navigateBackIfActive(this)
        }
    }

    /** Hides the attachment container with a shrinking circular reveal, then runs [block]. */
    fun exitCircularReveal(block: () -> Unit) {
        val container = attachmentContainer
        if (container != null) {
            // The centre sits on the left edge at half the bottom coordinate, and the start radius
            // is the distance to the far corner. With width 1000 and height 400 that radius is
            // sqrt(1000² + 200²) ≈ 1020, so the circle shrinks from covering the whole view down
            // to zero.
            val y = container.bottom / 2
            val circleRevolution = ViewAnimationUtils.createCircularReveal(
                container,
                0,
                y,
                Math.hypot(container.width.toDouble(), container.height.toDouble() / 2).toFloat(),
                0.0f
            )
            circleRevolution.duration = 200L
            circleRevolution.interpolator = DecelerateInterpolator(1.0f)
            // block runs from the end listener, so callers see it only after the 200 ms animation;
            // with no container it runs at once instead.
            circleRevolution.addListener(AnimatorEndListener { block() })
            circleRevolution.start()
        } else {
            block()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this match the listener stays null, and picked media are not forwarded anywhere.
        if (context is ImagePreviewCallback) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            // A missing key keeps the empty default; the as? casts turn an absent or mismatched
            // value into null, which the icon filtering treats as nothing disabled.
            this.initialInputText = args.getString("initial_input_text", this.initialInputText)
            this.replyData = args.getSerializable("initial_reply_data") as? ReplyData
            this.chatWindowState = args.getSerializable("chat_window_state") as? ChatWindowState
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = this.activity as? ChatSDKMainActivity
        if (activity != null) {
            // The status bar turns translucent black while the chooser is shown; onDestroyView
            // sets it back to the grey background colour.
            activity.window?.addFlags(Int.MIN_VALUE)
            activity.window?.statusBarColor = AtomicLibInit.getColor(R.color.color_black_alpha_fifty)
        }

        return inflater.inflate(R.layout.fragment_add_attachment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = this.activity as? ChatSDKMainActivity
        if (activity != null) {
            activity.window?.addFlags(Int.MIN_VALUE)
            activity.window?.statusBarColor = AtomicLibInit.getColor(R.color.sushi_color_bg_grey_2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.attachmentContainer = view.findViewById(R.id.attachment_container)
        this.backgroundArea = view.findViewById(R.id.background_area)
        this.attachmentContainer?.addOnLayoutChangeListener(CircularRevealLayoutListener())

        // A tap outside the container closes the page with the same animation that closeFragment
        // uses.
        this.backgroundArea?.setOnClickListener { closeFragmentWithAnimation() }

        // Icons go in a fixed order: camera, library, audio, location, contact. Each one needs the
        // window state not to disable it, where a null state or null flag counts as allowed, and
        // ChatConfig must allow it too. For example, with no window state, non-empty camera types,
        // empty library types and audio enabled, the list is camera then audio.
        val list = ArrayList<UniversalRvData>()
        if (chatWindowState?.disableCameraUpload != true) {
            val allowedMediaTypes = ChatConfig.cameraConfig.allowedMediaTypes
            if (!allowedMediaTypes.isNullOrEmpty()) {
                list.add(AttachmentIcon.CAMERA.toAttachmentIconData())
            }
        }

        if (chatWindowState?.disableLibraryUpload != true) {
            val allowedMediaTypes = ChatConfig.libraryConfig.allowedMediaTypes
            if (!allowedMediaTypes.isNullOrEmpty()) {
                list.add(AttachmentIcon.LIBRARY.toAttachmentIconData())
            }
        }

        // Audio, location and contact hinge on an isEnabled flag, where null counts as off, rather
        // than on a list of media types.
        if (chatWindowState?.disableAudioMessage != true && ChatConfig.audioConfig.isEnabled == true) {
            list.add(AttachmentIcon.AUDIO.toAttachmentIconData())
        }

        if (chatWindowState?.disableLocationMessage != true && ChatConfig.locationConfig.isEnabled == true) {
            list.add(AttachmentIcon.LOCATION.toAttachmentIconData())
        }

        if (chatWindowState?.disableContactMessage != true && ChatConfig.contactConfig.isEnabled == true) {
            list.add(AttachmentIcon.CONTACT.toAttachmentIconData())
        }

        // When there is nothing to offer, the page navigates back straight away.
        if (list.isEmpty()) {
            ChatUtils.navigateBackIfActive(this)
        }

        this.attachmentContainer?.let {
            it.adapter.appendAllItems(list)
        }

        this.attachmentContainer?.setInteraction(this)
    }

    /**
     * Camera and library keep the fragment open while their pickers run, since their results
     * arrive later through onMediaSelected or onFilesSelected; every other icon closes the page.
     */
    override fun onAttachmentSelected(icon: AttachmentIcon) {
        when (icon) {
            AttachmentIcon.CAMERA -> launchChooser()
            AttachmentIcon.LIBRARY -> launchFilePicker()
            else -> ChatUtils.navigateBackIfActive(this)
        }

        val eventData = mapOf("var1" to icon.toString(), "source" to "bottomSheetAttachmentIcon")
        val eventMetadata = ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.getChatTracker()
    }

    /**
     * The page closes first, whatever the result, and an empty list reaches no one. Picks are
     * marked with the CAMERA source, and the choose type comes from the camera config's allowed
     * media types.
     */
    override fun onMediaSelected(videoEndTime: Int?, mediaList: ArrayList<String>) {
        ChatUtils.navigateBackIfActive(this)
        if (mediaList.isNotEmpty()) {
            this.listener?.let {
                ImagePreviewCallback.CallbackDispatcher.dispatch(
                    it,
                    ImagePreviewFragment.ImageSource.CAMERA,
                    mediaList,
                    this.initialInputText,
                    this.replyData,
                    videoEndTime,
                    ChatUtils.resolveMediaChooseType(ChatConfig.cameraConfig.allowedMediaTypes)
                )
            }
        }
    }

    /**
     * Works as onMediaSelected does, but the pick is marked with the LIBRARY source and its choose
     * type comes from the general configured type.
     */
    override fun onFilesSelected(videoEndTime: Int?, mediaList: ArrayList<String>) {
        ChatUtils.navigateBackIfActive(this)
        if (mediaList.isNotEmpty()) {
            this.listener?.let {
                ImagePreviewCallback.CallbackDispatcher.dispatch(
                    it,
                    ImagePreviewFragment.ImageSource.LIBRARY,
                    mediaList,
                    this.initialInputText,
                    this.replyData,
                    videoEndTime,
                    ChatUtils.getConfiguredMediaChooseType()
                )
            }
        }
    }
}
