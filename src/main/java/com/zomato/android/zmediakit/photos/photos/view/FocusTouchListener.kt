/*
 * Turns taps on the camera preview into tap-to-focus requests while letting a ScaleGestureDetector
 * handle pinches. Every touch event goes to the detector first, and a flag records whether any
 * scaling happened since the first finger went down. Only an ACTION_UP with no scaling starts
 * focus. Focus shows an overlay marker at the touch point, builds an autofocus-only metering
 * action sized to the preview, and starts it on the controller's camera control. When the returned
 * future completes, FocusResultRunnable posts the outcome to the preview view, where the blinker
 * is colored by focus success and run.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.google.common.util.concurrent.ListenableFuture
import com.zomato.ui.atomiclib.init.AtomicLibInit

class FocusTouchListener(
    val detector: ScaleGestureDetector,
    val cameraHolder: CameraController
) : View.OnTouchListener {
    /**
     * Set whenever the detector reports a scale in progress during the current gesture, and
     * cleared on ACTION_DOWN, so it covers one down-to-up sequence.
     */
    private var scaledInGesture = false

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // The detector must see every event, including down and up, so its in-progress state is
        // current before the flag is updated and read below.
        detector.onTouchEvent(event)
        if (detector.isInProgress) scaledInGesture = true
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scaledInGesture = false
                true
            }
            MotionEvent.ACTION_UP -> {
                // A lift that ends a pinch is not a tap, so focus is only requested when no scale
                // gesture took place since the first finger went down.
                if (!scaledInGesture && !detector.isInProgress) {
                    createFocusTransaction(cameraHolder, event.x, event.y)
                    true
                } else {
                    false
                }
            }
            else -> detector.isInProgress
        }
    }

    private fun createFocusTransaction(cameraHolder: CameraController, x: Float, y: Float) {
        // The factory is sized to the preview's pixel width and height, so raw view coordinates
        // from the MotionEvent map onto the preview surface.
        val fovFactory = SurfaceOrientedMeteringPointFactory(cameraHolder.previewView!!.width.toFloat(), cameraHolder.previewView.height.toFloat())
        // 0.15f is the metering area's size relative to the surface, not a pixel size.
        val action = fovFactory.createPoint(x, y, 0.15f)
        try {
            // The marker is placed before the camera request, so it appears even when no camera
            // controller is attached and no focus is started.
            setOverlayView(cameraHolder, x, y)
            // future is null when cameraController is null; then no listener is added and the
            // blinker is not run.
            val future = cameraHolder.cameraController?.let { controller ->
                CommonUtils.checkMainThread()
                controller.cameraControl
            }?.let { control ->
                val builder = FocusMeteringAction.Builder(action, FocusMeteringAction.FLAG_AF)
                // Keeps the focus lock in place instead of letting CameraX cancel it after its
                // default duration.
                builder.disableAutoCancel()
                val transaction = builder.build()
                control.startFocusAndMetering(transaction)
            }
            // The listener runs on the holder's executor once the future completes, which is why
            // the runnable posts its UI work to the preview view.
            future?.addListener(FocusResultRunnable(future, cameraHolder), cameraHolder.executor)
        } catch (e: CameraInfoUnavailableException) {
            AtomicLibInit.logException(e)
        } catch (e: Throwable) {
            // Any other failure inside this block is logged rather than thrown out of onTouch.
            AtomicLibInit.logException(e)
        }
    }

    private fun setOverlayView(cameraHolder: CameraController, x: Float, y: Float) {
        cameraHolder.overlayView?.apply {
            // Puts the overlay's top-left corner 100 px up and to the left of the touch point; a
            // tap at (300, 500) places it at (200, 400).
            this.x = x - 100f
            this.y = y - 100f
            setImageDrawable(
                    AtomicLibInit.getDrawable(
                            R.drawable.camera_overlay
                    )
            )
            visibility = View.VISIBLE
            bringToFront()
        }
    }

    internal class FocusResultRunnable(
            private val future: ListenableFuture<FocusMeteringResult>,
            private val cameraHolder: CameraController
    ) : Runnable {
        override fun run() {
            try {
                // The listener only runs after completion, so get() returns at once; a failed or
                // cancelled future throws here and is logged.
                val result = future.get()
                cameraHolder.previewView?.post {
                    cameraHolder.blinker?.let { blinker ->
                        blinker.isGreen = result != null && result.isFocusSuccessful
                        blinker.run()
                    }
                }
            } catch (e: Throwable) {
                AtomicLibInit.logException(e)
            }
        }
    }
}
