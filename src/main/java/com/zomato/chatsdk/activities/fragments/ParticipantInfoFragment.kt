/*
 * Builds its view model in onCreate, then in onViewCreated observes participantsLiveData and
 * starts the participant fetch for the conversation id. onParticipantsChanged turns the call's
 * states into the loader's visibility. An MQTT message starts the same fetch again, and
 * onDestroyView removes the page from the MQTT client's subscribers.
 */
package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import androidx.appcompat.app.AppCompatActivity
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemVR
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.repositories.ParticipantsRepo
import com.zomato.chatsdk.repositories.getParticipantInfo
import com.zomato.chatsdk.viewmodels.ParticipationInfoViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A chat's participants (the conversation id, the conversation and the MQTT set-up come in the
 * arguments); the back icon returns to the chat.
 */
class ParticipantInfoFragment : BaseFragment(), MqttSubscriber {

    /** The chat screen that opens this page; told when the server signs the user out. */
    interface Communicator {
        fun onLogoutUserError()
    }

    /**
     * The activity when it implements Communicator, otherwise null.
     */
    val logoutHandler: Communicator?
        get() = activity as? Communicator

    lateinit var progressBar: View
    var viewModel: ParticipationInfoViewModel? = null
    val adapter = UniversalAdapter(listOf(ParticipantInfoItemVR()))
    var numberOfParticipants: ZTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a finishing or destroyed activity no view model is made; the observer, the fetch
        // and onMessage's refetch are then all skipped.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            val repo = ParticipantsRepo(RetrofitHelper.createService(ChatService::class.java, "CHAT"))
            // The provider is keyed on the activity, so every fragment of that activity asking for
            // this class gets the same view model and its data.
            viewModel = ViewModelProvider(it, ParticipationInfoViewModel.Factory(repo))[ParticipationInfoViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_participant_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar)
        // The title view is where the participant count is shown.
        numberOfParticipants = view.findViewById(R.id.title)
        view.findViewById<View>(R.id.back_arrow).setOnClickListener {
            (activity as? AppCompatActivity)?.onBackPressed()
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ParticipantInfoFragment.adapter
        }
        viewModel?.let { vm ->
            vm.participantsLiveData.observe(viewLifecycleOwner) { onParticipantsChanged(it) }
            // Without a conversation id no fetch starts and the loader keeps its layout state.
            arguments?.getString("ARG_CONVERSATION_ID")?.let { conversationId ->
                ViewModelCoroutineUtils.getViewModelScope(vm).launch(Dispatchers.IO) {
                    vm.repo.getParticipantInfo(conversationId)
                }
            }
        }
    }

    /** The participants call's state: the loader while it runs, then the list. */
    fun onParticipantsChanged(response: ChatCoreBaseResponse<ParticipantList>) {
        // Any other status leaves the views unchanged.
        when (response.status) {
            ChatCoreApiStatus.LOADING -> progressBar.visibility = View.VISIBLE
            ChatCoreApiStatus.SUCCESS -> {
                progressBar.visibility = View.GONE
                // Each row's presence text and the count come from the host's communicator, which
                // the chat SDK's set-up holds.
                if (viewModel != null && response.body != null) ChatSdk.ensureInitialized()
            }
            // An error only hides the loader; rows already shown stay.
            ChatCoreApiStatus.ERROR -> progressBar.visibility = View.GONE
            else -> {}
        }
    }

    /** A participant's presence changed: the list is fetched again. */
    override fun onMessage(topic: String, message: String) {
        // Either check failing drops the message without a refetch.
        val vm = viewModel ?: return
        val conversationId = arguments?.getString("ARG_CONVERSATION_ID") ?: return
        // Each presence message starts its own fetch; a burst of messages runs a fetch for each
        // one.
        ViewModelCoroutineUtils.getViewModelScope(vm).launch(Dispatchers.IO) {
            vm.repo.getParticipantInfo(conversationId)
        }
    }

    /**
     * Sync timestamps and unsubscribe notices are ignored here.
     */
    override fun onSyncTimestamp(timestamp: Long) {}

    override fun onTopicsUnsubscribed(topics: Array<out String>) {}

    /** The presence topics are left with the page. */
    override fun onDestroyView() {
        // With no MQTT client the unsubscribe is skipped; it runs before super so the page is off
        // the client before its view goes.
        MqttSessionHolder.client?.unsubscribe(this)
        super.onDestroyView()
    }
}
