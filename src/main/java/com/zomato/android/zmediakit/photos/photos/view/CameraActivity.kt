/*
 * Runs a camera screen that takes photos or videos, keeps each captured file's URI in the view
 * model's selectedPaths list and shows those files in a horizontal preview strip. onCreate binds
 * the views, copies intent extras into CameraActivityViewModal, picks the starting mode from the
 * media_type extra and wires the flash and capture buttons, then observes three LiveData streams.
 * A capture result appends to selectedPaths and republishes selectedPathsLive, whose observer
 * rebuilds the strip and the done button. A mode change reconfigures the CameraX use cases and the
 * buttons. A granted record-audio permission switches into video mode.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.Slide
import android.view.Gravity
import android.view.View
import android.widget.Toast
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.ImageCapture
import androidx.camera.view.PreviewView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.utils.ActivityInitializer
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.CameraPreviewItemData
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.android.zmediakit.photos.photos.model.PreviewItemDataType
import com.zomato.android.zmediakit.photos.photos.rv.renderers.CameraPreviewRenderer
import com.zomato.android.zmediakit.photos.photos.viewmodel.CameraActivityViewModal
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setRoundedBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.ScaleTouchListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import androidx.camera.view.CameraController as CameraXController

/**
 * View fields stay null until onCreate binds them, and viewModel stays null if the screen is
 * already finishing, so every use goes through safe calls.
 */
class CameraActivity : AppCompatActivity() {

