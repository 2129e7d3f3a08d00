/*
 * An item that exposes its image data, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.image.ImageData

interface ImageDataHolder {
    val imageData: ImageData?
}
