/*
 * Backs the media picker grid. It reads the selection limits, media type and flags from the
 * arguments Bundle, sizes the three-column grid and the three preview cells, and observes the
 * PhotoPicker loader through java.util.Observer. The loader reports integer codes; update()
 * refreshes the adapter and title by code, then re-checks the done button against minSelect.
 * registerMediaObservers starts loading and watches MediaStore for the loader's media type.
 * handleDone returns the selection according to source, and onDestroy detaches the communicator,
 * observer and listener.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.permissions.StoragePermissionMediaType
import com.zomato.android.zcommons.permissions.StoragePermissionStatus
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.adapter.SelectMediaAdapter
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaCommunicator
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.ScrollListenerWrapper
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import java.util.Observable
import java.util.Observer

class SelectMediaViewModel constructor(
    context: Context,
    communicator: SelectMediaActivity.Communicator,
    val arguments: Bundle
) :
    RecyclerViewViewModel(), Observer {

    val adapter = SelectMediaAdapter()
    private val showCameraInGallery: Boolean
    val mediaLoader = PhotoPicker.getInstance(context, MediaUtils.toMediaType(arguments.getString("media_type")))
    private val buttonTextLive = MutableLiveData<String>()
    private val titleText = MutableLiveData<String>()
    private val title get() = titleText
    val selectedCountLive = MutableLiveData<Int>()
    /**
     * Read by updateDoneButton, where an unset value counts as 0.
     */
    val selectedCount get() = selectedCountLive
    private val scrollOffsetLive = MutableLiveData<Int>()
    val scrollOffset get() = scrollOffsetLive
    fun getButtonText(): MutableLiveData<String> = buttonTextLive
    var maxSelect = DEFAULT_MAX_SELECT_LIMIT
    var minSelect = 0
    private val mediaType: StoragePermissionMediaType
    private val permissionStatusLive = MutableLiveData<StoragePermissionStatus>()
    val permissionStatus get() = permissionStatusLive
    /**
     * Cleared in onDestroy. handleDone and updateDoneButton cast it with as, so they must not run
     * after onDestroy.
     */
    var communicator: SelectMediaActivity.Communicator? = communicator
    val context: Context
    var itemSize: Int = 0
    val showPreview: Boolean

    /**
     * Falls back to PHOTO_UPLOAD when the "source" argument is missing or is not a
     * SelectMediaSource.
     */
    val source: SelectMediaSource
        get() = arguments.getSerializable("source") as? SelectMediaSource ?: SelectMediaSource.PHOTO_UPLOAD

    init {
        showCameraInGallery = arguments.getBoolean("should_show_camera_in_gallery", true)
        maxSelect = arguments.getInt("maximum_media_select_limit", DEFAULT_MAX_SELECT_LIMIT)
        minSelect = arguments.getInt("minimum_media_select_limit", DEFAULT_MIN_SELECT_LIMIT)

        mediaType = MediaUtils.toStoragePermissionMediaType(arguments.getString("media_type"))
        this.context = context
        // Display width minus four side paddings (two edges and two gaps), divided among three
        // columns; 1080 px with 16 px padding gives (1080 − 64) / 3 = 338 after integer division.
        itemSize = (AtomicViewUtils.getDisplayWidth(context) - AtomicLibInit.getDimensionPixelSize(R.dimen.nitro_side_padding)*4) / 3
        // The communicator must be a SelectMediaCommunicator whose activity binding is already
        // inflated, because the preview cells are resized here.
        val activity = (communicator as SelectMediaCommunicator).activity
        AtomicViewUtils.setSize(activity.binding.firstPreview, itemSize, itemSize)
        AtomicViewUtils.setSize(activity.binding.secondPreview, itemSize, itemSize)
        AtomicViewUtils.setSize(activity.binding.thirdPreview, itemSize, itemSize)
        adapter.itemSize = itemSize
        adapter.photoSelectionListener = PhotoSelectionHandler(this)
        // State is restored before this object registers as an observer, so any notification
        // restoreState sends is not delivered to update().
        mediaLoader.restoreState(arguments)
        mediaLoader.addObserver(this)

        // With no album selected, the title falls back to the default for the loader's media type.
        title.value = mediaLoader.selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaLoader.mediaType)

        showPreview = arguments.getBoolean("SHOW_PREVIEW", false)

        buttonTextLive.value = (AtomicLibInit.getString(
            if (showPreview) R.string.done
            else R.string.selected_media_preview
        ))
    }


    override fun getRecyclerAdapter() = adapter

    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        // Three columns, matching the division used for itemSize.
        return GridLayoutManager(context, 3)
    }

    override fun createScrollListener(): RecyclerView.OnScrollListener {
        val listener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Publishes the absolute vertical offset after every scroll, not the dy delta.
                scrollOffsetLive.value = (
                    recyclerView.computeVerticalScrollOffset()
                )
            }
        }

        return ScrollListenerWrapper(false, true, listener)
    }

    /*
    *
    * Load media from mediastore i.e. from gallery
    *
    * */
    fun registerMediaObservers(includeCamera: Boolean = false) {
        // load media
        mediaLoader.loadMedia(includeCamera)

        val type = com.zomato.android.zmediakit.photos.photos.model.MediaType.IMAGES
        // register media observers for changes of images and videos on the phone
        val observer = mediaLoader.observer
        // If the loader has no context, no content observer is registered.
        val context = mediaLoader.context

        val b = mediaLoader.mediaType
        // IMAGES_AND_VIDEOS passes both checks, so the same observer is registered for both image
        // and video URIs. The false argument means changes to descendant URIs do not notify it.
        if (b == type || b == com.zomato.android.zmediakit.photos.photos.model.MediaType.IMAGES_AND_VIDEOS) {
            context?.contentResolver?.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, observer)
        }
        if (b == com.zomato.android.zmediakit.photos.photos.model.MediaType.VIDEOS || b == com.zomato.android.zmediakit.photos.photos.model.MediaType.IMAGES_AND_VIDEOS) {
            context?.contentResolver?.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, observer)
        }
    }

    /*
    *
    * Handles the done action, returns true when the selected media was consumed
    *
    * */
    fun handleDone(forcePreview: Boolean = false): Boolean {

        // The || short-circuits, so the second when runs only if the CHAT branch returned false.
        // CHAT with forcePreview falls through to the second when and returns false. WRITE_REVIEW
        // saves even when forcePreview is set, EDIT_PROFILE saves only without it, and every other
        // source returns false.
        return when (source) {
            SelectMediaSource.CHAT -> {
                if (forcePreview)
                    false
                else {
                    val selectedPhotos = mediaLoader.selectedPhotos
                    val selectMediaCommunicator = communicator as SelectMediaCommunicator
                    val intent = Intent()
                    val imageUris = ArrayList<String>()
                    // A null selection map yields an empty list, so the activity still finishes
                    // with RESULT_OK.
                    for (photo in selectedPhotos.orEmpty().values) {
                        imageUris.add(photo.imageUri)
                    }
                    intent.putExtra("selected_media_string_list", imageUris)
                    val activity: Activity = selectMediaCommunicator.activity
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                    true
                }
            }
            else -> false
        } || when (source) {
            SelectMediaSource.WRITE_REVIEW -> {
                MediaUtils.saveSelectedMedia((communicator as SelectMediaCommunicator).activity, mediaLoader.selectedPhotos)
                true
            }
            SelectMediaSource.EDIT_PROFILE -> {
                if (forcePreview)
                    false
                else {
                    MediaUtils.saveSelectedMedia((communicator as SelectMediaCommunicator).activity, mediaLoader.selectedPhotos)
                    true
                }
            }
            else -> false
        }
    }
    fun updateDoneButton() {
        val y = selectedCount
        // A count that was never set becomes 0.
        val count = if (y.value != null) y.value!!.toInt() else DEFAULT_VALUE
        // With minSelect 2 and one item picked, the button is hidden. With the default minSelect
        // of 0, it is always shown.
        val enabled = count >= minSelect

        AtomicViewUtils.animateButtonVisibility(
            (communicator as SelectMediaCommunicator).activity.binding.doneButton,
            enabled)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null communicator also makes SelectMediaClickListener skip opening the preview.
        communicator = null
        // Stops update() callbacks from the loader.
        mediaLoader.deleteObserver(this)
        adapter.photoSelectionListener = null
    }

    override fun update(o: Observable?, arg: Any?) {

        // Only Int codes are handled; any other argument leaves the grid and button untouched.
        if (arg == null || arg !is Int) {
            return
        }

        // Rebuilds the whole adapter list from the loader, passing showCameraInGallery through.
        val figureOutMediaSet = {
            val mediaItems = mediaLoader.getMediaItems(showCameraInGallery)

            adapter.setItems(mediaItems)
        }

        when (arg) {
            // Code 1 fills the grid only when the adapter is empty, so repeated 1s do not reset
            // it.
            1 -> {
                // Code 1 fills the grid only when the adapter is empty, so repeated 1s do not reset
                // it.
                if (adapter.itemCount == 0) {
                    figureOutMediaSet()
                }
            }
            // Code 2 always replaces the adapter contents.
            2 -> {
                figureOutMediaSet()
            }
            // Code 4 refreshes the title from the selected album, or the default title, before
            // refilling.
            4 -> {
                val title = mediaLoader.selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaLoader.mediaType)
                this.title.value = title
                figureOutMediaSet()
            }
        }

        // Runs for every Int code, including ones no branch handles.
        updateDoneButton()
    }

    companion object {
        private const val DEFAULT_VALUE = 0
        const val DEFAULT_MIN_SELECT_LIMIT = 0
        const val DEFAULT_MAX_SELECT_LIMIT = 10
    }
}