    /** Shows [msg] as a short toast, unless this screen is finishing or destroyed. */
    fun showToast(msg: String?) {
        if (!isFinishing && !isDestroyed) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Declared inner, so each of these three exception types holds the enclosing activity and can
     * only be built from an instance of it.
     */
    inner class CameraTakePictureException(message: String?, cause: Throwable?) :
        RuntimeException(message, cause)

    inner class CameraStartRecordingException(message: String?, cause: Throwable?) :
        RuntimeException(message, cause)

    inner class CameraEndRecordingException(message: String?, cause: Throwable?) :
        RuntimeException(message, cause)
    companion object {
        /**
         * Used as the zero threshold for the fragment back-stack count and for the
         * positive-seconds checks, and as the index of the first permission in a permission
         * result.
         */
        private const val ZERO_CODE = 0
    }

    var actionTextView: ZIconFontTextView? = null
    var backArrowView: ZIconFontTextView? = null
    var photoButton: ZTextView? = null
    var videoTimeView: ZTextView? = null
    var videoButton: ZTextView? = null
    var mediaTypeContainer: LinearLayout? = null
    var flashButton: ZIconFontTextView? = null
    var cameraButton: ZTextView? = null
    var progressBar: ProgressBar? = null
    var mediaRecyclerView: RecyclerView? = null
    /**
     * Wraps the CameraX controller, which is reached through this object's own cameraController
     * property and whose constants are imported as CameraXController.
     */
    var cameraController: CameraController?= null
    var viewModel: CameraActivityViewModal?= null
    /** Carries out what the capture, flash and lens controls ask for. */
    val communicator = CameraCommunicator(this)
    /**
     * Lazily created on the main looper; the capture observer clears every pending callback on it
     * when a video capture ends.
     */
    private val timerHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Assigned in the init block below, which Kotlin runs in declaration order, so the adapter
     * exists before the resource fields further down are read.
     */
    private val mediaAdapter: UniversalAdapter

    init {
        // The listener is only stored by the renderer here; its methods run later, from taps on
        // preview items, once viewModel has been set.
        val listener = object : CameraPreviewView.CameraPreviewListener {
            // Removes the URI string from the same selectedPaths list object, deletes the backing
            // file in the view model's coroutine scope and then sets the list back on
            // selectedPathsLive. Setting a LiveData value notifies observers even when it is the
            // same list, so the strip and the done button are rebuilt.
            override fun onRemoveClicked(data: CameraPreviewItemData) {
                viewModel?.apply {
                    val uriStr = data.uri
                    val paths = selectedPaths
                    paths.remove(uriStr)
                    FileUtils.delete(
                        CommonUtils.toFile(
                            Uri.parse(uriStr)
                        ), ViewModelCoroutineUtils.getCoroutineScope(this)
                    )
                    selectedPathsLive.value = paths
                }
            }

            // Opens a full preview of the tapped item, passing the item and the caller's primary
            // color (the primaryColor extra, or the theme's themeColor500 if absent) as fragment
            // arguments.
            override fun onPreviewClicked(data: CameraPreviewItemData) {
                this@CameraActivity.apply {
                    val primaryColor: Int = intent.getIntExtra(
                        "primaryColor",
                        ThemeUtils.getThemeColor(R.attr.themeColor500, this)
                    )
                    val fragment = MediaPreviewFragment()
                    val bundle = Bundle()
                    bundle.putSerializable("media_bubble_data_key", data)
                    bundle.putInt("primary_color_key", primaryColor)
                    fragment.arguments = bundle
                    // Slides in from the bottom on entry and out toward the top on exit.
                    fragment.enterTransition = Slide(Gravity.BOTTOM)
                    fragment.exitTransition = Slide(Gravity.TOP)
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.fragment_container, fragment)
                    // Putting the fragment on the back stack lets onBackPressed pop it instead of
                    // leaving the camera screen.
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        }

        val cameraPreviewRenderer = CameraPreviewRenderer(listener)
        mediaAdapter = UniversalAdapter(arrayListOf(cameraPreviewRenderer))
    }

    /**
     * These values come from AtomicLibInit rather than the activity, so they can be read during
     * construction before onCreate.
     */
    private val transparentColor = AtomicLibInit.getColor(R.color.color_transparent)
    private val strokeColor = AtomicLibInit.getColor(R.color.sushi_red_500)
    private val picoSpacing = AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    /**
     * All eight entries hold the same base spacing, so every corner is rounded by the same amount.
     */
    private val cornerRadii = FloatArray(8) {
        AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
    }

    /**
     * Marks a mode button as chosen with red text and a stroke sized picoSpacing. When unselected
     * it uses white text and the same call with 0 in place of picoSpacing, so only the selected
     * button shows a border.
     */
    private fun setTextButtonSelected(selected: Boolean, button: ZTextView?) {
        if (selected) {
            button?.setTextColor(AtomicLibInit.getColor(R.color.sushi_red_500))
            button?.let {
                setRoundedBackgroundWithStroke(it,
                    transparentColor, cornerRadii, strokeColor, picoSpacing)
            }
        } else {
            button?.setTextColor(AtomicLibInit.getColor(R.color.sushi_white))
            button?.let { setRoundedBackgroundWithStroke(it,
                transparentColor, cornerRadii, strokeColor, 0) }
        }
    }

    /**
     * Photo mode gives the capture button a CameraBottomClickListener with code 0 and a
     * press-scale effect to 0.95. Video mode gives it a CameraControlClickListener with code 0.
     */
    private fun updateCaptureButton(cameraMode: CameraMode) {
        if (cameraMode == CameraMode.PHOTO) {
            cameraButton?.setOnClickListener(CameraBottomClickListener(this, 0))
            cameraButton?.setOnTouchListener(ScaleTouchListener(0.95f, 0L, false))
        } else {
            cameraButton?.setOnClickListener(CameraControlClickListener(this, 0))
        }
    }

    /**
     * The done button is shown and clickable only while at least one path is selected; a null
     * viewModel counts as zero paths.
     */
    private fun updateDoneButtonVisibility() {
        if ((viewModel?.selectedPaths?.size ?: 0) > 0) {
            actionTextView?.apply {
                visibility = View.VISIBLE
                isEnabled = true
            }
        } else
            actionTextView?.apply {
                visibility = View.GONE
                isEnabled = false
            }
    }

    /**
     * An open preview fragment is closed first; only with an empty back stack does the
     * communicator decide what back means.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > ZERO_CODE) {
            supportFragmentManager.popBackStack()
        } else {
            communicator.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        actionTextView = findViewById(R.id.action_text)
        backArrowView = findViewById(R.id.back_arrow)
        photoButton = findViewById(R.id.photo_button)
        videoTimeView = findViewById(R.id.video_time)
        videoButton = findViewById(R.id.video_button)
        mediaTypeContainer = findViewById(R.id.media_type)
        flashButton = findViewById(R.id.flash_button)
        cameraButton = findViewById(R.id.camera_button)
        progressBar = findViewById(R.id.progress_bar)
        val progressContainerView = findViewById<FrameLayout>(R.id.progress_container)
        mediaRecyclerView = findViewById(R.id.media_recyclerview)
        // Skips creating the view model when the activity is already finishing or destroyed; all
        // later steps then do nothing through the null checks.
        viewModel = if (!isFinishing && !isDestroyed) {
            ViewModelProvider(
                viewModelStore,
                CameraActivityViewModal.Factory()
            )[CameraActivityViewModal::class.java]
        } else {
            null
        }
        // Runs before any observer fires, so the done button starts hidden when nothing is
        // selected yet.
        updateDoneButtonVisibility()
        ActivityInitializer(this)
        // The back arrow finishes the screen directly, bypassing both the fragment pop and the
        // communicator in onBackPressed.
        findViewById<ZIconFontTextView>(R.id.back_arrow).setOnClickListener { finish() }

        val primaryColor = intent.getIntExtra(
            "primaryColor",
            ThemeUtils.getThemeColor(R.attr.themeColor500, this)
        )
        // Tints the indeterminate spinner with the caller's primary color using SRC_ATOP, so only
        // the drawable's own pixels take the color.
        progressBar?.indeterminateDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            primaryColor,
            BlendModeCompat.SRC_ATOP
        )
        // The done tap reaches the communicator.
        actionTextView?.setOnClickListener { communicator.onDoneClicked() }
        val cameraPreviewView = findViewById<PreviewView>(R.id.camera_preview)
        val cameraOverlayView = findViewById<ImageView>(R.id.camera_overlay_rectangle)
        val previewImageView = findViewById<ImageView>(R.id.img_camera_preview)
        this.cameraController = CameraController(
            this, this, cameraPreviewView, cameraOverlayView, previewImageView
        )

        val intent = this.intent
        intent?.let {
            // Both selection limits default to 10 when the extras are missing.
            viewModel?.minSelection = it.getIntExtra(
                "max_number_images",
                10
            )
            viewModel?.maxSelection = it.getIntExtra(
                "limit",
                10
            )
            // Without the extra, isEnabled keeps the view model's current value, or false if there
            // is no view model.
            viewModel?.isEnabled = it.getBooleanExtra(
                "should_copy_to_gallery",
                viewModel?.isEnabled ?: false
            )

            // Only positive values are kept. For example, an extra of 0 or -5 fails takeIf, and
            // maxVideoSeconds stays at its current value (30 is only the fallback when viewModel
            // is null).
            it.getIntExtra("max_recording_seconds", viewModel?.maxVideoSeconds ?: 30)
                .takeIf { seconds -> seconds > ZERO_CODE }
                ?.let { seconds -> viewModel?.maxVideoSeconds = seconds }

            // The min_recording_seconds extra is stored in defaultZoom under the same
            // positive-only rule. The capture observer later compares savedPosition against this
            // value.
            it.getIntExtra("min_recording_seconds", viewModel?.defaultZoom ?: 1)
                .takeIf { seconds -> seconds > ZERO_CODE }
                ?.let { seconds -> viewModel?.defaultZoom = seconds }
            }

        // The photo button sets the mode directly. The video button goes through
        // CameraBottomClickListener with code 1.
        photoButton?.setOnClickListener { viewModel?.setCameraMode(CameraMode.PHOTO) }
        videoButton?.setOnClickListener(CameraBottomClickListener(this, 1))
        // media_type fixes the starting mode. IMAGES and VIDEOS lock the mode and hide the toggle.
        // IMAGES_AND_VIDEOS shows the toggle and starts in video only when camera_mode_video is
        // true. Any other value sets no mode, so the use cases are not configured here.
        MediaUtils.toMediaType(getIntent().getStringExtra("media_type"))
            .let { mediaType ->
                when (mediaType) {
                    MediaType.IMAGES -> {
                        viewModel?.setCameraMode(CameraMode.PHOTO)
                        mediaTypeContainer?.visibility = View.GONE

                    }

                    MediaType.VIDEOS -> {
                        viewModel?.setCameraMode(CameraMode.VIDEO)
                        mediaTypeContainer?.visibility = View.GONE
                    }

                    MediaType.IMAGES_AND_VIDEOS -> {
                        viewModel?.setCameraMode(
                            if (getIntent().getBooleanExtra(
                                    "camera_mode_video", false
                                )
                            ) {
                                CameraMode.VIDEO
                            } else {
                                CameraMode.PHOTO
                            }
                        )
                        mediaTypeContainer?.visibility = View.VISIBLE
                    }

                    else -> {
                        // For Unknown cases
                    }
                }
            }


        // Gives the recording timer a red pill background using the huge corner radius.
        videoTimeView?.apply {
            val color = AtomicLibInit.getColor(R.color.sushi_red_500)
            AtomicViewUtils.setCornerBackground(
                AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_corner_radius_huge).toFloat(),
                color,
                this
            )
        }
        // The flash icon follows CameraX's current image-capture flash mode, and an unlisted mode
        // gets empty text while the button still shows. The run branch hides the button whenever
        // the chain yields null: no wrapper, no CameraX controller inside it, or a null
        // flashButton.
        cameraController?.let { cameraControl ->
            cameraControl.cameraController?.imageCaptureFlashMode?.let { supportedFlashMode ->
                val text = when (supportedFlashMode) {
                    ImageCapture.FLASH_MODE_AUTO -> {
                        AtomicLibInit.getString(R.string.icon_font_flash_auto)
                    }

                    ImageCapture.FLASH_MODE_ON -> {
                        AtomicLibInit.getString(R.string.icon_font_flash_only)
                    }

                    ImageCapture.FLASH_MODE_OFF -> {
                        AtomicLibInit.getString(R.string.icon_font_flash_no)
                    }

                    else -> {
                        ""
                    }
                }
                flashButton?.text = text
                flashButton?.visibility = View.VISIBLE
                flashButton?.setOnClickListener(CameraControlClickListener(this, 1))
            }
        } ?: run {
            flashButton?.visibility = View.GONE
        }

        // Horizontal, not reversed, so the newest selection appears at the right end.
        mediaRecyclerView?.apply {
            layoutManager = LinearLayoutManager(
                this@CameraActivity,
                LinearLayoutManager.HORIZONTAL, false
            )
        }
        mediaAdapter.apply {
            // Set before the adapter is attached, so the first submitted list is already diffed
            // with URI-based content checks.
            diffCallback = CameraPreviewDiffCallback()

        }
        mediaRecyclerView?.adapter = mediaAdapter
        // captureResult carries a code and an optional URI. Code 0 is a finished capture and code
        // 1 shows the generic error.
        viewModel?.captureResult?.observe(this) { data ->
            when (data.first) {
                0 -> {
                    val savedUri = data.second
                    if (savedUri != null) {
                        // A photo with a saved URI always counts. A video counts only if
                        // savedPosition reaches defaultZoom. For example, with defaultZoom 3 and
                        // savedPosition 2 the file is not added and the toast reads
                        // min_video_duration formatted with 3. A missing view model gives -1,
                        // which never passes.
                        val isSuccess = if (viewModel?.cameraModeLive?.value == CameraMode.VIDEO
                        ) {
                            if ((viewModel?.savedPosition ?: -1) < (viewModel?.defaultZoom ?: 1)) {
                                false
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                        if (isSuccess) {
                            viewModel?.let {
                                val selectedPaths = it.selectedPaths
                                selectedPaths.add(savedUri.toString())
                                it.selectedPathsLive.value = selectedPaths
                            }
                            // Scrolls the strip to its last position so the just-added capture
                            // comes into view.
                            mediaRecyclerView?.scrollToPosition(mediaAdapter.itemCount - 1)
                        } else {
                            showToast(AtomicLibInit.getFormattedString(R.string.min_video_duration, viewModel?.defaultZoom ?: 1)
                            )
                        }
                    } else {
                        showToast(AtomicLibInit.getString(R.string.err_occurred))
                    }
                    // The capture button is re-enabled only for code 0, whether or not the file
                    // was kept.
                    cameraButton?.isEnabled = true
                }
                1 -> {
                    showToast(AtomicLibInit.getString(R.string.err_occurred))
                }
            }
            // After any video result, the recording UI is reset. Pending timer ticks are dropped,
            // the toggle returns only when both media types are allowed, flash is turned off, and
            // back navigation and the strip come back.
            if (viewModel?.cameraModeLive?.value == CameraMode.VIDEO) {
                timerHandler.removeCallbacksAndMessages(null)
                cameraButton?.background = AtomicLibInit.getDrawable(R.drawable.button_camera_red)
                if (MediaUtils.toMediaType(getIntent().getStringExtra("media_type")) == MediaType.IMAGES_AND_VIDEOS) {
                    mediaTypeContainer?.visibility = View.VISIBLE
                }
                viewModel?.isFlashEnabled = false
                backArrowView?.isEnabled = true
                videoTimeView?.visibility = View.GONE
                mediaRecyclerView?.visibility = View.VISIBLE
            }
            updateDoneButtonVisibility()
        }

        // Photo mode enables image capture plus analysis. Video mode enables only video capture,
        // and only when record-audio permission is already held. Without that permission, neither
        // the use cases nor the buttons change here.
        viewModel?.cameraModeLive?.observe(this) { cameraMode ->
                try {
                    if (cameraMode == CameraMode.PHOTO) {
                        cameraController?.cameraController?.setEnabledUseCases(
                            CameraXController.IMAGE_CAPTURE or CameraXController.IMAGE_ANALYSIS
                        )
                        setTextButtonSelected(true, photoButton)
                        setTextButtonSelected(false, videoButton)
                        cameraButton?.background = AtomicLibInit.getDrawable(R.drawable.button_camera)
                        updateCaptureButton(cameraMode)
                    } else {
                        if (PermissionChecks.checkRecordAudioPermission(this)) {
                            cameraController?.cameraController?.setEnabledUseCases(CameraXController.VIDEO_CAPTURE)
                            setTextButtonSelected(false, photoButton)
                            setTextButtonSelected(true, videoButton)
                            cameraButton?.background = AtomicLibInit.getDrawable(R.drawable.button_camera_red)
                            updateCaptureButton(cameraMode)
                        }
                    }
                } catch (e: Exception) {
                    // Camera switch error: show user message instead of crash
                    AtomicLibInit.logException(e)
                    // A failure in setEnabledUseCases or the button updates is logged and shown as
                    // a toast, and the previous configuration is left in place.
                    showToast(AtomicLibInit.getString(R.string.unable_to_switch))
                }
            }

        viewModel?.selectedPathsLive?.observe(this) { data ->
            val cameraMediaData = data.map {
                val filePath = Uri.parse(it).let { uri ->
                    FileUtils.getPath(this, uri)
                }
                filePath?.let { path ->
                    val isVideo = path.contains("video", false)
                    var duration = 0L
                    if (isVideo) {
                        try {
                            // If reading the duration throws, the error is logged and the item
                            // keeps a duration of 0.
                            duration = FileUtils.getDuration(this, Uri.parse(it))
                        } catch (e: Exception) {
                            AtomicLibInit.logException(e)
                        }
                    }
                    val previewItemDataType =
                        if (isVideo) PreviewItemDataType.VIDEO else PreviewItemDataType.IMAGE
                    CameraPreviewItemData(it, previewItemDataType, duration)
                }
            }.filterNotNull().toMutableList()

            mediaAdapter.submitItems(cameraMediaData, false)
            updateDoneButtonVisibility()
        }
    }

    /**
     * Content equality is decided by URI alone. Any pair that is not two CameraPreviewItemData
     * items counts as changed.
     */
    private inner class CameraPreviewDiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun areContentsTheSame(
            oldItem: UniversalRvData,
            newItem: UniversalRvData
        ): Boolean {
            if (oldItem is CameraPreviewItemData && newItem is CameraPreviewItemData) {
               return oldItem.uri == newItem.uri
            }
            return false

        }

        override fun areItemsTheSame(oldItem: UniversalRvData, newItem: UniversalRvData): Boolean {
            return true
        }
    }

    override fun onDestroy() {
        // Releases the camera wrapper before the activity's own teardown.
        cameraController?.release()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request code 8 is the record-audio request for video mode. Other codes are passed to
        // super only.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val primaryColor: Int =
            this.intent.getIntExtra("primaryColor", ThemeUtils.getThemeColor(R.attr.themeColor500, this))
        when (requestCode) {
            // Permission needed for video mode
            8 -> {
                // A grant sets video mode again, so the mode observer now passes its permission
                // check and enables video capture. An empty result array, which comes back when
                // the request is interrupted, counts as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    viewModel?.setCameraMode(CameraMode.VIDEO)
                } else {
                    // On denial, a permission dialog is shown for the first requested permission,
                    // tinted with the caller's primary color and reusing the same request code.
                    if (permissions.isNotEmpty()) {
                        permissions[ZERO_CODE]?.let { permission ->
                            PermissionDialogHelper.showPermissionDialog(
                                    PermissionRequest(
                                            permission,
                                            primaryColor,
                                            this
                                    ), this, requestCode, null
                            )
                        }
                    }
                }
            }
        }
    }
}
