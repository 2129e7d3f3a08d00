/*
 * Wraps a CameraX LifecycleCameraController that is bound to the given lifecycle owner, shown in
 * the given preview view and started on the back lens. The optional overlay images decide which
 * helpers exist: a main-thread handler only with a secondary overlay, and an OverlayBlinker only
 * with a focus overlay. release shuts down the background executor and drops these references.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraController @JvmOverloads constructor(
    val context: Context,
    lifecycleOwner: LifecycleOwner, //using cameraX
    val previewView: PreviewView?, val overlayView: ImageView? = null, val secondaryOverlay: ImageView? = null
) {
    var cameraController: LifecycleCameraController? = null
    /**
     * Single thread, so tasks submitted here run one at a time in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    var blinker: OverlayBlinker? = null
    private var handler: Handler? = null
    init {
        cameraController = LifecycleCameraController(context).apply {
            bindToLifecycle(lifecycleOwner)
        }
        previewView?.setController(cameraController)
        // The lens is chosen only after the camera provider future completes, on the main
        // executor, so it is not set before CameraX is ready.
        ProcessCameraProvider.getInstance(context)
            .addListener({
                    cameraController?.cameraSelector =
                        CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
            }, ContextCompat.getMainExecutor(context))

        if (secondaryOverlay != null)
            handler = Handler(Looper.getMainLooper())
        // The focus overlay blinks green or red once a tap's focus result comes in.
        if (overlayView != null)
            blinker = OverlayBlinker()
    }

    fun release() {
        handler = null
        // After shutdown the executor rejects new tasks, so nothing may submit to it after
        // release.
        executor.shutdown()
        blinker = null
        handler?.removeCallbacksAndMessages(null)
        handler = null
        cameraController = null
    }

    /**
     * Each run paints the overlay according to isGreen and then schedules itself again after 500
     * ms, so the overlay keeps being refreshed while blinker is set.
     */
    inner class OverlayBlinker : Runnable {

        var isGreen: Boolean = false
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Goes through the blinker field rather than this object, so once release sets blinker to
         * null the pending task finds nothing and the repeating stops.
         */
        private val blinkTask = Runnable {
            blinker?.run()
        }

        override fun run() {
            if (isGreen) {
                overlayView?.setImageDrawable(AtomicLibInit.getDrawable(R.drawable.camera_overlay_green))
            } else {
                overlayView?.setImageDrawable(AtomicLibInit.getDrawable(R.drawable.camera_overlay_red))
            }
            handler.postDelayed(blinkTask, 500)
        }
    }

    companion object
}
