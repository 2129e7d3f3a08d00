/*
 * Adapts one object to several callback interfaces, choosing behaviour by the kind code fixed at
 * construction and reading the two captured values, boundValue and key, as whatever types that
 * kind expects. invoke dispatches player or analytics listener events, j forwards event flags, l
 * starts future-backed work and returns its label, and onOverlayClick forwards a click. Calling a
 * method with a kind it does not expect fails with ClassCastException from the unchecked casts.
 */
package androidx.camera.camera2.internal

import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import java.util.concurrent.atomic.AtomicReference
import payments.zomato.wallet.ZWalletLoadMoreViewHolder

class BoundCallbackAdapter(val kind: Int, val boundValue: Any?, val key: Any?):
        CallbackToFutureAdapter.b_2, com.facebook.internal.t.b_2,
        com.google.android.exoplayer2.util.i_2.a_2, com.google.android.exoplayer2.util.i_2.b_2,
        BaseNitroOverlay.OverlayClickListener {

    /**
     * Kind 4 delivers a track change built from boundValue and key; kind 6 and every other kind
     * each call one no-argument analytics method.
     */
    override fun invoke(listener: Any?) {
        when(kind) {
            4 -> {
                val playbackInfo = boundValue as com.google.android.exoplayer2.q0
                val selections = key as com.google.android.exoplayer2.trackselection.f_2
                (listener as Player.a_2).onTracksChanged(playbackInfo.h, selections)
            }
            6 -> {
                (listener as com.google.android.exoplayer2.analytics.o).u()
            }
            else -> {
                (listener as com.google.android.exoplayer2.analytics.o).e0()
            }
        }
    }

    override fun j(listener: Any?, flags: FlagSet) {
        val collector = boundValue as com.google.android.exoplayer2.analytics.n
        val analyticsListener = listener as com.google.android.exoplayer2.analytics.o
        com.google.android.exoplayer2.analytics.o.b_2(flags, collector.e)
        analyticsListener.v()
    }

    /**
     * The returned string only labels the future, while the completer is what later resolves it.
     */
    override fun l(completer: CallbackToFutureAdapter.a_2): String {
        return when(kind) {
            0 -> {
                val zoomControl = boundValue as v2
                val zoomState = key as androidx.camera.core.p1
                // The zoom work is posted to the executor held in zoomControl.b, so the completer
                // is used on that executor and not in this call.
                zoomControl.b.execute(u2(zoomControl, 0, completer, zoomState))
                "setZoomRatio"
            }
            1 -> {
                val reference = boundValue as AtomicReference<Any?>
                val name = key as String?
                reference.set(completer)
                name + "-Surface"
            }
            else -> {
                val textureView = boundValue as androidx.camera.view.y
                val surface = key as Surface
                androidx.camera.core.q0.a("TextureViewImpl")
                // The completer is passed on, wrapped, together with the surface.
                textureView.h.a(surface, ae.F(), androidx.camera.core.imagecapture.v(completer, 1))
                "provideSurface[request=" + textureView.h + " surface=" + surface + "]"
            }
        }
    }

    override fun onOverlayClick() {
        val viewHolder = boundValue as ZWalletLoadMoreViewHolder
        // key is passed through unchanged to the view holder's listener.
        viewHolder.listener.onLoadMoreClick(key)
    }
}
