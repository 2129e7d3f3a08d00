/*
 * Opening the page with no media starts a pick (the camera, or the file picker for images and
 * videos); the picked uris come back through onMediaSelected or onFilesSelected, and every path
 * feeds addMedia. addMedia keeps mediaList under the limit and refills the pager with a copy of
 * it. send checks the count against min_images, hands a copy of the list with the typed text and
 * the reply to the host, and closes the page.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.viewpager2.widget.ViewPager2
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.activities.fragments.base.ImagePreviewBaseFragment
import com.zomato.chatsdk.activities.helpers.ImagePreviewItemVR
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Previews the photos or videos picked for a chat message in a pager, with the message's text;
 * send hands them to the host ([Communicator]) and closes the page. Opened with no media, it asks
 * for them first from its source (the camera or the library).
 */
class ImagePreviewFragment : ImagePreviewBaseFragment() {

    enum class ImageSource { CAMERA, LIBRARY }

    interface Communicator {
        fun onImagesSelected(imageList: List<BaseLocalMediaData>, message: String?, chosenDataSource: ReplyData?, quickReplyId: Int?)
    }

    lateinit var viewPager: ViewPager2
    lateinit var closeIcon: ZIconFontTextView
    private var messageInput: EditText? = null
    private val adapter = UniversalAdapter(listOf(ImagePreviewItemVR()))
    private val mediaList = ArrayList<BaseLocalMediaData>()
    private var communicator: Communicator? = null

    /**
     * The host activity is the receiver; if it does not implement Communicator, send still closes
     * the page but hands the media to no one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        communicator = context as? Communicator
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_image_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager = view.findViewById(R.id.view_pager)
        closeIcon = view.findViewById(R.id.close_icon)
        messageInput = view.findViewById(R.id.message_input)
        viewPager.adapter = adapter
        closeIcon.setOnClickListener { ChatViewHelper.closeFragment(context, this) }
        messageInput?.setText(arguments?.getString("initial_text"))
        view.findViewById<ZButton>(R.id.send_button)?.setOnClickListener { send() }

        // A non-empty initial list skips picking and fills the pager at once.
        val initialImages = arguments?.getStringArrayList("initial_image_list")
        if (initialImages.isNullOrEmpty()) {
            val maxImages = arguments?.getInt("max_images") ?: 1
            // Bundle.getInt gives 0 for a missing key and CAMERA.ordinal is 0, so a page opened
            // without image_source goes to the camera.
            if (arguments?.getInt("image_source") == ImageSource.CAMERA.ordinal) {
                // The source's ordinal doubles as the request code.
                launchChooser(requestCode = ImageSource.CAMERA.ordinal, maxFileAllowed = maxImages)
            } else {
                launchFilePicker(ImageSource.LIBRARY.ordinal, mimeType = arrayListOf("image/*", "video/*"), maxFileAllowed = maxImages)
            }
        } else {
            addMedia(initialImages)
        }
    }

    override fun onMediaSelected(maxSelection: Int?, items: ArrayList<String>) = addMedia(items, maxSelection)

    override fun onFilesSelected(maxSelection: Int?, items: ArrayList<String>) = addMedia(items, maxSelection)

    /** Adds picked media (their uris, or media items) up to the page's limit. */
    private fun addMedia(items: List<*>, maxSelection: Int? = null) {
        // A limit from the picker wins; otherwise a positive max_images applies, and no limit at
        // all when it is 0 or absent. Example: max_images 3, two items already held, four new
        // uris: only the first new uri is added.
        val limit = maxSelection ?: arguments?.getInt("max_images")?.takeIf { it > 0 } ?: Int.MAX_VALUE
        items.forEach { item ->
            if (mediaList.size >= limit) return@forEach
            // A uri whose string contains "video" is treated as a video, any other string as an
            // image; items of other types are dropped.
            when (item) {
                is BaseLocalMediaData -> mediaList.add(item)
                is String -> mediaList.add(
                    LocalMediaItemData(item, item, mediaType = if (item.contains("video")) LocalMediaType.VIDEO else LocalMediaType.IMAGE)
                )
            }
        }
        // The adapter gets its own copy, so later additions go through this call.
        adapter.setItems(ArrayList(mediaList))
    }

    private fun send() {
        val minImages = arguments?.getInt("min_images") ?: 0
        // With too few items nothing happens and the page stays open; with min_images 2 and one
        // picture, send does nothing.
        if (mediaList.isEmpty() || mediaList.size < minImages) return
        @Suppress("DEPRECATION")
        val replyData = arguments?.getSerializable("initial_reply_data") as? ReplyData
        // The pill id is passed only when its key was set, since getInt would otherwise give 0;
        // without the key it is null.
        val quickReplyId = arguments?.takeIf { it.containsKey("QUICK_REPLY_PILL_ID") }?.getInt("QUICK_REPLY_PILL_ID")
        communicator?.onImagesSelected(ArrayList(mediaList), messageInput?.text?.toString(), replyData, quickReplyId)
        ChatViewHelper.closeFragment(context, this)
    }
}
