/*
 * Scans QR codes from the back camera and offers a bottom sheet where a code can be typed instead,
 * with both routes ending in the view model's resolveQR. onViewCreated does the wiring in this
 * order: LiveData observers, a camera permission check, CameraX preview and analysis bound to the
 * view lifecycle, then bottom sheet and input styling. Each camera frame goes to processImageProxy
 * on a single-thread executor, which turns it into an ML Kit InputImage and sends every QR value
 * found to the view model. Results come back through LiveData: resolution data goes to
 * ClickActionHandler, and NCV states set the Continue button's clickability or show an invalid-QR
 * toast.
 */
package com.jalmevel.mxdiningv2.qrScanner

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.CameraOtpBinding
import com.jalmevel.mxdiningv2.filters.SwitchClickListener
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.uiKit.customviews.noContentView.NoContentView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.Barcode
import com.google.mlkit.vision.common.InputImage
import com.zomato.android.zcommons.permissions.CameraPermissionClickListener
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.util.concurrent.Executors

/**
 * onCreateView only inflates the layout; all camera, observer and bottom sheet setup happens
 * afterwards in onViewCreated.
 */
class QRScannerFragment : Hilt_QRScannerFragment() {
    /**
     * Assigned in onCreateView, so every view access in onViewCreated and in the listeners it
     * installs depends on that having run first.
     */
    lateinit var binding: CameraOtpBinding
    /**
     * Kept as a field so a later pass through onViewCreated can unbind the previous analysis use
     * case before building a new one.
     */
    var imageAnalysis: ImageAnalysis? = null
    lateinit var cameraSelector: CameraSelector
    var cameraProvider: ProcessCameraProvider? = null
    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation, while its observers
     * below are tied to the view's lifecycle.
     */
    val viewModel by viewModels<QRScannerViewModel>()
    /**
     * Read from the current binding, so it must not be read before onCreateView has assigned binding.
     */
    val _bottomSheetBehavior
        get() = BottomSheetBehavior.from(binding.contentLayout)
    /**
     * Typed view of the same behavior; each read calls BottomSheetBehavior.from on contentLayout
     * again rather than caching the result.
     */
    val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
        get() = _bottomSheetBehavior

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            CameraOtpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because the observer uses viewLifecycleOwner, it is removed when the view is destroyed.
        // An action is handled only when the fragment is added and the host activity is neither
        // finishing nor destroyed; null data passes a null actionData on to the handler.
        viewModel.publicResolutionData.observe(viewLifecycleOwner) { data ->
            val fragment = this@QRScannerFragment.takeIf { it.isAdded }
            val hostActivity = fragment?.activity
            if (hostActivity != null && (!hostActivity.isFinishing and !hostActivity.isDestroyed)) {
                ClickActionHandler.handleAction(
                    WeakReference(this@QRScannerFragment.activity),
                    data?.response?.actionData
                )
            }
        }
        // EmptyState makes the button not clickable, LoadingState makes it clickable, and every
        // other value, null included, makes it not clickable and also shows the invalid-QR toast.
        viewModel.publicNcvState.observe(viewLifecycleOwner) { ncvState ->
            if (ncvState == NoContentView.NCVState.EmptyState)
                binding.bottomButton.isClickable = false
            else if (ncvState == NoContentView.NCVState.LoadingState)
                binding.bottomButton.isClickable = true
            else {
                binding.bottomButton.isClickable = false
                Toast.makeText(
                    context,
                    ResourceUtils.getString(R.string.invaild_qr),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        val activity = activity
        // The check runs only when isPreMarshmallow is false, and it needs the fragment to be
        // attached, because activity!! throws if activity is null.
        if (!PermissionChecks.isPreMarshmallow() && ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // When a rationale should be shown, a snackbar with an OK action goes on the first
            // child of the content view; otherwise the permission is requested directly with
            // request code 4.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.CAMERA
                )
            ) {
                val container = (activity.findViewById<View>(android.R.id.content) as ViewGroup)
                    .getChildAt(0) as ViewGroup
                val snackbar: Snackbar = Snackbar.make(
                    container,
                    FeedCommunicatorHolder.communicator.prefix,
                    Snackbar.LENGTH_SHORT
                )
                snackbar.setAction(
                    android.R.string.ok,
                    CameraPermissionClickListener(activity)
                )
                snackbar.show()
            } else {
                val permissions = arrayOf(Manifest.permission.CAMERA)
                ActivityCompat.requestPermissions(activity, permissions, 4)
            }
        }

        // get() waits until the provider future completes, so the binding calls below always see a
        // finished provider or null.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider?

        // Select the back camera
        val selectorBuilder = CameraSelector.Builder()
        selectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK)
        cameraSelector = selectorBuilder.build()

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.cameraPreview.surfaceProvider)

        // The preview is bound to the view lifecycle, so the camera stops with the view and
        // restarts when the view is recreated.
        cameraProvider?.bindToLifecycle(
            viewLifecycleOwner,
            cameraSelector,
            preview
        )

        // Only QR codes are requested, so other barcode types in a frame are not reported.
        val options = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
        val scanner = BarcodeScanning.getClient(options)

        cameraProvider?.let { provider ->
            imageAnalysis?.let { provider.unbind(it) }
            imageAnalysis = ImageAnalysis.Builder().build()
            // Analyzer calls run one at a time on this single thread; the ON_DESTROY observer
            // shuts the executor down so the thread does not outlive the view.
            val cameraExecutor = Executors.newSingleThreadExecutor()
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) cameraExecutor.shutdown()
            })
            imageAnalysis?.let { analysis ->
                val analyzer =
                    ImageAnalysis.Analyzer { imageProxy -> processImageProxy(scanner, imageProxy) }
                analysis.setAnalyzer(cameraExecutor, analyzer)
            }

            try {
                // Adds analysis to the same lifecycle owner and camera selector as the preview. An
                // IllegalStateException is recorded and not rethrown, which leaves the preview
                // running without analysis.
                cameraProvider?.bindToLifecycle(
                    viewLifecycleOwner,
                    cameraSelector,
                    imageAnalysis
                )
            } catch (e: IllegalStateException) {
                CrashlyticsHelper.recordException(e)
            }
        }

        bottomSheetBehavior.isDraggable = true
        // Peek height is 30% and maximum height 70% of the screen height; on a 2000 px screen that
        // gives 600 and 1400 px.
        bottomSheetBehavior.setPeekHeight(
            (AtomicViewUtils.getScreenHeight() * 0.3f).toInt()
        )
        bottomSheetBehavior.maxHeight =
            (AtomicViewUtils.getScreenHeight() * 0.7).toInt()
        val behavior = bottomSheetBehavior
        val bottomSheetCallback = OtpBottomSheetCallback(this)
        // A callback equal to one already registered is not added again.
        behavior.addBottomSheetCallback(bottomSheetCallback)

        // Focus swaps the border between two grey shades, keeping the size_30 corner radius that
        // bottomSheetView also uses.
        binding.otpEditText.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                val borderColor =
                    if (hasFocus)
                        ResourceUtils.getColor(R.color.sushi_grey_300)
                    else ResourceUtils.getColor(R.color.sushi_grey_600)
                AtomicViewUtils.setCornerBackground(
                    ResourceUtils.getDimension(R.dimen.size_30),
                    borderColor,
                    binding.otpEditText
                )
            }
        AtomicViewUtils.setCornerBackground(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
            ResourceUtils.getColor(R.color.sushi_white),
            binding.bottomSheetBg
        )
        AtomicViewUtils.setCornerBackground(
            ResourceUtils.getDimension(R.dimen.size_30),
            ResourceUtils.getColor(R.color.sushi_grey_300),
            binding.bottomSheetView
        )
        binding.otpEditText.setNumItems(8)
        ZButtonWithLoader.setButtonData(
            binding.bottomButton,
            ButtonData().apply {
                text = ResourceUtils.getString(R.string.string_continue)
                type = "solid"
                size = "large"
            }
        )
        // The Continue button passes the typed code to resolveQR (SwitchClickListener's case 2);
        // scanned barcodes pass their own value.
        binding.bottomButton.setOnClickListener(SwitchClickListener(this, 2))
        // activity was read when onViewCreated ran; if it was null, the ?. call does nothing.
        binding.backIcon.setOnClickListener(
            { activity?.finish() }
        )
    }

    /**
     * Runs on the analysis executor for each frame. The frame is closed only in the task's
     * completion listener, so CameraX delivers no newer frame to the analyzer until detection for
     * this one has finished. Formats other than the two named in the require message throw
     * IllegalArgumentException.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(
        scanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        imageProxy.image?.let { image ->
            val rotationDegrees = imageProxy.imageInfo.rotationDegrees
            require(image.format == 256 || image.format == 35) {
                "Only JPEG and YUV_420_888 are supported now"
            }
            val planes = image.planes
            val inputImage: InputImage
            val sizeInBytes: Int
            // The JPEG path rewinds the single plane so its bytes are read from position 0,
            // decodes them to a bitmap, and rotates the pixels themselves, so InputImage gets
            // rotation 0. For example, a 640x480 frame with rotationDegrees 90 becomes a 480x640
            // bitmap.
            if (image.format == 256) {
                // JPEG frames are decoded and rotated into a bitmap
                sizeInBytes = image.planes[0].buffer.limit()
                val jpegPlanes = image.planes
                if (jpegPlanes == null || jpegPlanes.size != 1) {
                    throw IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = jpegPlanes[0].buffer
                (buffer as Buffer).rewind()
                val remaining = buffer.remaining()
                val bytes = ByteArray(remaining)
                buffer.get(bytes)
                val decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining)
                val width = decoded.width
                val height = decoded.height
                val rotated: Bitmap
                if (rotationDegrees == 0) {
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height)
                } else {
                    val matrix = Matrix()
                    matrix.postRotate(rotationDegrees.toFloat())
                    rotated = Bitmap.createBitmap(decoded, 0, 0, width, height, matrix, true)
                }
                inputImage = InputImage.fromBitmap(rotated, 0)
            } else {
                // In the YUV path every plane buffer is rewound before ML Kit reads it, and the
                // rotation is passed as metadata instead of rotating the pixels.
                for (plane in planes) {
                    if (plane.buffer != null) {
                        (plane.buffer as Buffer).rewind()
                    }
                }
                val width = image.width
                val height = image.height
                inputImage = InputImage.fromMediaImage(image, rotationDegrees)
                // Computed as the first plane's limit times 3/2; a limit of 307200 gives 460800.
                sizeInBytes = image.planes[0].buffer.limit() * 3 / 2
            }
            val barcodeTask = scanner.process(inputImage)
            // Every QR code in a frame is sent on, so a frame holding two codes makes two
            // resolveQR calls, and a code still in view is sent again on each analysed frame.
            // rawValue is passed as is, even when it is null.
            barcodeTask.addOnSuccessListener { barcodes ->
                barcodes.forEach {
                    viewModel.resolveQR(it.rawValue)
                }
            }
            barcodeTask.addOnFailureListener { e -> }
            // The completion listener runs after both success and failure, so the frame is
            // released whichever way detection ends.
            barcodeTask.addOnCompleteListener {
                imageProxy.close()
            }
        }
    }

    companion object
}
