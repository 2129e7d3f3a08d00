/*
 * Shows one album as a tappable row: setData loads the cover image, the name and a count label,
 * and a tap hands the last bound album to the listener given at construction.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.databinding.AlbumSelectBinding
import com.zomato.android.zmediakit.photos.photos.listeners.AlbumSelectListener
import com.zomato.android.zmediakit.photos.photos.model.Album
import com.zomato.android.zmediakit.photos.photos.model.MediaType
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.zimageloader.ZImageLoader

class AlbumSelectView @JvmOverloads constructor(
    context : Context,
    attrs: AttributeSet? = null,
    listener: AlbumSelectListener? = null
) : RelativeLayout(context, attrs), DataBindable<Album> {
    @JvmField var data: Album? = null
    private val binding: AlbumSelectBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.item_select_album, this, true)
        binding = AlbumSelectBinding.bind(this)

        // Reads data at tap time, not when the listener is set, so the callback gets the latest
        // bound album, or null if setData never ran with a non-null album.
        setOnClickListener { listener?.openAlbum(data) }
    }

    override fun setData(data: Album?) {
        // A null album leaves the row, and data, showing whatever was bound before.
        if (data == null)
            return

        this.data = data
        ZImageLoader.loadImageSimple(binding.imageView, data.url, null)

        binding.albumName.text = data.name

        val count = data.count
        // VIDEOS and MIX get their own count strings; any other type falls back to the photos
        // string.
        val text = when (data.type) {
            MediaType.VIDEOS -> AtomicLibInit.getFormattedString(R.string.videos_count, count)
            MediaType.MIX ->  AtomicLibInit.getFormattedString(R.string.media_count, count)
            else -> AtomicLibInit.getFormattedString(R.string.photos_count, count)
            }
        binding.albumPhotoCount.text = text
    }


}
