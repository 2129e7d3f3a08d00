package com.zomato.android.zmediakit.photos.photos.view

import android.view.ScaleGestureDetector
import androidx.camera.core.p1
import com.jalmevel.mxdiningv2.helpers.CommonUtils

class PinchZoomListener(val cameraHolder: CameraHolder) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val zoomState = cameraHolder.cameraController?.let { controller ->
            CommonUtils.checkMainThread()
            controller.h?.a()
        }?.h()?.d() as p1?
        val oldZoomRatio = zoomState?.c() ?: 0f
        val factor = detector.scaleFactor
        cameraHolder.cameraController?.let { controller ->
            CommonUtils.checkMainThread()
            controller.h?.b()?.b(oldZoomRatio * factor)
        }
        return true
    }
}
