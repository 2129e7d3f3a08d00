/*
 * Shows one chat attachment as a 200dp rounded card: an image or video thumbnail, or a document
 * row with icon, truncated file name and download controls. setData styles the card and hides
 * every descendant, then bindMedia or setupDocView re-shows only what the media type needs.
 * Download state lives in data.isDownloading and switches between the download button/label and
 * the progress bar. toggleDownload and setupDocView ask the interaction (resolveText,
 * resolveSelection) whether to hide the controls, cancel, or start a download via sendAction. Taps
 * on the card or image call openMedia; taps on the download button, label or title call
 * toggleDownload.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.core.view.isVisible
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.zimageloader.ZImageLoader

class ChatGenericMediaView : FrameLayout, DataBindable<ChatGenericMediaData?> {

    /**
     * Besides setData, this view writes isDownloading on this object, so the flag survives
     * rebinding the same instance.
     */
    @JvmField var data: ChatGenericMediaData? = null
    val imageView: ZRoundedImageView?
    private val titleView: ZTruncatedTextView?
    private val playButton: ZCircleIconView?
    private val downloadButton: ZIconFontTextView? // Download icon
    private val progressBar: ProgressBar?          // Loader
    private val downloadOverlay: View?             // Background scrim
    private val downloadText: ZTextView?           // Download label
    val interaction: GenericMediaInteraction?
    private val docImageView : ZRoundedImageView?  // Document icon

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        interaction: GenericMediaInteraction? = null
    ) : super(ctx, attrs, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        // Inflation attaches the layout as children; every findViewById below depends on it
        // running first.
        inflate(ctx, R.layout.chat_generic_attachment_view_layout, this)

        // Initialize Views
        imageView = findViewById(R.id.image_view)
        playButton = findViewById(R.id.play_button)
        titleView = findViewById(R.id.doc_title)
        downloadButton = findViewById(R.id.download_button)
        progressBar = findViewById(R.id.progress_bar)
        downloadOverlay = findViewById(R.id.download_overlay)
        downloadText = findViewById(R.id.download_text)
        docImageView = findViewById(R.id.doc_image)

        // Enforce dimensions
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            AtomicViewUtils.dpToPxInt(200)
        )

        // The download label text and color are set once here, not on each bind.
        downloadText?.let {
            val textData = ZTextData.create(
                13,
                text = ChatUiKit.getString(R.string.chat_download),
                textColorRes = R.color.sushi_white
            )

            AtomicViewUtils.applyTextData(it, textData)
        }

        // Apply Tint to the progress bar
        progressBar?.indeterminateTintList = ColorStateList.valueOf(
            ChatUiKit.getColor(R.color.sushi_white)
        )

        // Button, label and title all share one path to start or cancel a download.
        downloadButton?.setOnClickListener {
            toggleDownload()
        }

        downloadText?.setOnClickListener {
            toggleDownload()
        }

        titleView?.setOnClickListener {
            toggleDownload()
        }

        // The card and the image share one handler body; the image passes itself, with its
        // transitionName set to the path in bindMedia.
        this.setOnClickListener {
            val data = data
            if (data != null) {
                interaction?.openMedia(
                    data.mediaType,
                    data.path,
                    data.index,
                    imageView,
                    data.key
                )
            }
        }

        imageView?.setOnClickListener {
            val data = data
            if (data != null) {
                interaction?.openMedia(
                    data.mediaType,
                    data.path,
                    data.index,
                    imageView,
                    data.key
                )
            }
        }
    }

    /**
     * The loader and the download button/label are mutually exclusive; the overlay is left as it
     * is.
     */
    private fun setDownloading(isLoading: Boolean) {
        progressBar?.isVisible = isLoading
        downloadButton?.isVisible = !isLoading
        downloadText?.isVisible = !isLoading
    }

    /**
     * Called after setData has hidden everything, so each view needed here must be shown
     * explicitly.
     */
    private fun setupDocView(data: ChatGenericMediaData) {
        // An empty path hides the whole card, overriding the isVisible = true set in setData.
        if(data.path.isEmpty()) {
            isVisible = false
            return
        }
        downloadOverlay?.isVisible = true
        findViewById<LinearLayout?>(R.id.doc_details_container)?.isVisible = true

        // The break text is the name up to the first dot, e.g. "report.final.pdf" gives "report";
        // a null name gives "".
        titleView?.setTextWithTruncation(
            ZTextData.create(
                13,
                text = data.fileName,
                textColorRes = R.color.sushi_grey_700,
                maxLines = 2
            ),
            truncateAt = 2,
            ellipsis = "...",
            breakText = data.fileName?.split(".")?.firstOrNull() ?: "",
            moreOrLessMaxLength = 10,
            colorToApplyTo = R.color.sushi_grey_700
        )

        docImageView?.let { imageView ->
            AtomicViewUtils.setImageData(imageView, data.icon)
        }

        when {
            // A download already in progress shows the loader without asking the interaction. With
            // neither branch taken, the button and label stay hidden.
            data.isDownloading -> {
                setDownloading(true)
            }
            interaction != null -> {
                val index = this.data?.index
                val key = this.data?.path
                // A non-null first component means the controls are hidden. Otherwise the second
                // component becomes the stored flag and picks between loader (true) and button
                // (false). A null result leaves the controls hidden.
                if(index != null && key != null) {
                    interaction?.resolveSelection(data, index)?.let {
                        if(it.first != null) {
                            hideDownloadViews()
                        }
                        else {
                            this.data?.isDownloading = it.second
                            setDownloading(it.second)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignored while a download is running. It needs index, path, key and interaction all non-null.
     * A non-null resolveText(key) hides the controls and cancels. Otherwise it sends the action
     * and sets the flag, which only a later bind can clear.
     */
    fun toggleDownload() {
        if(this.data?.isDownloading == true) {
            return
        }
        val index = this.data?.index
        val path = this.data?.path
        val key = this.data?.key
        if(index != null && path != null && key != null) {
            interaction?.let {
                it.resolveText(key)?.let {
                    hideDownloadViews()
                    this.interaction?.cancelDownload(key = key)
                } ?: run {
                    this.interaction?.sendAction(
                        index = index,
                        path = path,
                        key = key
                    )
                    this.data?.isDownloading = true
                    setDownloading(true)
                }
            }
        }
    }

    /**
     * Unlike setDownloading, this also hides the dark overlay.
     */
    fun hideDownloadViews() {
        downloadButton?.isVisible = false
        progressBar?.isVisible = false
        downloadOverlay?.isVisible = false
        downloadText?.isVisible = false
    }

    /**
     * An empty path hides the whole card; otherwise the thumbnail loads with the path as its
     * transitionName.
     */
    fun bindMedia(data: ChatGenericMediaData, mediaType: MediaType) {
        if(data.path.isEmpty()) {
            isVisible = false
            return
        }
        val imageView = imageView
        imageView?.transitionName = data.path
        if(data.path.isNotEmpty()) {
            imageView?.isVisible = true
            ZImageLoader.loadRoundedImage(imageView, data.path)
        }
        else {
            imageView?.isVisible = false
        }

        // The play overlay appears only for VIDEO.
        if(mediaType == MediaType.VIDEO) {
            playButton?.isVisible = true
        }
        else {
            playButton?.isVisible = false
        }
    }

    /**
     * Null is stored too, so clicks stop acting, but the old content stays on screen because the
     * method returns early.
     */
    override fun setData(data: ChatGenericMediaData?) {
        this.data = data
        data ?: return

        // defaultState true gives a grey_200 fill with a grey_300 stroke; false gives a white fill
        // with a grey_200 stroke, always 2 wide.
        val borderColor = if(data.defaultState) {
            ChatUiKit.getColor(R.color.sushi_grey_200)
        }
        else {
            ChatUiKit.getColor(R.color.sushi_white)
        }

        val cornerRadius = ChatUiKit.getDimensionOffset(R.dimen.sushi_spacing_base)
        val strokeColor = if(this.data?.defaultState == true) {
            ChatUiKit.getColor(R.color.sushi_grey_300)
        }
        else {
            ChatUiKit.getColor(R.color.sushi_grey_200)
        }

        AtomicViewUtils.setRoundedBackground(
            this,
            borderColor,
            cornerRadius,
            strokeColor,
            2
        )

        // Clipping to the outline makes the thumbnail and overlay follow the rounded corners.
        clipChildren = true
        clipToOutline = true

        // Every bind starts from a blank card, so views left over from a previous media type never
        // show. Only the root is made visible again.
        hideRecursively(this)
        isVisible = true

        // Unlisted media types leave a visible card with all children hidden.
        when(data.mediaType) {
            MediaType.IMAGE -> {
                bindMedia(data, MediaType.IMAGE)
            }
            MediaType.VIDEO -> {
                bindMedia(data, MediaType.VIDEO)
            }
            MediaType.DOCUMENT,
            MediaType.PDF -> {
                setupDocView(data)
            }
            else -> {}
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun hideRecursively(viewGroup: ViewGroup?) {
            viewGroup?.let { rootView ->
                val viewQueue = rootView.children
                for (child in viewQueue) {
                    child.isVisible = false
                    hideRecursively(child as? ViewGroup)
                }
            }
        }
    }
    /**
     * resolveSelection, resolveText and sendAction, used above, come from
     * BaseChatBubble.BubbleCallbacks.
     */
    interface GenericMediaInteraction : BaseChatBubble.BubbleCallbacks {
        fun openMedia(mediaType: MediaType, path: String, index: String, imageView: ZRoundedImageView?, key: String?)
        fun cancelDownload(key: String)
    }
}
