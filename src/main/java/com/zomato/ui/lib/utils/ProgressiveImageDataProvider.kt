package com.zomato.ui.lib.utils

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageData

/**
 * Interface for objects that provide progressive image data.
 *
 * Implementers of this interface must provide a way to retrieve
 * a [ProgressiveImageData] instance.
 */
public interface ProgressiveImageDataProvider : Identifiable {
    /**
     * Provides the progressive image data associated with the object.
     *
     * @return The [ProgressiveImageData] to be used for rendering progressive images.
     */
    public fun getProgressiveImageData(): ProgressiveImageData?
}
