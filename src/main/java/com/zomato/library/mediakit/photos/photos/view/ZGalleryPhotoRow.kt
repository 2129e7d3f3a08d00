/*
 * Shows a row with an add-photo tile, a gallery tile and a horizontal list of chosen photos, each
 * drawn by GalleryItemSnippetVR. Every tap, on a tile or on a photo or its dismiss icon, is
 * forwarded to the optional Interaction, which is read at tap time and so can be set after
 * construction. setData replaces the list contents from a ZGalleryPhotoRowData, and the two
 * visibility setters let the owner hide either tile. Both tiles are sized in the constructor so
 * that they and the photo limit from WriteReviewFragment fit across the screen.
 */
package com.zomato.library.mediakit.photos.photos.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.snippets.viewholders.PhotoGridViewHolder
import com.zomato.library.mediakit.photos.photos.snippets.viewrenderers.GalleryItemSnippetVR
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ZGalleryPhotoRow @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG,
    var interaction: Interaction? = null
): FrameLayout(context, attributeSet, defStyleAttr), DataBindable<ZGalleryPhotoRowData>{

    private val addPhotoContainer: FrameLayout
    private val galleryContainer: LinearLayout
    val adapter: UniversalAdapter
    /**
     * Holds the last non-null data passed to setData.
     */
    @JvmField var data: ZGalleryPhotoRowData = ZGalleryPhotoRowData()

    init {
        inflate(context, R.layout.gallery_photo_row_layout, this)
        addPhotoContainer = findViewById(R.id.add_photo_container)
        galleryContainer = findViewById(R.id.gallery_container)
        val photosRecyclerView = findViewById<RecyclerView>(R.id.photos_recyclerview)

        // Replaces any layout params from the parent so the row fills the width and wraps its
        // height.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        adapter = UniversalAdapter(listOf(GalleryItemSnippetVR(object: PhotoGridViewHolder.GalleryItemListener {
            override fun onGalleryItemClick(photo: Photo, position: Int) {
                interaction?.onGalleryItemClick(photo, position)
            }

            override fun onGalleryItemDismissClick(photo: Photo, position: Int) {
                interaction?.onGalleryItemDismissClick(photo, position)
            }
        })))
        photosRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        photosRecyclerView.adapter = adapter
        addPhotoContainer.setOnClickListener {
            interaction?.onAddPhotoClick()
        }
        galleryContainer.setOnClickListener {
            interaction?.onGalleryContainerClick()
        }

        // calculate add photo view size
        val totalWidth = AtomicViewUtils.getScreenWidth() - (ResourceUtils.getDimension(R.dimen.sushi_spacing_base) * 3) -
                (WriteReviewFragment.MAX_PHOTOS * ResourceUtils.getDimension(R.dimen.nitro_padding_8))
        // Three base spacings and one small padding per photo slot come off the screen width, and
        // the rest is split over the photo limit plus one; for instance a 1080 px screen, 16 px
        // spacing, 8 px padding and a limit of 4 give 1080 - 48 - 32 = 1000, so both square tiles
        // are 200 px.
        val size = (totalWidth / (WriteReviewFragment.MAX_PHOTOS + 1)).toInt()
        addPhotoContainer.layoutParams?.width = size
        addPhotoContainer.layoutParams?.height = size
        addPhotoContainer.requestLayout()
        galleryContainer.layoutParams?.width = size
        galleryContainer.layoutParams?.height = size
        galleryContainer.requestLayout()

        addPhotoContainer.background = ViewUtils.createStrokedDrawable(
                ResourceUtils.getColor(R.color.sushi_blue_050),
        ResourceUtils.getColor(R.color.sushi_blue_200),
        (ResourceUtils.getDimension(R.dimen.half_dp)).toInt(),
        ResourceUtils.getDimension(R.dimen.corner_radius_base))
        galleryContainer.background = ViewUtils.createStrokedDrawable(
                ResourceUtils.getColor(R.color.sushi_grey_100),
                ResourceUtils.getColor(R.color.sushi_color_disabled2),
                (ResourceUtils.getDimension(R.dimen.half_dp)).toInt(),
                ResourceUtils.getDimension(R.dimen.corner_radius_base))
    }

    fun setAddPhotoContainerVisibility(visibility: Int) {
        addPhotoContainer.visibility = visibility
    }

    fun setGalleryContainerVisibility(visibility: Int) {
        galleryContainer.visibility = visibility
    }

    override fun setData(data: ZGalleryPhotoRowData?) {
        // A null argument is ignored and the current items stay.
        if (data == null) {
            return
        }

        this.data = data
        val photoList = data.photoList
        // An empty list clears the adapter rather than setting an empty list.
        if (NullSafeUtils.isNullOrEmpty(photoList)) {
            adapter.clearItems()
        } else {
            adapter.setItems(photoList)
        }
    }

    interface Interaction {
        fun onAddPhotoClick()
        fun onGalleryContainerClick()
        fun onGalleryItemClick(photo: Photo, position: Int)
        fun onGalleryItemDismissClick(photo: Photo, position: Int)
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
