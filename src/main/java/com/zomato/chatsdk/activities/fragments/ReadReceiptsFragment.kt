/*
 * Shows who has read a chat message: a header that draws the message again as a bubble, and a list
 * of participants. onCreate reads the bubble data from the fragment arguments, builds the view
 * model and registers the observer that fills the adapter. onViewCreated then binds the views,
 * builds the bubble and asks the repository for the receipts of that message in the given
 * conversation. The list and the progress bar change only when receiptsLiveData publishes. Closing
 * is left to the host through ReadReceiptsListener.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.formatDateLabel
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemVR
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleView
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleView
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
import com.zomato.chatsdk.utils.helpers.Callback
import com.zomato.chatsdk.viewmodels.ReadReceiptsViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setTextDataWithHideVisibility
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * Reads a serializable BaseBubbleData under base_bubble_data_key and a conversation id string
 * under ARG_CONVERSATION_ID from its arguments.
 */
class ReadReceiptsFragment : BaseFragment() {

    /**
     * Taken from the bubble's internalMessageId in onCreate; it stays null when no bubble data
     * arrived.
     */
    var messageId: String? = null
    private var bubbleData: BaseBubbleData? = null
    var viewModel: ReadReceiptsViewModel? = null
    /**
     * Set only when the host context implements ReadReceiptsListener; otherwise the back arrow
     * does nothing.
     */
    var listener: ReadReceiptsListener? = null
    private var backIcon: ZIconFontTextView? = null
    private var chatHolder: LinearLayout? = null
    private var titleText: ZTextView? = null
    private var headerTitle: ZTextView? = null
    private var readIcon: ZIconFontTextView? = null
    /**
     * Stays visible until the first receipts list is delivered, and the observer in onCreate then
     * hides it.
     */
    var progressBar: ProgressBar? = null
    private var readStatusText: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Built with the fragment and kept when the view is recreated, with ParticipantInfoItemVR as
     * its only renderer.
     */
    val adapter = UniversalAdapter(listOf(ParticipantInfoItemVR()))

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        if (context is ReadReceiptsListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get bubble data from arguments
        val data = arguments?.getSerializable("base_bubble_data_key") as? BaseBubbleData

        // Missing or wrongly typed bubble data is logged but does not stop the fragment:
        // bubbleData stays null, so the header bubble is hidden and messageId is null.
        if(data != null){
            bubbleData = data
        } else {
            ChatSdkManager.logIssue(
                Exception("Message id passed null, closing.."),
                ChatJumboEventMetadata())
        }

        // The view model is scoped to this fragment, so each opened message starts with its own
        // receipts. When the activity is
        // finishing or destroyed, viewModel stays null and no receipts are observed or loaded.
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
            // This ChatService backs the repository that the view model exposes as repo, which
            // onViewCreated later calls.
            val service = RetrofitHelper.createService(
                ChatService::class.java,
                "CHAT"
            )
            val repo = ReadReceiptsRepo(service)

            val factory = ReadReceiptsViewModel.Factory(repo, ReadRecieptsCurator())
            viewModel = ViewModelProvider(this, factory)[ReadReceiptsViewModel::class.java]
        }

        messageId = bubbleData?.internalMessageId

        // Observe UI data
        viewModel?.receiptsLiveData?.observe(this) { items ->
            progressBar?.visibility = View.GONE
            // The observer is tied to the fragment's lifecycle, so it delivers only once the
            // fragment has started. That comes after onViewCreated has looked up progressBar.
            adapter.setItems(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_read_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        val toolbar = view.findViewById<Toolbar>(R.id.tool_bar)
        val titleHolder = view.findViewById<LinearLayout>(R.id.title_holder)
        backIcon = view.findViewById(R.id.back_arrow)
        chatHolder = view.findViewById(R.id.chat_holder)
        headerTitle = view.findViewById(R.id.header_title)
        readIcon = view.findViewById(R.id.read_icon)
        progressBar = view.findViewById(R.id.read_progress_bar)
        readStatusText = view.findViewById(R.id.read_status_text)
        recyclerView = view.findViewById(R.id.recyclerView)
        titleText = view.findViewById(R.id.title)

        // AppBar / Toolbar setup
        backIcon?.setOnClickListener {
            // Back navigation is handed to the host; the fragment neither pops nor finishes
            // itself.
            listener?.onEvent()
        }

        AtomicViewUtils.setZIconData(backIcon, ZIconData.Companion.fromConfig(ChatSdk.getConfig().iconsDataConfig?.leftIcon))
        titleText.setTextDataWithHideVisibility(ZTextData.Companion.create(25,
            text = getString(R.string.chat_sdk_message_info_fragment_title),
            textColorRes = R.color.sushi_grey_900))

        // Header UI
        val bubble = bubbleData
        // With bubble data the header shows the formatted timestamp and a copy of the message;
        // without it the whole chat holder is hidden. If the context is null, neither happens.
        if (bubble != null) {
            context?.let { ctx ->
                headerTitle.setTextDataWithHideVisibility(ZTextData.Companion.create(22,
                    text = bubble.timestamp.formatDateLabel(),
                    textColorRes = R.color.sushi_grey_600))

                // Create a bubble view to display the actual message content
                val bubbleView: BaseBubbleView? = when(bubble){
                    is TextBubbleData -> {
                        // Text messages use the base bubble view directly, and the other known
                        // types get their own views.
                        BaseBubbleView(ctx)
                    }

                    is ImageBubbleData-> {
                        ImageBubbleView(ctx)
                    }

                    is AudioBubbleData->{
                        // The audio player view model is scoped to this fragment, so when the view
                        // is recreated the same instance is returned and it is cleared with the
                        // fragment.
                        val viewModel = ViewModelProvider(
                            this,
                            ChatSdkAudioPlayerViewModel.Builder(false)
                        )[ChatSdkAudioPlayerViewModel::class.java]

                        AudioBubbleView(
                            ctx,
                            audioPlayerViewModel = viewModel,
                            lifecycleOwner = this
                        )
                    }

                    is DocBubbleData->{
                        DocBubbleView(ctx)
                    }

                    else->{
                        // An unknown bubble type gets no view, which leaves the chat holder empty
                        // but still visible.
                        null
                    }
                }
                bubbleView?.setData(bubble)
                bubbleView?.let { chatHolder?.addView(it) }
            }
        } else {
            chatHolder?.visibility = View.GONE
        }

        // Read type UI
        AtomicViewUtils.setZIconData(readIcon, ZIconData.Companion.fromConfig(ChatSdk.getConfig().iconsDataConfig?.read))
        readStatusText?.setTextDataWithHideVisibility(ZTextData.Companion.create(24,
            text = getString(R.string.chat_sdk_read_by),
            textColorRes = R.color.sushi_grey_800))
        // RecyclerView setup
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        // Load read receipts from API
        viewModel?.let { model ->
            val id = messageId ?: ""
            // The request goes out only when the view model exists and a conversation id argument
            // is present, and a null messageId is replaced by an empty string. The call's return
            // value is not used here; the list fills only through receiptsLiveData.
            arguments?.getString("ARG_CONVERSATION_ID")?.let { conversationId ->
                model.repo.getReadListForMessage(id, conversationId)
            }
        }
    }

    /**
     * Closing is reported through Callback's one member, onEvent.
     */
    interface ReadReceiptsListener: Callback

    companion object
}
