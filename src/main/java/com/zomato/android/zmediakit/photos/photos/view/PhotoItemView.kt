/*
 * Draws one grid cell of the media picker: a thumbnail, a selection tick, and a duration badge for
 * videos. The constructor inflates the layout, sets the cell's RecyclerView size, styles the tick
 * and badge, and routes clicks to the listener. setData binds each item and stores it in photo,
 * which the click handler reads when the cell is tapped. The tick's round background is rebuilt
 * whenever its width changes.
 */
package com.zomato.android.zmediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.databinding.ItemSelectMediaBinding
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.Video
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoSelectionHandler
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.zimageloader.ZImageLoader

class PhotoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        listener: PhotoItemViewModel.PhotoSelectionListener? = null,
        layoutHeight: Int? = null,
) : FrameLayout(context, attrs), DataBindable<Photo> {
    private val binding: ItemSelectMediaBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.item_select_media, this, true)
        // A null layoutHeight gives a wrap-content cell height; the width always matches the
        // parent.
        this.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                layoutHeight ?: RecyclerView.LayoutParams.WRAP_CONTENT
        )
        binding = ItemSelectMediaBinding.bind(this)

        // With a listener, the color comes from the "albumTickColor" argument of the handler's
        // view model, defaulting to sushi green. The listener must be a PhotoSelectionHandler or
        // the cast throws. Without a listener, the color is 0, which is fully transparent.
        val tickColor = if (listener != null) {
            (listener as PhotoSelectionHandler).viewModel.arguments.getInt(
                    "albumTickColor",
                    AtomicLibInit.getColor(R.color.sushi_green_500)
            )
        } else 0

        // Before layout the tick's width is 0, so this first background has no rounding until the
        // layout listener below replaces it.
        binding.tickIcon.background = AtomicViewUtils.createSolidRoundedDrawable(
                tickColor,
                0, 0,
                (binding.tickIcon.width / 2).toFloat()
        )
        // Redraws only when the width changes, using half the width as the corner radius; a 48 px
        // wide tick gets radius 24, which makes a square tick a circle.
        binding.tickIcon.addOnLayoutChangeListener { v, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                v.background = AtomicViewUtils.createSolidRoundedDrawable(
                        tickColor,
                        0, 0,
                        ((right - left) / 2).toFloat()
                )
            }
        }

        val videoInfoColor = AtomicLibInit.getColor(R.color.color_black_alpha_sixty)
        AtomicViewUtils.setRoundedBackground(
                binding.videoInfo,
                videoInfoColor,
                AtomicLibInit.getDimensionPixelSize(R.dimen.sushi_corner_radius_large).toFloat(),
                videoInfoColor, 0
        )

        // The photo is read at click time, so the click reports the most recently bound item, or
        // null before any setData.
        setOnClickListener { listener?.onPhotoClicked(photo) }
    }

    override fun setData(data: Photo?) {
        // Null data keeps the previous image, tick, badge and photo unchanged.
        if (data == null) {
            return
        }

        photo = data

        ZImageLoader.loadImageSimple(binding.imageView, data.imageUri, null)
        binding.tickIcon.visibility =
            if (data.isSelected) View.VISIBLE else View.GONE

        // Video is a Photo subtype; only videos show the duration badge, and the badge is hidden
        // again when the cell is rebound to a plain photo.
        val video = data as? Video
        if (video != null) {
            binding.videoDuration.text = video.formattedVideoTime
            binding.videoInfo.visibility = View.VISIBLE
        } else {
            binding.videoInfo.visibility = View.GONE
        }
    }

    var photo: Photo? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
