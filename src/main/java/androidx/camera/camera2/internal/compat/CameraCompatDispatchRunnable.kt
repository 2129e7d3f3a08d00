/*
 * Runs one of six deferred actions chosen by kind, casting target, first and second to the types
 * that branch expects, so a mismatched pairing throws ClassCastException only when run. The
 * actions forward a capture session and surface, load emoji font metadata and report failures to
 * the loader callback, notify a video listener of a format, pass a string and process state to
 * GaugeManager, update the selection in a form bottom sheet's horizontal list, or hand a throwable
 * to a retrofit2 callback. The branches share no state, and each reads its inputs only from the
 * constructor fields.
 */
package androidx.camera.camera2.internal.compat

import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.google.android.exoplayer2.Format
import com.google.firebase.perf.session.gauges.GaugeManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import java.util.concurrent.ThreadPoolExecutor
import kotlin.jvm.internal.Ref
import retrofit2.`e_2$b_2$a`

class CameraCompatDispatchRunnable(@JvmField val target: Any, @JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Runnable {
    // kind selects which deferred action this runnable performs
    override fun run() {
        // Kinds 0 to 4 pick their own branch, and any other value, negative ones included, falls
        // to the retrofit2 callback branch.
        when (kind) {
            0 -> {
                val stateCallbackWrapper = target as f_2.c_2
                val cameraCaptureSession = first as CameraCaptureSession
                val surface = second as Surface
                // The wrapper's a field is passed on together with the session and surface, in
                // that order.
                b_2.a(
                    stateCallbackWrapper.a,
                    cameraCaptureSession,
                    surface
                )
            }
            1 -> {
                val backgroundLoader = target as EmojiCompatInitializer.b_2
                val loaderCallback = first as EmojiCompat.MetadataRepoLoaderCallback
                val poolExecutor = second as ThreadPoolExecutor
                try {
                    // A null config from DefaultEmojiCompatConfig.a becomes a RuntimeException, so
                    // the catch below handles it like any other loading failure.
                    val config = DefaultEmojiCompatConfig.a(backgroundLoader.a)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val fontRequestLoader = config.a as FontRequestEmojiCompatConfig.a_2
                    // The executor is stored while holding the lock on fontRequestLoader.d.
                    synchronized(fontRequestLoader.d) { fontRequestLoader.f = poolExecutor }
                    config.a.a(androidx.emoji2.text.e_2(loaderCallback, poolExecutor))
                } catch (e: Throwable) {
                    // Any Throwable from lookup, cast or loading is reported to the callback, so
                    // the caller still gets a result when loading fails.
                    loaderCallback.a(e)
                    // The pool is shut down after a failure, so it accepts no further tasks.
                    poolExecutor.shutdown()
                }
            }
            2 -> {
                val eventDispatcher = target as com.google.android.exoplayer2.video.n.a_2
                val format = first as Format
                val decoderEvaluation = second as com.google.android.exoplayer2.decoder.c_2
                val staticValue = com.google.android.exoplayer2.util.w.a
                val listener = eventDispatcher.b
                // The listener's e() is called before n(format, decoderEvaluation), and both go to
                // the same listener taken from eventDispatcher.b.
                listener.e()
                listener.n(format, decoderEvaluation)
            }
            3 -> {
                val gaugeManager: GaugeManager = target as GaugeManager
                val str: String = first as String
                val applicationProcessState = second as ApplicationProcessState
                // The static GaugeManager.c receives the manager as its first argument, followed
                // by the string and the process state.
                GaugeManager.c(gaugeManager, str, applicationProcessState)
            }
            4 -> {
                val it = target as GenericFormBottomSheet
                val selectedPosition = first as Ref.IntRef
                val deSelectedPosition = second as Ref.IntRef
                val Companion = GenericFormBottomSheet.Companion
                // If it.recyclerView.V() returns true, this branch makes no adapter updates.
                if (!it.recyclerView.V()) {
                    val helperAdapter = it.adapter
                    if (helperAdapter != null) {
                        val mutableList = helperAdapter.items
                        if (mutableList != null) {
                            // The loop finds the index of the first HorizontalRvData item. For
                            // example, items [text, horizontal, text] give index 1. If no item
                            // matches, index is set to -1.
                            val iterator = mutableList.iterator()
                            var index = 0
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1
                                    break
                                }
                                if ((iterator.next() as UniversalRvData) is HorizontalRvData) {
                                    break
                                }
                                index++
                            }
                            val adapter = it.adapter
                            if (adapter != null) {
                                // Three payloads go to the same row in this order: scroll smoothly
                                // to the selected position, mark that position selected, and then
                                // mark the deselected position unselected.
                                adapter.notifyItemChanged(
                                    index, HorizontalListVR.HorizontalVRPayload.SmoothScrollPayload(
                                        selectedPosition.element,
                                        true
                                    )
                                )
                            }
                            // it.adapter is read again and null-checked before each notification.
                            val adapter2 = it.adapter
                            if (adapter2 != null) {
                                adapter2.notifyItemChanged(
                                    index, HorizontalListVR.HorizontalVRPayload.CustomPayload(
                                        selectedPosition.element,
                                        SelectSnippetPayload(true)
                                    )
                                )
                            }
                            val adapter3 = it.adapter
                            if (adapter3 != null) {
                                adapter3.notifyItemChanged(
                                    index, HorizontalListVR.HorizontalVRPayload.CustomPayload(
                                        deSelectedPosition.element,
                                        SelectSnippetPayload(false)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                val outerCallback = target as `e_2$b_2$a`
                val callback = first as retrofit2.c_2
                val throwable = second as Throwable
                // The outer callback's this$0 is passed together with the throwable to callback.a.
                callback.a(outerCallback.`this$0`, throwable)
            }
        }
    }
}
