/*
 * Shows a chat message bubble holding an image or video thumbnail, with a placeholder, a progress
 * control for upload or download, a play badge and a video duration label. setData is the entry
 * point: it stores the item in imageData, sizes the views from the image's reported dimensions,
 * then calls bindImage. bindImage either starts an image load, whose callback switches the visible
 * views, or shows a download prompt. updateDeliveryStatus and handleRebindEvent re-read the stored
 * imageData to refresh the progress control when an upload's status changes, and the user's taps
 * are reported through the interaction listener.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.atoms.ImageBubbleProgressBar
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.VideoInfoView
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.max

/**
 * Bubble view whose behaviour is driven entirely by setData; interaction may be null, in which
 * case every tap and load error is silently dropped through the safe calls below.
 */
class ImageBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    defStyleRes: Int = DEFAULT_FLAG,
    override val interaction: ImageInteraction? = null,
) : BaseBubbleView(context, attrs, defStyleAttr, defStyleRes, interaction) {

    // Listener for image bubble events
    interface ImageInteractionListener : BubbleInteraction {
        fun onUploadRequested(data: ImageBubbleDataInterface)
        fun onDownloadRequested(data: ImageBubbleDataInterface)
        /**
         * The same url is used as the image view's transition name in setData, so a receiver can
         * pair the tapped view with the url it is given.
         */
        fun onImageClick(data: ImageBubbleCommonDataInterface, imageView: ZRoundedImageView, url: String?)
        fun cancelUploadRequested(data: ImageBubbleCommonDataInterface)
        /**
         * errors holds only the Throwable entries of the loader's causes; it is null when the
         * loader reports no causes.
         */
        fun onImageLoadError(data: ImageBubbleCommonDataInterface, error: Exception?, errors: List<Throwable>?)
        fun cancelDownloadRequested(data: ImageBubbleCommonDataInterface)
    }

    /**
     * Single type a host implements to receive both the base bubble callbacks and the
     * image-specific ones.
     */
    interface ImageInteraction : BaseBubbleInteraction, ImageInteractionListener

    private val rootContainer: FrameLayout?
    private val imageView: ZRoundedImageView?
    private val progressBar: ImageBubbleProgressBar?
    private val placeholderImage: ZRoundedImageView?
    @JvmField var imageData: ImageBubbleDataInterface? = null
    private val playButton: ZCircleIconView?
    private val videoInfo: VideoInfoView?

    init {
        // Inflated without a parent and attached manually below, so the layout params chosen here
        // apply instead of the XML root's.
        val view = inflate(context, R.layout.chat_image_bubble, null)
        // Looked up in this view's own hierarchy, not in the freshly inflated layout.
        val layoutPlaceholder: LinearLayout = findViewById(R.id.layout_placeholder)
        imageView = view.findViewById(R.id.chat_image)
        progressBar = view.findViewById(R.id.image_bubble_progress_bar)
        placeholderImage = view.findViewById(R.id.placeholder_image)
        playButton = view.findViewById(R.id.play_button)
        rootContainer = view.findViewById(R.id.root_container)
        videoInfo = view.findViewById(R.id.video_info)
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            0,
            0,
            0,
            AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
        )
        // Index 0 places the image content before any existing children of the placeholder layout,
        // with a small bottom margin.
        layoutPlaceholder.addView(view, 0, lp)
    }

    // Applies rounded corners to the container and the image
    private fun setRoundedCorners(cornerRadius: Float) {
        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, rootContainer)
        AtomicViewUtils.applyOutlineRadiusWithBottom(cornerRadius, 0, imageView)
    }

    /**
     * Gives the container and image the same fixed pixel size, so the grey placeholder background
     * fills the bubble before the bitmap arrives.
     */
    private fun setupViews(dimensions: Pair<Int, Int>) {
        // Setup with default values
        rootContainer?.setBackgroundColor(ContextCompat.getColor(context, R.color.placeholder_bg_color))
        rootContainer?.layoutParams?.width = dimensions.first
        rootContainer?.layoutParams?.height = dimensions.second
        placeholderImage?.setImageDrawable(
            ContextCompat.getDrawable(
                placeholderImage.context,
                R.drawable.default_placeholder_image
            )
        )
        imageView?.layoutParams?.width = dimensions.first
        imageView?.layoutParams?.height = dimensions.second

        // Rounded corners for the container and the image
        val cornerRadius = AtomicViewUtils.getPixelOffset(R.dimen.sushi_corner_radius, context)
        setRoundedCorners(cornerRadius.toFloat())
        // Placeholder
        setPlaceholderWidthInPixels(dimensions.first)
        playButton?.setColors(ChatUiKit.getColor(R.color.color_black_alpha_sixty), 0,0)
    }

    override fun handleRebindEvent(event: BaseBubbleRebindEvent) {
        super.handleRebindEvent(event)
        when (event) {
            // Both events may change the upload state, so the progress control is rebuilt from the
            // stored item's status; other events need no image change.
            BaseBubbleRebindEvent.UPDATE_DELIVERY_STATUS, BaseBubbleRebindEvent.UPDATE_MESSAGE_BODY -> updateDeliveryStatus(
                imageData?.deliveryStatus
            )
            else -> {}
        }
    }

    fun updateDeliveryStatus(deliveryStatus: DeliveryStatus?) {
        // A null status leaves the progress control and play badge exactly as they were.
        if (deliveryStatus == null) return
        when (deliveryStatus) {
            DeliveryStatus.UPLOADING -> {
                progressBar?.visibility = View.VISIBLE
                progressBar?.setIcon(ImageBubbleProgressBar.Icon.STOP_ICON)
                // Stop icon cancels the upload in progress; the play badge is hidden so it cannot
                // overlap the progress control.
                progressBar?.setOnClickListener { imageData?.let { interaction?.cancelUploadRequested(it) } }
                playButton?.visibility = View.GONE
            }
            DeliveryStatus.NOT_UPLOADED -> {
                progressBar?.visibility = View.VISIBLE
                progressBar?.setIcon(ImageBubbleProgressBar.Icon.UPLOAD_ICON)
                // Upload icon lets the user retry or start the upload manually.
                progressBar?.setOnClickListener { imageData?.let { interaction?.onUploadRequested(it) } }
                playButton?.visibility = View.GONE
            }
            else -> {
                // Any other status means no transfer action is offered, so the click handler is
                // cleared as well as hidden; only video items get the play badge back.
                progressBar?.visibility = View.GONE
                progressBar?.setOnClickListener(null)
                if (imageData?.localMediaType == LocalMediaType.VIDEO) {
                    playButton?.visibility = View.VISIBLE
                }else {
                    playButton?.visibility = View.GONE
                }
            }
        }
    }

    fun bindImage(data: ImageBubbleDataInterface) {
        // Loads only when there is something to fetch now: location images, local files awaiting
        // upload, or remote images the item allows downloading; shouldDownload is nullable, and
        // null counts as not allowed.
        if (data.imageNetworkState == ImageNetworkState.LOCATION
            || (data.imageNetworkState == ImageNetworkState.TO_BE_UPLOADED)
            || (data.imageNetworkState == ImageNetworkState.TO_BE_DOWNLOADED && data.shouldDownload == true)
        ) {
            val callback = object : ZImageLoader.ImageLoadCallback {
                override fun onLoadStarted() {
                    // While loading, the stop icon cancels the download and the placeholder stays
                    // visible until a bitmap is ready.
                    progressBar?.setIcon(ImageBubbleProgressBar.Icon.STOP_ICON)
                    progressBar?.setOnClickListener {
                        interaction?.cancelDownloadRequested(data)
                    }
                    imageView?.visibility = View.GONE
                    placeholderImage?.visibility = View.VISIBLE
                    progressBar?.visibility = View.VISIBLE
                    playButton?.visibility = View.GONE
                }

                override fun onSuccess(bitmap: Bitmap) {
                    imageView?.visibility = View.VISIBLE
                    placeholderImage?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                    // Default badge rule, overridden below for items still to be uploaded.
                    playButton?.visibility =
                        if (data.localMediaType == LocalMediaType.VIDEO) View.VISIBLE else View.GONE
                    when (data.imageNetworkState) {
                        ImageNetworkState.TO_BE_UPLOADED -> {
                            playButton?.visibility = View.GONE
                            // For unsent media, the delivery status decides what the progress
                            // control shows, and may turn the play badge back on for a video that
                            // is not uploading.
                            updateDeliveryStatus(data.deliveryStatus)
                        }

                        ImageNetworkState.TO_BE_DOWNLOADED -> {
                            progressBar?.visibility = View.GONE
                        }

                        ImageNetworkState.LOCATION -> {
                            progressBar?.visibility = View.GONE
                        }

                        else -> {

                        }
                    }
                }

                override fun onError(error: Exception?, causes: MutableList<Any?>?) {
                    // Non-Throwable causes are dropped before being passed to the listener.
                    val errors = causes?.filterIsInstance<Throwable>()
                    imageView?.visibility = View.GONE
                    placeholderImage?.visibility = View.VISIBLE
                    playButton?.visibility = View.GONE
                    when (data.imageNetworkState) {
                        ImageNetworkState.LOCATION -> {
                            progressBar?.visibility = View.GONE
                            interaction?.onImageLoadError(data, error, errors)
                        }

                        // A local file that fails to render is not reported as an error; instead
                        // the upload action is offered.
                        ImageNetworkState.TO_BE_UPLOADED -> {
                            progressBar?.visibility = View.VISIBLE
                            progressBar?.setIcon(ImageBubbleProgressBar.Icon.UPLOAD_ICON)
                            progressBar?.setOnClickListener {
                                data.let {
                                    interaction?.onUploadRequested(
                                        it
                                    )
                                }
                            }
                        }

                        // A failed download is reported and then turned into a retry button that
                        // requests the download again.
                        ImageNetworkState.TO_BE_DOWNLOADED -> {
                            progressBar?.visibility = View.VISIBLE
                            interaction?.onImageLoadError(data, error, errors)
                            progressBar?.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
                            progressBar?.setOnClickListener {
                                data.let {
                                    interaction?.onDownloadRequested(
                                        it
                                    )
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
            // The cache key comes from the stored imageData rather than the data parameter;
            // setData assigns the field first so both refer to the same item.
            ZImageLoader.loadImageWithOptionsInternal(
                imageView,
                null,
                data.image?.url,
                5,
                callback,
                -2147483647,
                -2147483647,
                null,
                this.imageData?.key,
                data.image
                    ?.crossFadeConfig?.toImageLoaderCrossFadeConfig(),
                false
            )
        } else {
            // Remote image not yet allowed to download: keep the placeholder and show a download
            // button, leaving the fetch decision to the listener.
            imageView?.visibility = View.GONE
            placeholderImage?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
            progressBar?.setIcon(ImageBubbleProgressBar.Icon.DOWNLOAD_ICON)
            progressBar?.setOnClickListener {
                interaction?.onDownloadRequested(
                    data
                )
            }
            playButton?.visibility = View.GONE
        }
    }

    /**
     * Does nothing beyond the base binding when data is not an image bubble item.
     */
    override fun setData(data: BaseBubbleData?) {
        super.setData(data)
        (data as? ImageBubbleDataInterface?)?.let {
            this.imageData = it

            // Get image dimensions
            val width = it.image?.width?.toInt()?.takeIf { it != 0 }
            val height = it.image?.height?.toInt()?.takeIf { it != 0 }

            val maxWidth = getMaxPlaceholderWidthInPixels()
            // Unknown dimensions fall back to a square of the maximum width.
            val imageWidth = width ?: maxWidth
            val imageHeight = height ?: maxWidth
            // Only two widths are ever used: 60% of the maximum for narrow images, the full
            // maximum otherwise. Example with maxWidth 600: minWidth is 360, so an image 300 wide
            // becomes 360 and one 500 wide becomes 600.
            val minWidth = (maxWidth * 0.6f).toInt()

            val effectiveWidth = when {
                imageWidth <= minWidth -> minWidth
                else -> maxWidth
            }
            // Height keeps the source aspect ratio at the chosen width, then is clamped to between
            // minWidth and maxWidth. Example with maxWidth 600: a 300x450 image gives 450/300*360
            // = 540, kept; a 1200x300 image gives 300/1200*600 = 150, raised to 360.
            val effectiveHeight = (imageHeight.toDouble() / imageWidth * effectiveWidth).toInt()
            val clampedHeight = when {
                effectiveHeight > maxWidth -> maxWidth
                else -> max(minWidth, effectiveHeight)
            }

            setupViews(effectiveWidth to clampedHeight)
            // Sizing must come first so the loader and placeholder work at the final size.
            bindImage(it)

            val imageUrl = it.image?.url
            imageView?.let { imageView ->
                ViewCompat.setTransitionName(imageView, imageUrl)
            }
            rootContainer?.setOnClickListener {
                // Reads imageData at tap time, so a rebound view reports its current item.
                interaction?.onImageClick(this.imageData!!,imageView!!,imageUrl)
            }
            if (it.imageNetworkState == ImageNetworkState.TO_BE_UPLOADED) {
                // Applies the upload state immediately instead of waiting for the load callback,
                // so the upload control appears even before the bitmap is ready.
                updateDeliveryStatus(it.deliveryStatus)
            }

            if (it.localMediaType == LocalMediaType.VIDEO) {
                // The duration is converted to Long; how it is formatted is left to VideoInfoView.
                videoInfo?.setVideoDuration(
                    it
                        .imageBubbleMetaData
                        ?.duration
                        ?.toLong()
                )
                videoInfo?.visibility = View.VISIBLE
            } else {
                videoInfo?.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
