package com.zomato.ui.android.mvvm.util

import android.widget.ImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.utils.ViewModelBindings

/** The image binding adapters of the older kit's bindings, on the UI library's [ViewModelBindings]. */
object BindingUtils {

    @JvmStatic
    fun setImageUrl(view: ImageView?, url: String?) = ViewModelBindings.setImageUrl(view, url)

    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) = ViewModelBindings.setImageUrl(view, url)

    /** A user's picture, loaded like any other image url. */
    @JvmStatic
    fun setProfileImageUrl(view: ImageView?, url: String?) = ViewModelBindings.setImageUrl(view, url)

    @JvmStatic
    fun setImage(view: ImageView?, imageData: ImageData?) = ViewModelBindings.setImage(view, imageData)
}
