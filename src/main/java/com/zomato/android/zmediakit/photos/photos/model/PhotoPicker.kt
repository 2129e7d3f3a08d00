/*
 * Loads the device's images, videos or both from MediaStore into one list per bucket plus a
 * combined list under a default title, tracks which items are selected, and reports progress to
 * java.util.Observer listeners as status integers. loadMedia queries the external files table,
 * builds Album and Photo or Video objects, then re-applies any pending selection strings through
 * selectMedia before announcing status 1 or 2. Selection lives in selectedPhotos, keyed by URI
 * string. saveState and restoreState carry it across a Bundle, and restoreState also seeds it from
 * Intent.EXTRA_STREAM shares. The companion keeps one shared instance and drops it when the last
 * observer is removed.
 */
package com.zomato.android.zmediakit.photos.photos.model

import android.content.Context
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.collection.SimpleArrayMap
import com.application.zomato.partner.dining.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoGalleryViewModel
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.getItemOrNull
import java.util.Observable
import java.util.Observer

/**
 * Instances come only from the companion getInstance methods because the constructor is private,
 * and only the application context is kept.
 */
class PhotoPicker private constructor(context: Context?, val callback: PickerCallback?, val mediaType: MediaType) : Observable() {

    val context: Context?
    val observer: MediaObserver
    /**
     * Insertion-ordered map from bucket name to Album. On each load the default-title album is
     * inserted first, because the first cursor row creates it before its own bucket.
     */
    private var albums: LinkedHashMap<String, Album>? = null
    /**
     * Holds one list per bucket name plus one list under the default media title that gets every
     * loaded item, so the same Photo objects appear in two lists.
     */
    var photosByBucket: SimpleArrayMap<String, ArrayList<Photo>>? = null
    /**
     * Selected items keyed by content URI string, in selection order. The values are the same
     * objects held in photosByBucket, so their isSelected flags show in the grid lists too.
     */
    var selectedPhotos: LinkedHashMap<String, Photo>? = null
    var selectedAlbum: String? = null
    /**
     * URI strings from a restored state. loadMedia re-applies them with selectMedia after each
     * successful load, because restoreState can run before any media is loaded.
     */
    var selectedMediaStrings: ArrayList<String>? = null

    init {
        this.context = context?.applicationContext
        // Content-change callbacks for the observer are dispatched through a Handler on the main
        // thread.
        this.observer = MediaObserver(this, Handler(Looper.getMainLooper()))
    }

    // Status: 0 loading, 1 media ready, 2 refresh ready, 3 no media
    fun notifyStatus(status: Int) {
        // setChanged must come first, otherwise java.util.Observable's notifyObservers sends
        // nothing.
        setChanged()
        notifyObservers(status)
    }

