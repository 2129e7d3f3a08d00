package com.zomato.android.zmediakit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.application.zomato.partner.dining.R

/** The views of a photo cell of the picker (`item_select_media`). */
class ItemSelectMediaBinding(
    val root: View, val imageView: ImageView, val tickIcon: View, val videoInfo: View, val videoDuration: TextView
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = ItemSelectMediaBinding(
            view, view.findViewById(R.id.imageView), view.findViewById(R.id.tickIcon),
            view.findViewById(R.id.videoInfo), view.findViewById(R.id.videoDuration)
        )
    }
}
