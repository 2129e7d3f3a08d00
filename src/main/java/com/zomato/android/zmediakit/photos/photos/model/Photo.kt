/*
 * Defines a selectable photo item for lists and observable bindings. It keeps a caption, size,
 * selection flags and an image path that Gson stores as "imagePath". `getType()` returns 1.
 */
package com.zomato.android.zmediakit.photos.photos.model

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

open class Photo(imageUri: String?) : BaseObservable(), MediaItem, Serializable, UniversalRvData, RecyclerItem {

    var caption: String = ""

    @SerializedName("imagePath")
    private var imageUriPrivate: String? = imageUri

    var width: Int = 0

    var height: Int = 0

    var isSelected: Boolean = false

    var isPreloaded: Boolean = false

    override fun getType(): Int = 1

    // Plain paths are returned as file:// URIs
    open var imageUri: String
        get() {
            val path = imageUriPrivate
            return if (!path!!.contains("file://") &&
                !path.contains("content://") &&
                !path.contains("http://") &&
                !path.contains("https://")
            ) {
                "file://$path"
            } else {
                path
            }
        }
        set(image) {
            this.imageUriPrivate = image
        }
}
