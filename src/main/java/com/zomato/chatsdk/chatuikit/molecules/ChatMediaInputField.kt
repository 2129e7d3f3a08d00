/*
 * Renders a media-attachment form field from a ChatMediaInputFieldData: a title, a column of
 * attachment buttons, a horizontal strip of picked media files and an error line. setData stores
 * the data first and then redraws every part, so the click handlers can read the stored id when a
 * click happens. Button, image and audio clicks go to the MediaActionListener only when both the
 * id and the listener exist. The media strip is fed through a UniversalAdapter whose diff callback
 * matches items by fileId. The strip expands or collapses with an animation as the file list turns
 * non-empty or empty.
 */
package com.zomato.chatsdk.chatuikit.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.atoms.ChatFormButton
import com.zomato.chatsdk.chatuikit.data.AudioItemData
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentMethod
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.renderers.AudioItemVR
import com.zomato.chatsdk.chatuikit.rv.renderers.LocalImageItemVR
import com.zomato.chatsdk.chatuikit.rv.viewholders.AudioItemVH
import com.zomato.chatsdk.chatuikit.rv.viewholders.MediaViewHolder
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.utils.LayoutUtils

/**
 * The listener and lifecycle owner can only be set through the constructor, and the lifecycle
 * owner is handed only to the audio renderer.
 */
class ChatMediaInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    private val listener: MediaActionListener? = null,
    private val lifecycleOwner: LifecycleOwner? = null,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ChatMediaInputFieldData> {
    // region views
    private val inputTitleView: ZTextView
    private val attachmentMethodsView: LinearLayout
    private val mediaFilesRecyclerView: RecyclerView
    private val errorTextView: ZTextView
    // endregion

    private val adapter: UniversalAdapter = UniversalAdapter(
        listOf(
            LocalImageItemVR(
                object : MediaViewHolder.MediaClickListener {
                    override fun onMediaOpen(media: LocalMediaItemData) {
                        data?.id?.let { listener?.onMediaOpen(it, media.fileId) }
                    }

                    override fun onMediaUpload(media: LocalMediaItemData) {
                        data?.id?.let { listener?.onMediaUpload(it, media) }
                    }

                    // Delete reaches the listener even when the field has no id, because this
                    // listener call takes no id.
                    override fun onMediaDelete(media: LocalMediaItemData) {
                        listener?.onMediaDelete(media)
                    }
                },
            ),
            AudioItemVR(
                object : AudioItemVH.AudioItemPlayInteraction {
                    // Visits only the children currently attached to the RecyclerView, so audio
                    // items scrolled off screen receive no event here.
                    override fun onAudioPlayed(audio: AudioItemData) {
                        for (i in 0 until mediaFilesRecyclerView.childCount) {
                            val position = mediaFilesRecyclerView.getChildAdapterPosition(mediaFilesRecyclerView.getChildAt(i))
                            val item = adapter.getItem(position)
                            if (item is AudioItemData) {
                                val data = AudioItemVR.AudioItemEvent.AudioPlayedEvent(audio)
                                // Every attached audio item, including the one that started
                                // playing, gets the same AudioPlayedEvent as a change payload,
                                // which lets the renderer do a partial rebind instead of a full
                                // one.
                                adapter.notifyItemChanged(position, data)
                            }
                        }
                    }

                    // For audio, the primary action maps to open and the secondary to upload,
                    // matching the open and upload calls of image items.
                    override fun onPrimaryAction(audio: AudioItemData) {
                        data?.id?.let { listener?.onMediaOpen(it, audio.fileId) }
                    }

                    override fun onSecondaryAction(audio: AudioItemData) {
                        data?.id?.let { listener?.onMediaUpload(it, audio) }
                    }
                },
                lifecycleOwner = lifecycleOwner
            )
        )
    )

    /**
     * Stays null until the first non-null setData; all handlers above read it at click time, not
     * at construction.
     */
    private var data: ChatMediaInputFieldData? = null

    init {
        // Inflating into this must come before the findViewById calls below, or they would find
        // nothing.
        inflate(context, R.layout.chat_media_input_field, this)
        orientation = VERTICAL
        layoutParams =
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                // Leaves a loose bottom gap under each field so that stacked fields are spaced
                // apart.
                setMargins(
                    0,
                    0,
                    0,
                    ChatUiKit.getDimensionPixelSize(R.dimen.sushi_spacing_loose),
                )
            }

        inputTitleView = findViewById(R.id.input_title)
        attachmentMethodsView = findViewById(R.id.attachment_methods)
        mediaFilesRecyclerView = findViewById(R.id.media_files_rv)
        errorTextView = findViewById(R.id.error_text)

        // A non-reversed horizontal list, so the last index is the rightmost item.
        mediaFilesRecyclerView.layoutManager =
            LinearLayoutManager(
                context,
                HORIZONTAL,
                false,
            )
        // The diff callback is set before the adapter is attached, so every later updateItems
        // diffs by fileId.
        adapter.diffCallback = ImageItemDiffCallback()
        mediaFilesRecyclerView.adapter = adapter
    }

    /**
     * Clears the old buttons first, so repeated setData calls replace the buttons rather than
     * adding to them; a null list leaves the column empty.
     */
    private fun setAttachmentMethodView(list: List<AttachmentMethod>?) {
        attachmentMethodsView.removeAllViews()
        list?.forEachIndexed { index, item ->
            val chatFormButton =
                ChatFormButton(context).apply {
                    setData(item.formButton)
                    setInteraction(buttonInteraction)
                }
            attachmentMethodsView.addView(
                chatFormButton,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Only the last button gets no bottom margin; with three methods, the first
                    // two get spacing_base below them and the third gets 0.
                    setMargins(
                        0,
                        0,
                        0,
                        if (index == list.size - 1) {
                            0
                        } else {
                            ChatUiKit.getDimensionPixelSize(
                                R.dimen.sushi_spacing_base,
                            )
                        },
                    )
                },
            )
        }
    }

    /**
     * On a non-empty list, updates the adapter, scrolls to the newest item and expands the strip
     * if it is hidden. On a null or empty list, only collapses the strip, and the adapter keeps
     * its previous items.
     */
    private fun refreshMediaFiles() {
        var isPopulated = false
        val mediaFiles = data?.mediaFiles
        if (!mediaFiles.isNullOrEmpty()) {
            adapter.updateItems(mediaFiles, true)
            // Called after updateItems, so itemCount counts the new list; with 4 files it scrolls
            // to index 3.
            mediaFilesRecyclerView.smoothScrollToPosition(adapter.itemCount - 1)
            isPopulated = true
            if (mediaFilesRecyclerView.visibility != View.VISIBLE) {
                LayoutUtils.expandWithAnimation(mediaFilesRecyclerView) {
                    // Divides the value the helper passes in by screen density and doubles it; 300
                    // at density 3.0 gives 100, then 200.
                    val dpValue = it / mediaFilesRecyclerView.getResources().displayMetrics.density
                    dpValue.toLong() * 2
                }
            }
        }

        // The visibility check skips re-collapsing a strip that is already GONE.
        if (!isPopulated && mediaFilesRecyclerView.visibility != View.GONE) {
            LayoutUtils.collapseWithAnimation(mediaFilesRecyclerView) {
                val dpValue = it / mediaFilesRecyclerView.getResources().displayMetrics.density
                dpValue.toLong() * 2
            }
        }
    }

    /**
     * Property initializers run in declaration order, so this runs after the init block;
     * setAttachmentMethodView must therefore not be called from init.
     */
    private val buttonInteraction =
        object : ChatFormButton.Interaction {
            override fun onPrimaryAction(item: Any) {
                data?.id?.let {
                    listener?.onAttachmentSelected(item, it)
                }
            }

            override fun onSecondaryAction(item: Any) {
                data?.id?.let {
                    listener?.onAttachmentSelected(item, it)
                }
            }
        }

    /**
     * Rebuilt on every setData from the stored data, so the error text always follows the latest
     * data.
     */
    private fun updateErrorText() {
        AtomicViewUtils.setTextData(
            errorTextView,
            ZTextData.create(
                type = 21,
                textData = data?.errorText,
                textColorList = R.color.sushi_red_500,
            ),
        )
    }

    /**
     * Entry point for rendering; the attachment buttons, media strip and error text are all
     * rebuilt from the given data.
     */
    override fun setData(data: ChatMediaInputFieldData?) {
        // A null argument returns early, leaving the previous data and views untouched.
        val data = data ?: return
        // Stored before the helpers below run, because refreshMediaFiles and updateErrorText read
        // this.data rather than the argument.
        this.data = data

        // Stays null when inputTitle is null, and that null is handed to setTextData.
        val textData =
            data.inputTitle?.let {
                ZTextData.create(
                    type = 24,
                    textData = it,
                    textColorList = R.color.sushi_grey_500,
                )
            }
        AtomicViewUtils.setTextData(inputTitleView, textData)

        setAttachmentMethodView(data.attachmentMethods)
        refreshMediaFiles()
        updateErrorText()
    }

    /**
     * Callbacks for the host; every method except onMediaDelete also receives the field id.
     */
    interface MediaActionListener {
        fun onAttachmentSelected(
            item: Any,
            id: String,
        )

        fun onMediaUpload(
            id: String,
            item: BaseLocalMediaData,
        )

        fun onMediaOpen(
            id: String,
            fileId: String,
        )

        fun onMediaDelete(item: BaseLocalMediaData)
    }

    /**
     * Compares only BaseLocalMediaData pairs; any other pair is reported as a different item that
     * has the same contents.
     */
    class ImageItemDiffCallback : UniversalDiffCallback<UniversalRvData>() {
        override fun areContentsTheSame(
            oldItem: UniversalRvData,
            newItem: UniversalRvData,
        ): Boolean {
            var areSame = true
            if (!(oldItem is BaseLocalMediaData && newItem is BaseLocalMediaData)) {
                return areSame
            }

            // Only uri and uploadStatus are compared, so a change in any other field does not
            // rebind the item.
            return oldItem.uri == newItem.uri && oldItem.uploadStatus == newItem.uploadStatus
        }

        override fun areItemsTheSame(
            oldItem: UniversalRvData,
            newItem: UniversalRvData,
        ): Boolean {
            // A mixed or non-media pair is never the same item, so the list removes one and
            // inserts the other.
            if (!(oldItem is BaseLocalMediaData && newItem is BaseLocalMediaData)) {
                return false
            }

            return oldItem.fileId == newItem.fileId
        }
    }
}
