package com.zomato.android.zmediakit.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.application.zomato.partner.dining.R

/** The views of an album row (`item_select_album`). */
class AlbumSelectBinding(val root: View, val imageView: ImageView, val albumName: TextView, val albumPhotoCount: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View) = AlbumSelectBinding(
            view, view.findViewById(R.id.imageView), view.findViewById(R.id.albumName), view.findViewById(R.id.albumPhotoCount)
        )
    }
}
