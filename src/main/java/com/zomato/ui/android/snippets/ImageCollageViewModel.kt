/*
 * Holds the photo list and spacing dimensions for the collage layout and turns slot indexes into
 * URLs or click events for the view's listener.
 */
package com.zomato.ui.android.snippets

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

internal class ImageCollageViewModel(@JvmField val listener: ImageCollageView.Listener) : ViewModel() {

    @JvmField val macroSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    @JvmField val microSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)

    var photos: List<ZPhotoDetails>? = null

    fun getPhotoUrl(index: Int): String? {
        // An index at or past the list size, or a null list, gives null: with two photos, index 2
        // or 3 returns null.
        return if ((photos?.size ?: 0) > index) photos?.get(index)?.url else null
    }

    fun onPhotoClick(index: Int) {
        val photoDetails = photos?.get(index)
        listener.onPhotoClick(photoDetails)
    }

}
