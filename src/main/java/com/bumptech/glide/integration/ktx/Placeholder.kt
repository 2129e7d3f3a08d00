package com.bumptech.glide.integration.ktx

import android.graphics.drawable.Drawable

/**
 * Holds a placeholder drawable for any status but SUCCEEDED.
 */
internal data class Placeholder<out ResourceT>(
    override val status: Status,
    val placeholder: Drawable?
) : GlideState<ResourceT>() {

    init {
        // SUCCEEDED belongs to Resource; construction throws IllegalArgumentException here.
        require(status != Status.SUCCEEDED)
    }
}
