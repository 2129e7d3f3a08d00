/*
 * Drives the photo albums grid. On creation it registers as the repository callback and starts a
 * fetch, then turns each fetch state into an overlay update. On success it builds the item list: a
 * restaurant header, an album count line and one tile per album, laid out in two columns. Tile
 * clicks are matched back to an album by category id and forwarded to the selection listener.
 */
package com.zomato.library.mediakit.photos.album

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.repository.Repository
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.recyclerView.GridItemDecorator
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.zdatakit.restaurantModals.PhotoAlbum
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

class PhotoAlbumsViewModel(
    private val repository: PhotoAlbumsRepository,
    private val listener: AlbumSelectionListener?
) : NitroOverlayRecyclerViewViewModel<PhotoAlbumsAdapter>(),
    PhotoAlbumsAdapter.AdapterListener,
    Repository.Callback {

    /**
     * The callback must be set before fetching, or the start and result callbacks from fetchAlbums
     * could be dropped.
     */
    init {
        repository.callback = this
        repository.fetchAlbums()
    }

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 2)
        // Photo items take one column, everything else spans the full row
        layoutManager.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Before the adapter exists, every position takes the full two-column span.
                    val adapter = getAdapter() ?: return 2
                    return when (adapter.getItemViewType(position)) {
                        3 -> {
                            1
                        }
                        else -> 2
                    }
                }
            }
        return layoutManager
    }

    override fun createAdapter(): PhotoAlbumsAdapter {
        return PhotoAlbumsAdapter(this)
    }

    /**
     * Does nothing until both albums and the restaurant are loaded. Every album whose category id
     * equals the tile's fires onAlbumSelected, so duplicate ids open more than one screen. A null
     * tile category id matches nothing.
     */
    override fun onItemClick(item: PhotoTextItemData) {
        val albums = repository.albums ?: return
        val restaurant = repository.restaurant ?: return
        albums.forEach { album ->
            album ?: return@forEach
            if (item.categoryId?.equals(album.categoryId) == true) {
                listener?.onAlbumSelected(restaurant, album)
            }
        }
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addItemDecoration(GridItemDecorator())
    }

    /**
     * All three fetch callbacks follow the same order: change overlayType, reassign overlayData,
     * then notify the binding.
     */
    override fun onFetchStarted() {
        overlayData.apply {
            this.overlayType = 2
        }
        overlayData = overlayData
        notifyPropertyChanged(242)
    }

    override fun onFetchFailed(message: String?) {
        overlayData.apply {
            this.overlayType = 1
        }.setNcvRefreshClickListener { repository.fetchAlbums() }
        overlayData = overlayData
        notifyPropertyChanged(242)
    }

    override fun onFetchSuccess() {
        overlayData.apply {
            this.overlayType = 0
        }
        overlayData = overlayData
        notifyPropertyChanged(242)

        val adapter = getAdapter()
        val items = ArrayList<RecyclerItem>(1)
        val albums = repository.albums
        val totalAlbums = albums?.size ?: 0
        val restaurant = repository.restaurant
        val restaurantName = restaurant?.name ?: ""
        val restaurantAddress = restaurant?.localityVerbose ?: ""
        // The header is always the first item, with empty strings when the extras hold no
        // restaurant.
        items.add(
            PageHeaderItem(restaurantName, restaurantAddress).apply {
                (this as com.zomato.ui.atomiclib.data.CustomRecyclerViewData).setType(1)
            }
        )
        // With no albums, only the header is shown and there is no count line.
        if (ListUtils.isEmpty(albums)) {
            adapter.setData(items)
            return
        }

        // Example: one album uses single_album, while 3 albums use num_of_albums with 3.
        val text = if(totalAlbums == 1) {
            ResourceUtils.getString3(R.string.single_album)
        } else{
            ResourceUtils.getStringWithInt(R.string.num_of_albums, totalAlbums)
        }
        val header = NitroTextViewRvData().apply {
            nitroTextViewType = 2
            setType(2)
            textViewColor = 0
            setText(
                text
            )
        }
        items.add(header)

        albums!!.let {
            it.forEach { album ->
                val imageUrl =
                    if(!ListUtils.isEmpty(album?.photos)) album?.photos?.get(0)?.url
                        ?: "" else ""
                val photoCount = album?.totalPhotoCount ?: 0
                // Only a count of exactly 1 uses the singular string; 0 or 5, for example, use the
                // plural string.
                val name = when {
                    photoCount==1 -> {
                        ResourceUtils.getFormattedString(R.string.single_photo_all_caps, album?.totalPhotoCount)
                    }
                    else -> {
                        ResourceUtils.getFormattedString(R.string.num_of_photos_all_caps, album?.totalPhotoCount)
                    }
                }
                items.add(
                    PhotoTextItemData(album?.categoryId,
                        album?.name, name,
                        imageUrl, 3)
                )
            }
        }
        adapter.setData(items)
    }

    /**
     * Receives the restaurant and the album matched from a tile click; PhotoAlbumsPage implements
     * it to open the photos screen.
     */
    interface AlbumSelectionListener {
        fun onAlbumSelected(restaurant: RestaurantCompact, album: PhotoAlbum)
    }
}
