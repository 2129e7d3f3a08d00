package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData

/** A picked file in the chat's media field; a tap opens it. */
class MediaViewHolder(itemView: View, val clickListener: MediaClickListener?) : RecyclerView.ViewHolder(itemView) {

    interface MediaClickListener {
        fun onMediaOpen(media: LocalMediaItemData)
        fun onMediaUpload(media: LocalMediaItemData)
        fun onMediaDelete(media: LocalMediaItemData)
    }

    /** The file the row shows. */
    var mediaItem: LocalMediaItemData? = null
}
