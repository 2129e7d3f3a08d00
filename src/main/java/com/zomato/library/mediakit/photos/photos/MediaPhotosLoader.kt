/*
 * Observes the photo picker until the first notification carrying the Int 1 that arrives while no
 * photos have been published. It then publishes at most pageSize photos from the default media
 * bucket to photosLiveData and stops observing. photosLiveDataAlias is the same LiveData object,
 * so both names always see the same value.
 */
package com.zomato.library.mediakit.photos.photos

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

class MediaPhotosLoader(
    context: WeakReference<Context>,
    val mediaRepository: PhotoPicker
) : Observer {
    val photosLiveData: MutableLiveData<ArrayList<Photo>?> = MutableLiveData()

    val pageSize: Int = 20

    val photosLiveDataAlias: MutableLiveData<ArrayList<Photo>?> = photosLiveData

    val loadingState: MutableLiveData<Any> = MutableLiveData()


    init {
        mediaRepository.addObserver(this)
        val countLiveData: MutableLiveData<Int> = MutableLiveData()
        countLiveData.value = arrayListOf<Photo>().size
    }

    override fun update(o: Observable?, arg: Any?) {
        when (arg) {
            is Int -> {
                if (arg == 1 && photosLiveDataAlias.value == null) {
                    // If the bucket map is missing or empty, or has no default bucket, an empty
                    // list is published; a bucket of 35 photos publishes its first 20.
                    photosLiveData.value = ArrayList<Photo>((mediaRepository.photosByBucket?.takeIf { !it.isEmpty() }
                        ?.get(MediaUtils.getDefaultMediaTitle(mediaRepository.mediaType)) ?: arrayListOf()).take(pageSize))

                    mediaRepository.deleteObserver(this)
                }
            }
        }
    }
}
