/*
 * Renders recorded-audio rows in a RecyclerView and keeps only one of them playing at a time. Each
 * new holder gets its own ChatSdkAudioPlayerViewModel. A full bind loads the audio source and
 * duration and sets up the upload overlay. A later AudioPlayedEvent payload, delivered to the
 * bound rows, pauses every row whose data is not the item that started.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LayoutHelper
import com.zomato.chatsdk.chatuikit.data.AudioItemData
import com.zomato.chatsdk.chatuikit.data.MediaUploadStatus
import com.zomato.chatsdk.chatuikit.helpers.formatDurationRounded
import com.zomato.chatsdk.chatuikit.rv.viewholders.AudioItemVH
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class AudioItemVR(
    val listener: AudioItemVH.AudioItemPlayInteraction? = null,
    val lifecycleOwner: LifecycleOwner? = null
) : BaseViewRenderer2<AudioItemData, AudioItemVH>(AudioItemData::class.java) {

    /**
     * Overwritten on every createViewHolder call, so it refers only to the view model of the most
     * recently created holder.
     */
    var audioPlayerViewModel: ChatSdkAudioPlayerViewModel? = null

    override fun createViewHolder(parent: ViewGroup): AudioItemVH {
        audioPlayerViewModel = ChatSdkAudioPlayerViewModel.Builder(isUsedInRecyclerView = true).build(ChatSdkAudioPlayerViewModel::class.java)
        return AudioItemVH(
            LayoutHelper.inflateLayout(parent, R.layout.layout_audio_item, parent, false, "inflate(...)"),
            listener,
            audioPlayerViewModel,
            lifecycleOwner
        )
    }

    override fun bindItem(item: AudioItemData, vh: AudioItemVH?) {
        super.bindItem(item, vh)
        vh?.apply {
            data = item
            // With a null uri, setAudioSource is not called, so no new source is set for this
            // item.
            item.uri?.let {
                viewModel?.setAudioSource(it, false)
            }
            showDuration(item.duration.formatDurationRounded())
            // currentData is the item just assigned to data.
            val currentData = data
            val uploadOverlay = this.uploadOverlay
            val uploadStatus = currentData?.uploadStatus
            // A null status hides the overlay. UPLOADING shows the uploading text and hides retry.
            // Any other status shows retry instead, and in both non-null cases the overlay itself
            // is shown.
            if(uploadStatus != null) {
                val uploadProgressBar = uploadingText
                val retryLayout = this.retryLayout
                if(uploadStatus == MediaUploadStatus.UPLOADING) {
                    uploadProgressBar?.visibility = View.VISIBLE
                    retryLayout?.visibility = View.GONE
                } else {
                    uploadProgressBar?.visibility = View.GONE
                    retryLayout?.visibility = View.VISIBLE
                }
                uploadOverlay?.visibility = View.VISIBLE
            } else {
                uploadOverlay?.visibility = View.GONE
            }
        }
    }

    override fun bindWithPayloads(item: AudioItemData, vh: AudioItemVH?, payloads: List<Any>) {
        super.bindWithPayloads(item, vh, payloads)
        payloads.forEach { payload ->
            if(payload is AudioItemEvent.AudioPlayedEvent) {
                // Another item started playing, so pause this one
                if(payload.audioData != vh?.data) {
                    vh?.viewModel?.pause()
                }
            }
        }
    }

    sealed class AudioItemEvent {

        /**
         * Carries the item that started playing, so each row receiving this payload can compare it
         * with its own data.
         */
        class AudioPlayedEvent(val audioData: AudioItemData): AudioItemEvent()

    }
}
