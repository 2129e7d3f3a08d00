/*
 * Hosts a tabbed pager of photo albums. onCreateView inflates the layout, and onActivityCreated
 * binds the view holder, copies the arguments into a PhotoFetcher, starts loading and creates the
 * pager adapter. The fetcher reports back through the PhotoListView callbacks: setLoading toggles
 * the loading view, showError shows the error state with a retry, and showPhotos builds one
 * PhotoFragment per album, connects the tabs and selects a page. Fetcher values go into each
 * album's arguments under the same keys they were read from.
 */
package com.zomato.library.mediakit.photos.photo.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photo.PhotoConstants
import com.zomato.library.mediakit.photos.photo.PhotoFetcher
import com.zomato.library.mediakit.photos.photo.PhotoListView
import com.zomato.library.mediakit.photos.photo.PhotoPagerAdapter
import com.zomato.library.mediakit.photos.photo.PhotosViewHolder
import com.zomato.ui.android.tabs.TabTitle
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse

class PhotosParentFragment : BaseFragment(), PhotoListView {
    /**
     * Set in onCreateView and read in onActivityCreated, so the layout must be inflated before the
     * view holder is built.
     */
    var rootView: View? = null
    var params: PhotoFetcher? = null
    var views: PhotosViewHolder? = null
    var pagerAdapter: PhotoPagerAdapter? = null

    /**
     * Shows the empty-state container with the loading view hidden, and makes its refresh button
     * ask the fetcher to load again.
     */
    override fun showError() {
        views?.emptyStateView?.apply {
            rootView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE
            isLoading = true
            // Retry loading the photos
            errorView.setOnRefreshClickListener { params?.loadPhotos() }
        }
    }

    /**
     * The album whose categoryId equals the response's categoryId becomes the selected page; with
     * no match, defaultIndex is used.
     */
    override fun showPhotos(categoryPhotoResponse: CategoryPhotoResponse, defaultIndex: Int) {
        val presetCategoryId = categoryPhotoResponse.categoryId ?: ""

        var selectedIndex = defaultIndex
        var index =  0
        for (category in categoryPhotoResponse.photoAlbums) {
            // A missing response categoryId becomes the empty string, so it matches only albums
            // whose id is also empty; if several albums match, the last one wins.
            if (presetCategoryId == category.categoryId) {
                selectedIndex = index
            }

            val photoBundle = Bundle()
            photoBundle.putSerializable("photo_fragment_data", category)
            photoBundle.putInt("total_photo_count", category.totalPhotoCount)
            // resId falls back to 0 when the fetcher is null, and the other string values become
            // null.
            photoBundle.putInt("res_id", params?.resId ?: 0)
            photoBundle.putString("res_name", params?.sortOrder)
            photoBundle.putString("res_locality_verbose", params?.filter)
            photoBundle.putString("res_thumb_image", params?.searchQuery)
            photoBundle.putSerializable("photo_fragment_source", PhotoConstants.Source.PHOTO)
            photoBundle.putSerializable("photo_type", params?.resName)

            val photoFragment = PhotoFragment()
            photoFragment.arguments = photoBundle


            // With no adapter, the album gets no page or tab, but index still counts it.
            pagerAdapter?.let { adapter ->
                val name = category.name
                TabTitle(category.name, null, null)
                adapter.fragments.add(photoFragment)
                adapter.titles.add(name)
            }
            index++
        }

        views?.viewPager?.let { reviewPager ->
            reviewPager.offscreenPageLimit = index
            reviewPager.addOnPageChangeListener(PhotoPageChangeListener(this,categoryPhotoResponse))
            reviewPager.setSwipeable(true)
            reviewPager.adapter = pagerAdapter

            views?.tabLayout?.setupWithViewPager(reviewPager)

            //Adjust the default index as a safety measure
            val perfectIndex: Int
            val pagerCount = pagerAdapter?.count ?: 0
            // Keeps the page inside the adapter's range: with selectedIndex 5 and 3 pages, page 0
            // is shown.
            perfectIndex = if (selectedIndex < pagerCount && selectedIndex >= 0)
                selectedIndex
            else
                0

            reviewPager.setCurrentItem(perfectIndex, true)
        }

        MediaKit.refresh()
    }

    /**
     * The empty-state container and loading view are shown only while loading, and the error view
     * is hidden whenever loading starts.
     */
    override fun setLoading(isLoading: Boolean) {
        views?.emptyStateView?.let {emptyStateViewLayout ->
            emptyStateViewLayout.rootView.visibility = if (isLoading) View.VISIBLE else View.GONE
            emptyStateViewLayout.isLoading = false
            emptyStateViewLayout.loadingView.visibility = if(isLoading) View.VISIBLE else View.GONE
            if (isLoading)
                emptyStateViewLayout.errorView.visibility = View.GONE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        views = PhotosViewHolder(rootView?.findViewById(R.id.root))
        params = PhotoFetcher(this)

        params?.let { params ->
            val bundle = arguments!!

            // Loading needs both a res_id entry and a non-empty res_name; otherwise the error
            // state is shown instead.
            if (bundle.containsKey("res_id") && !TextUtils.isEmpty(bundle.getString("res_name"))
            ) {
                params.resId = bundle.getInt("res_id")
                params.sortOrder = bundle.getString("res_name")
                params.filter = bundle.getString("res_locality_verbose")
                params.searchQuery = bundle.getString("res_thumb_image")
                // A missing position falls back to defaultIndex, which is 0.
                params.pageIndex = bundle.getInt("position", defaultIndex)
                params.photoType = bundle.getString("category")
                params.resName = bundle.getString("photo_type", "")
                params.userTag = bundle.getString("query_param", "")
                params.loadPhotos()
            } else {
                params.view.showError()
            }
        }

        // The adapter is created only after loadPhotos has been called, and showPhotos adds pages
        // to it only when it already exists.
        pagerAdapter = PhotoPagerAdapter(childFragmentManager)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.photos_parent_fragment, container, false)
        return rootView
    }
    companion object {
        const val defaultIndex = 0
    }
}
