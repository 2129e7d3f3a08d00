package com.zomato.android.zmediakit.photos.photos.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zmediakit.photos.photos.model.MediaItem
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.view.PhotoItemView
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel

/**
 * The picker's grid: square cells of [itemSize] for photos and videos (told to
 * [photoSelectionListener]), the camera cell (which opens the camera) and empty padding cells.
 */
class SelectMediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val data = ArrayList<MediaItem>()
    var itemSize = 0
    var photoSelectionListener: PhotoItemViewModel.PhotoSelectionListener? = null

    fun setItems(items: List<MediaItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun getItemViewType(position: Int) = data[position].getType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_CAMERA -> View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemSize)
                setOnClickListener(CameraOpenListener(this@SelectMediaAdapter))
            }
            TYPE_PLACEHOLDER -> View(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemSize)
            }
            else -> PhotoItemView(parent.context, null, photoSelectionListener, itemSize)
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as? PhotoItemView)?.setData(data[position] as? Photo)
    }

    companion object {
        const val TYPE_CAMERA = 2
        const val TYPE_PLACEHOLDER = 3
    }
}
