/*
 * Reads its start-up values from the arguments bundle written by newInstance and builds its view
 * model when the view is created. It mirrors the view model's live data onto the seek bar, the
 * text and the record button's label. The record button toggles between stopping and starting a
 * new file in the cache directory. Both submit and close stop recording first. submit then calls
 * both hosts found in onAttach, while close calls only the activity's Communicator; either host
 * may be null.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.repositories.AudioInputBottomSheetRepo
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.viewmodels.AudioInputBottomSheetViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import java.io.File
import java.io.Serializable

/**
 * The voice note sheet: records the microphone (its seek bar runs with the seconds), and hands the
 * recording on, with the text typed before it and the message it answers, to the chat screen that
 * opened it (the activity's [Communicator], or a parent form's [AudioInputListener]).
 */
class AudioInputBottomSheetChatSDKFragment : BottomSheetDialogFragment() {

    /** What the sheet opens with: the message a voice note answers, the typed text, the reply. */
    data class InitData(
        val parentMessageId: String?,
        val initialInputText: String,
        val replyData: ReplyData?
    ) : Serializable

    /**
     * What a submitted voice note carries: the answered message's id, the recording path taken
     * from the view model's attachment, and its metadata.
     */
    data class AudioBottomSheetFragmentSubmitData(
        val parentMessageId: String?,
        val mediaUri: String,
        val metaData: MediaMetaData?
    ) : Serializable

    /**
     * Implemented by the host activity. It is called on submit, and also on close with null data
     * and a null reply.
     */
    interface Communicator {
        fun onAudioInputSubmitted(
            data: AudioBottomSheetFragmentSubmitData?,
            initialInputText: String,
            replyData: ReplyData?,
            quickReplyId: Int?
        )
    }

    /**
     * Implemented by a parent fragment. Only submit calls it; close does not.
     */
    interface AudioInputListener {
        fun onAudioSubmitted(
            data: AudioBottomSheetFragmentSubmitData?,
            initialInputText: String,
            replyData: ReplyData?,
            quickReplyId: Int?
        )
    }

    /**
     * Both hosts are null when the activity or parent fragment does not implement the matching
     * interface.
     */
    var listener: Communicator? = null
    var interaction: AudioInputListener? = null
    var viewModel: AudioInputBottomSheetViewModel? = null
    var seekbar: SeekBar? = null
    var inputTextView: TextView? = null

    /**
     * Read from the arguments on each access. It is null when the sheet was not built by
     * newInstance, and initialInputText then falls back to "".
     */
    val fragmentData: InitData?
        get() = arguments?.getSerializable(KEY_INIT_DATA) as? InitData
    val initialInputText: String
        get() = fragmentData?.initialInputText ?: ""
    val replyData: ReplyData?
        get() = fragmentData?.replyData

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both lookups are independent, so a host pair where both implement gets two calls on
        // submit.
        listener = context as? Communicator
        interaction = parentFragment as? AudioInputListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_audio_input_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seekbar = view.findViewById(R.id.seekbar)
        inputTextView = view.findViewById(R.id.input_text)
        inputTextView?.text = initialInputText
        val recordButton = view.findViewById<Button>(R.id.record_button)

        val repo = AudioInputBottomSheetRepo(RetrofitHelper.createService(ChatService::class.java, "CHAT"))
        // ViewModelProvider scoped to this fragment returns the existing view model if there is
        // one, so the factory and this repo are used only at first creation.
        val vm = ViewModelProvider(this, AudioInputBottomSheetViewModel.AudioInputBottomSheetFactory(repo))[AudioInputBottomSheetViewModel::class.java]
        viewModel = vm
        // The range falls back to 60 when the config has no max record time.
        seekbar?.max = ChatConfig.recordingConfig.maxRecordTime ?: 60
        // Observed with the view's lifecycle, so updates stop once the view is destroyed.
        vm.intLiveData.observe(viewLifecycleOwner, AudioInputBottomSheetObserver(this, 0))
        vm.textLiveData.observe(viewLifecycleOwner) { inputTextView?.text = it }
        // The label reads stop only while the state equals STATE_RECORDING; any other state, null
        // included, shows record.
        vm.state.observe(viewLifecycleOwner) {
            recordButton.setText(
                if (it == AudioInputBottomSheetRepo.STATE_RECORDING) R.string.chat_sdk_stop else R.string.chat_sdk_record
            )
        }

        recordButton.setOnClickListener {
            // A state that is still null on the first tap counts as not recording, so recording
            // starts. The millis in the name, as in voice_note_<millis>.m4a, give each recording
            // its own file.
            if (vm.state.value == AudioInputBottomSheetRepo.STATE_RECORDING) {
                vm.stopRecording()
            } else {
                vm.startRecording(File(requireContext().cacheDir, "voice_note_${System.currentTimeMillis()}.m4a").path)
            }
        }
        view.findViewById<View>(R.id.submit_button).setOnClickListener { submit() }
        view.findViewById<View>(R.id.close_button).setOnClickListener { close() }
    }

    /** Hands the kept recording on, with its length; nothing goes while there is none. */
    fun submit() {
        val vm = viewModel ?: return
        vm.stopRecording()
        // With no attachment path, the method returns before dismissing, so the sheet stays open
        // and nothing is sent.
        val mediaUri = vm.attachmentLiveData.value ?: return
        // The duration is intLiveData's current value and may be null.
        val data = AudioBottomSheetFragmentSubmitData(
            fragmentData?.parentMessageId,
            mediaUri,
            MediaMetaData(duration = vm.intLiveData.value)
        )
        // -1 is the default when no pill id was put, and it maps to null; a pill id that really is
        // -1 is also read as none.
        val quickReplyId = arguments?.getInt(KEY_QUICK_REPLY_PILL_ID, -1)?.takeIf { it != -1 }
        listener?.onAudioInputSubmitted(data, initialInputText, replyData, quickReplyId)
        interaction?.onAudioSubmitted(data, initialInputText, replyData, quickReplyId)
        dismissAllowingStateLoss()
    }

    /** Closes the sheet without a voice note: the host gets no data and the typed text back. */
    fun close() {
        // viewModel is null if the view was never created, and then nothing is stopped.
        viewModel?.stopRecording()
        listener?.onAudioInputSubmitted(null, initialInputText, null, null)
        // The keyboard is hidden only while the activity is neither finishing nor destroyed.
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed) {
                ChatViewHelper.hideKeyboard(activity, view)
            }
        }
        dismissAllowingStateLoss()
    }

    companion object {
        const val KEY_INIT_DATA = "init_data"
        const val KEY_QUICK_REPLY_PILL_ID = "QUICK_REPLY_PILL_ID"

        @JvmStatic
        fun newInstance(data: InitData, quickReplyId: Int? = null) = AudioInputBottomSheetChatSDKFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_INIT_DATA, data)
                // The pill id is stored only when non-null, so submit later reads the -1 default.
                quickReplyId?.let { putInt(KEY_QUICK_REPLY_PILL_ID, it) }
            }
        }
    }
}