    // Load all photos in the database
    fun loadMedia(isRefresh: Boolean) {
        notifyStatus(0)
        // The query is skipped only when both maps already hold data and no refresh was asked for.
        // A refresh always re-queries.
        if (!isRefresh && photosByBucket?.isEmpty() == false && albums?.isEmpty() == false) {
            // Media already loaded
            notifyStatus(1)
            return
        }
        // Initialize components to load photo
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Video.VideoColumns.DURATION)
        // Builds a raw SQL condition on MEDIA_TYPE. IMAGES_AND_VIDEOS joins the image and video
        // conditions with OR.
        val selection: String = when (mediaType) {
            MediaType.VIDEOS -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            MediaType.IMAGES -> MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            MediaType.IMAGES_AND_VIDEOS ->
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE +
                        " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        }
        // Rows are sorted by DATE_ADDED descending, so the default list and every bucket list come
        // out newest first.
        val cursor = context?.contentResolver?.query(
            MediaStore.Files.getContentUri("external"), projection, selection, null,
            MediaStore.Files.FileColumns.DATE_ADDED + " DESC")
        // The maps are cleared only when the query returns rows. On an empty or null result the
        // earlier content stays in memory while status 3 is sent.
        if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
            // Reset photos map and album map
            if (photosByBucket == null) {
                photosByBucket = SimpleArrayMap()
            } else {
                photosByBucket?.clear()
            }
            if (albums == null) {
                albums = LinkedHashMap()
            } else {
                albums?.clear()
            }
            do {
                try {
                    // Extract data from cursor
                    val columnIndex = cursor.getColumnIndexOrThrow(projection[2])
                    val mimeType = cursor.getString(columnIndex)
                    val id = projection[0]
                    val idIndex: Long = cursor.getLong(cursor.getColumnIndexOrThrow(id))
                    val bucketColIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                    val bucket = cursor.getString(bucketColIndex)
                    // Image ids are appended to the images content URI and all other ids to the
                    // video URI. For example, image id 42 gives the images URI ending in /42.
                    val photoUri = ContentUris.withAppendedId(
                        if (mimeType.contains("image")) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, idIndex)
                        .toString()
                    // Only rows whose MIME type does not contain "image" read DURATION, so
                    // duration stays null for images.
                    val durationIndex = if (mimeType.contains("image")) null
                    else cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)
                    val duration: Number? = durationIndex?.let { cursor.getLong(it) }
                    // Create album if not exists
                    if (albums?.containsKey(MediaUtils.getDefaultMediaTitle(mediaType)) == false) {
                        val album = Album(MediaUtils.getDefaultMediaTitle(mediaType), photoUri, cursor.count, mediaType)
                        albums?.put(MediaUtils.getDefaultMediaTitle(mediaType), album)
                        photosByBucket?.put(MediaUtils.getDefaultMediaTitle(mediaType), ArrayList(cursor.count))
                    }
                    if (albums?.containsKey(bucket) == false) {
                        // A bucket album starts without a count, and each accepted item increments
                        // it below.
                        val album = Album(bucket, photoUri, type = mediaType)
                        albums?.put(bucket, album)
                        photosByBucket?.put(bucket, ArrayList())
                    }
                    // Extract photo uri and check if exists in selectedPhotos
                    var photo: Photo? = null
                    // Reuses the already selected object for the same URI, so its selection state
                    // carries over a reload.
                    selectedPhotos?.let { medias ->
                        for ((key, value) in medias) {
                            if (key == photoUri) {
                                photo = value
                            }
                        }
                    }
                    // Only load new photos not existing in selectedPhotos
                    if (photo == null) {
                        // Create new photo
                        photo = when {
                            mimeType.contains("image") -> Photo(photoUri)
                            mimeType.contains("video") -> Video(photoUri)
                            else -> null
                        }
                        // A row whose MIME type is neither image nor video produces no item and
                        // only sends an analytics event carrying that MIME type.
                        photo.let {
                            if (it == null) {
                                // Jumbo event for an unsupported content type
                                val builder = JumboTables.Builder()
                                builder.eventType = "invalid_content_type"
                                builder.errorMessage = mimeType
                                Jumbo.sendEvent(builder.build())
                            }
                        }
                    }
                    if (duration != null) {
                        val timeInSeconds = duration.toLong()
                        (photo as? Video)?.duration = timeInSeconds
                    }
                    // Each item is added both to the default-title list and to its bucket's list,
                    // and the bucket album's numPhotos grows by one.
                    photo?.let { nonNullPhoto ->
                        photosByBucket?.getOrDefault(MediaUtils.getDefaultMediaTitle(mediaType), null)
                            ?.add(nonNullPhoto)
                        albums?.get(bucket)?.apply {
                            this.numPhotos += 1
                        }
                        photosByBucket?.getOrDefault(bucket, null)?.add(nonNullPhoto)
                    }
                } catch (e: Exception) {
                    // A failure on one row is logged, and the loop continues with the next row.
                    AtomicLibInit.logException(e)
                }
            } while (cursor.moveToNext())
            // Close cursor
            cursor.close()
            // Update selected photos if exists
            selectedMediaStrings?.let { selectMedia(selectedMedias = it) }
            // Status 2 marks a refresh and 1 a first load, so observers can tell them apart.
            notifyStatus(if (isRefresh) 2 else 1)
        } else {
            cursor?.close()
            notifyStatus(3)
        }
    }

    fun clearSelection() {
        // Does nothing when no selection exists or it is empty.
        if (selectedPhotos == null || selectedPhotos?.size == 0) {
            return
        }
        selectedPhotos?.let { selected ->
            val iterator = selected.iterator()
            while (iterator.hasNext()) {
                val media = iterator.next()
                val mediaKey = media.value
                // Clears isSelected on each selected object before the map is emptied, so items
                // still held in photosByBucket no longer show as selected.
                mediaKey?.isSelected = false
            }
            selectedPhotos?.clear()
        }
    }

    /**
     * Marks every item in the default-title list whose numeric content id equals the id at the end
     * of a given URI string, and adds it to selectedPhotos under its own URI string. Earlier
     * selections are kept. Nothing matches until loadMedia has filled the default list. If a URI's
     * last segment is not a number, parseId throws, the exception is logged and the remaining
     * strings are skipped.
     */
    fun selectMedia(selectedMedias: List<String>) {
        val selectedMediasSize = selectedMedias.size
        // Create selected photos map
        if (selectedPhotos == null) {
            selectedPhotos = LinkedHashMap(selectedMediasSize)
        }
        try {
            for (i in 0 until selectedMediasSize) {
                val media = Uri.parse(selectedMedias[i])
                val photos = photosByBucket?.getOrDefault(MediaUtils.getDefaultMediaTitle(mediaType), null)
                photos?.let { nonNullPhotos ->
                    for (j in 0 until nonNullPhotos.size) {
                        nonNullPhotos[j].imageUri?.let { imageUri ->
                            val photoId = Uri.parse(nonNullPhotos[j].imageUri)
                            if (media != null &&
                                ContentUris.parseId(photoId) == ContentUris.parseId(media)
                            ) {
                                nonNullPhotos[j].isSelected = true
                                selectedPhotos?.put(imageUri, nonNullPhotos[j])
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
        }
    }

    /**
     * Only the URI keys are saved, not the Photo objects. restoreState maps them back to loaded
     * items.
     */
    fun saveState(outState: Bundle) {
        outState.putString("selected_album", selectedAlbum)
        selectedPhotos?.let {
            outState.putStringArrayList("selected_media_string_list", ArrayList(it.keys))
        }
    }

    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState ?: return
        // Values already in memory take priority over the saved ones.
        if (selectedAlbum == null) {
            selectedAlbum = savedInstanceState.getString("selected_album")
        }
        if (selectedPhotos == null) {
            val mediaList = savedInstanceState.getStringArrayList("selected_media_string_list")
            mediaList?.let {
                selectedMediaStrings = it
                selectMedia(it)
            }
            // Serialized Photo objects under this key go straight into selectedPhotos, keyed by
            // their imageUri, without being matched to loaded media.
            val photoToReTake = savedInstanceState.getSerializable(
                "selected_media_photo_list") as ArrayList<Photo>?
            if (!photoToReTake.isNullOrEmpty()) {
                val size = photoToReTake.size
                if (selectedPhotos == null) {
                    selectedPhotos = LinkedHashMap(size)
                }
                for (i in 0 until size) {
                    val photo = getItemOrNull(i, photoToReTake)
                    photo?.let { selectedPhotos?.put(it.imageUri, it) }
                }
            }
        }
        // Shared media from an external intent is handled only when neither path above produced a
        // selection. The callback must be a PhotoGalleryViewModel, since it is cast to one.
        if (selectedPhotos == null && savedInstanceState.containsKey(Intent.EXTRA_STREAM)) {
            callback?.let {
                val overlayData = NitroOverlayData()
                overlayData.setOverlayType(2)
                overlayData.setProgressBarType(1)
                (it as PhotoGalleryViewModel).overlayLiveData.value = overlayData
            }
            // A single share arrives as one Uri, and a multiple share as a Uri list, chosen by the
            // EXTRA_MULTIPLE_PHOTOS flag.
            if (!savedInstanceState.getBoolean("EXTRA_MULTIPLE_PHOTOS")) {
                val mediaUri = savedInstanceState.getParcelable<Uri>(Intent.EXTRA_STREAM)
                mediaUri?.let {
                    val mediaString = mediaUri.toString()
                    if (!TextUtils.isEmpty(mediaString)) {
                        // Matches only against media already loaded in the default list. Unlike
                        // the saved-state path, it does not set selectedMediaStrings.
                        selectMedia(listOf(mediaString))
                        callback?.let {
                            val overlayData = NitroOverlayData()
                            overlayData.setOverlayType(0)
                            (it as PhotoGalleryViewModel).overlayLiveData.value = overlayData
                        }
                    } else callback?.let { (it as PhotoGalleryViewModel).onInvalidSharedMedia() }
                }
            } else {
                val mediaUris = savedInstanceState.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
                if (!mediaUris.isNullOrEmpty()) {
                    val mediaStrings = ArrayList<String>(mediaUris.size)
                    var index = 0
                    // At most 10 shared items are taken
                    while (index < mediaUris.size && index < 10) {
                        val mediaUri: Any? = getItemOrNull(index, mediaUris)
                        val mediaString = mediaUri.toString()
                        if (mediaString.isNotEmpty()) {
                            mediaStrings.add(mediaString)
                        }
                        index++
                    }
                    callback?.let {
                        val viewModel = it as PhotoGalleryViewModel
                        // The view model is told the share is invalid only when no non-empty
                        // string was collected.
                        if (mediaStrings.isEmpty()) {
                            viewModel.onInvalidSharedMedia()
                        } else {
                            val overlayData = NitroOverlayData()
                            overlayData.setOverlayType(0)
                            viewModel.overlayLiveData.value = overlayData
                        }
                    }
                    selectMedia(mediaStrings)
                }
            }
        }
    }

    fun getSelectedPhotoList(): ArrayList<Photo>? {
        // Returns a new list of the selected values in selection order, or null when the selection
        // map was never created.
        return selectedPhotos?.let { ArrayList(it.values) }
    }

    fun getSelectedCount() = selectedPhotos?.size ?: 0

    fun getSubtitleText(source: SelectMediaSource): String {
        // Only exactly one selected item picks the singular text. Zero or several items use the
        // plural text.
        val noOfPhotos = getSelectedCount()
        // These three sources get the uploading wording, and every other source gets the posting
        // wording.
        val sourcesUsingUploading = source == SelectMediaSource.PHOTO_UPLOAD
            || source == SelectMediaSource.EXTERNAL_PHOTO_SHARE
            || source == SelectMediaSource.EDIT_PROFILE
        return if (noOfPhotos == 1) {
            if (sourcesUsingUploading) {
                AtomicLibInit.getString(R.string.selected_media_preview_subtitle_uploading_singular)
            } else {
                AtomicLibInit.getString(R.string.selected_media_preview_subtitle_posting_singular)
            }
        } else {
            if (sourcesUsingUploading) {
                AtomicLibInit.getString(R.string.selected_media_preview_subtitle_uploading_plural)
            } else {
                AtomicLibInit.getString(R.string.selected_media_preview_subtitle_posting_plural)
            }
        }
    }

    /**
     * Synchronized like Observable's own observer methods. When the last observer leaves, the
     * media observer is unregistered and the shared instance is released, so the next getInstance
     * builds a new picker.
     */
    @Synchronized
    override fun deleteObserver(o: Observer) {
        super.deleteObserver(o)
        // When there is no longer observers, disconnect content resolver
        if (countObservers() == 0) {
            context?.contentResolver?.unregisterContentObserver(observer)
            instance = null
        }
    }

    // Fetches the items to be displayed in grid with placeholder view info added
    fun getMediaItems(isShowCameraItem: Boolean): ArrayList<MediaItem> {
        // Builds a fresh list on each call. The camera tile goes first when requested, then the
        // photos of selectedAlbum, or of the default-title list when no album is selected.
        val items = ArrayList<MediaItem>()

        if (isShowCameraItem) {
            items.add(0, CameraItem())
        }

        photosByBucket?.let { photoMap ->
            val albumName = selectedAlbum ?: MediaUtils.getDefaultMediaTitle(mediaType)
            // An unknown album name yields null, so no photos are added.
            val mediaPhotos = photoMap.getOrDefault(albumName, null)
            mediaPhotos?.let { photos -> items.addAll(photos) }
        }

        val maxItems = 3
        val size = items.size
        // Pads the list so its length is a multiple of three with at least one extra row of
        // placeholders. For example, 7 items give 7 % 3 = 1, so 3 - 1 + 3 = 5 placeholders and 12
        // in total. With 6 or 0 items, 3 placeholders are added.
        val firstRowItems = if (size % maxItems == 0) maxItems else size % maxItems
        val placeHolders = maxItems - firstRowItems + maxItems
        repeat(placeHolders) {
            items.add(TapsellPlaceholderItem())
        }
        return items
    }

    interface PickerCallback

    companion object {
        /**
         * Shared picker. It is replaced whenever a different media type is requested.
         */
        var instance: PhotoPicker? = null
        private val defaultMediaType = MediaType.IMAGES

        @JvmStatic
        fun getInstance(context: Context, mediaType: MediaType): PhotoPicker {
            // A null instance also fails this check, because null never equals a MediaType, so a
            // new picker is created. This overload always passes a null callback.
            if (instance?.mediaType != mediaType) {
                instance = PhotoPicker(context, null, mediaType)
            }
            return instance ?: PhotoPicker(context, null, mediaType).also { instance = it }
        }

        /**
         * Always uses IMAGES. The callback is stored only when a new picker is built, so an
         * existing IMAGES picker keeps its earlier callback.
         */
        fun getInstance(context: Context?, callback: PickerCallback?): PhotoPicker {
            if (instance?.mediaType != defaultMediaType) {
                instance = PhotoPicker(context, callback, defaultMediaType)
            }
            return instance ?: PhotoPicker(context, callback, defaultMediaType).also { instance = it }
        }

    }
}
