/*
 * Shows one album's photos as a three-column grid of square thumbnails, built in code with no
 * layout file. onCreateView reads the album from the arguments, and an inline adapter sizes each
 * cell from the list's width and loads its image. A missing or mistyped argument gives an empty
 * list, so the grid is just empty.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zimageloader.ZImageLoader

/**
 * One album's page: its photos ("photo_fragment_data", a PhotoAlbum) as square thumbnails, three
 * to a row.
 */
class PhotoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val album = arguments?.getSerializable("photo_fragment_data") as? PhotoAlbum
        val photos = album?.photos.orEmpty()
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int = photos.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // The cell height is a third of the list's width, matching one span, so cells
                    // are square; a 1080-pixel list gives 360-pixel cells.
                    val side = parent.width / SPAN_COUNT
                    val image = ImageView(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side)
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                    return object : RecyclerView.ViewHolder(image) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val photo = photos[position]
                    // The thumbnail is used when present, else the full-size url.
                    ZImageLoader.loadImageSimple(holder.itemView as ImageView, photo.thumbUrl ?: photo.url, null)
                }
            }
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
