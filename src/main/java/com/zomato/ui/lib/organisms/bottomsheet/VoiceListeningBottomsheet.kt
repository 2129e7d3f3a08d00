package com.zomato.ui.lib.organisms.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZTextView
import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * A bottom sheet that listens to the user's voice and hands the recognised text to its listener
 * (a VoiceResultListener gets onTextInput, a VoiceInputListener setSearchText), then closes. When
 * nothing is recognised the modal's toast text, if any, is shown.
 */
class VoiceListeningBottomsheet : BottomSheetDialogFragment() {

    /** Where the sheet was opened from (for tracking) and the hint shown when nothing was heard. */
    data class InitModal(val source: String, val toastText: String? = null) : Serializable

    /** Chat-style hosts: the words heard become the input text. */
    interface VoiceResultListener {
        fun onTextInput(input: String)
    }

    /** Search-style hosts: the words heard become the search text. */
    interface VoiceInputListener {
        fun setSearchText(query: String)
    }

    /** The host to tell, held weakly (a VoiceResultListener or a VoiceInputListener). */
    var listenerRef: WeakReference<*>? = null

    private var recognizer: SpeechRecognizer? = null
    private val modal: InitModal? get() = arguments?.getSerializable(KEY_MODAL) as? InitModal

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZTextView(inflater.context).apply {
            gravity = Gravity.CENTER
            minHeight = resources.displayMetrics.heightPixels / 4
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            onNothingHeard()
            return
        }
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onResults(results: Bundle?) {
                    val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                    if (text.isNullOrBlank()) onNothingHeard() else deliver(text)
                }

                override fun onError(error: Int) = onNothingHeard()
                override fun onReadyForSpeech(params: Bundle?) {}
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onPartialResults(partialResults: Bundle?) {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
            startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            ))
        }
    }

    /** Hands the recognised text to the host and closes. */
    fun deliver(text: String) {
        when (val listener = listenerRef?.get()) {
            is VoiceResultListener -> listener.onTextInput(text)
            is VoiceInputListener -> listener.setSearchText(text)
        }
        dismissAllowingStateLoss()
    }

    private fun onNothingHeard() {
        modal?.toastText?.takeIf { it.isNotBlank() }?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        recognizer?.destroy()
        recognizer = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_MODAL = "init_modal"

        @JvmStatic
        fun newInstance(modal: InitModal): VoiceListeningBottomsheet =
            VoiceListeningBottomsheet().apply { arguments = Bundle().apply { putSerializable(KEY_MODAL, modal) } }
    }
}
