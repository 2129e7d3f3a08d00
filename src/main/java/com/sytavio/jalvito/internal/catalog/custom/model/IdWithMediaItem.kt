/*
 * A catalog entry that pairs a media item with its id.
 */
package com.sytavio.jalvito.internal.catalog.custom.model

import com.sytavio.jalvito.MediaItem

data class IdWithMediaItem(val id: Id, val mediaItem: MediaItem) : RawCustomCatalogEntry
