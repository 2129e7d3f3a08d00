package com.zomato.ui.atomiclib.data

import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import java.io.Serializable

/** A fixed size, in pixels, for an image view. */
data class SimpleImageDimension(
    override val width: Int? = null,
    override val height: Int? = null
) : ImageDimensionInterface, Serializable
