package com.zomato.android.zmediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * What the camera screen's controls ask of the camera. In photo mode a capture takes a picture; in
 * video mode a capture starts recording, and while it records (the view model's isFlashEnabled)
 * the flash capture stops it. Results reach the screen through the view model's captureResult:
 * code 0 with the saved file's uri, code 1 on a failure. A clip's length in whole seconds goes to
 * savedPosition, and a clip stops by itself at maxVideoSeconds.
 */
class CameraCommunicator(private val activity: CameraActivity) {

    private var recording: Recording? = null

    fun onCaptureClicked() {
        val controller = activity.cameraController?.cameraController ?: return
        val viewModel = activity.viewModel ?: return
        val executor = ContextCompat.getMainExecutor(activity)
        if (viewModel.cameraModeLive.value == CameraMode.VIDEO) {
            // The screen tells videos from photos by "video" in the file's path.
            val file = newFile("video", "mp4")
            viewModel.isFlashEnabled = true
            viewModel.savedPosition = 0
            recording = controller.startRecording(
                FileOutputOptions.Builder(file).build(), AudioConfig.create(true), executor
            ) { event ->
                if (event is VideoRecordEvent.Status) {
                    val seconds = TimeUnit.NANOSECONDS.toSeconds(event.recordingStats.recordedDurationNanos).toInt()
                    viewModel.savedPosition = seconds
                    if (seconds >= viewModel.maxVideoSeconds) recording?.stop()
                } else if (event is VideoRecordEvent.Finalize) {
                    recording = null
                    viewModel.captureResult.value = if (event.hasError()) 1 to Uri.EMPTY else 0 to Uri.fromFile(file)
                }
            }
        } else {
            val file = newFile("photo", "jpg")
            controller.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).build(), executor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        viewModel.captureResult.value = 0 to (outputFileResults.savedUri ?: Uri.fromFile(file))
                    }

                    override fun onError(exception: ImageCaptureException) {
                        viewModel.captureResult.value = 1 to Uri.EMPTY
                    }
                }
            )
        }
    }

    /** Done: what was taken goes back to the opener (the picker), by uri, and the camera closes. */
    fun onDoneClicked() {
        val paths = activity.viewModel?.selectedPaths ?: arrayListOf()
        activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("selected_media_string_list", ArrayList(paths)))
        activity.finish()
    }

    /** Back: the camera closes and hands nothing back. */
    fun onBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /** Ends the clip being recorded. */
    fun onFlashCaptureClicked() {
        recording?.stop()
    }

    fun switchToBackCamera() {
        activity.cameraController?.cameraController?.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }

    fun switchToFrontCamera() {
        activity.cameraController?.cameraController?.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    }

    private fun newFile(kind: String, extension: String): File =
        File(File(activity.cacheDir, "camera").apply { mkdirs() }, "${kind}_${System.currentTimeMillis()}.$extension")
}
