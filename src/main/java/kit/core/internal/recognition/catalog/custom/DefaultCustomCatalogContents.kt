package kit.core.internal.recognition.catalog.custom

import com.sytavio.jalvito.MediaItem
import com.sytavio.jalvito.internal.catalog.custom.model.Id
import com.sytavio.jalvito.internal.catalog.custom.model.RawCustomCatalog
import com.sytavio.jalvito.internal.catalog.custom.model.RawSignature

/**
 * The signatures and media items of a custom catalog. A searcher built over
 * rawSignaturesToId.keys answers with the index of a signature in that order; searchIdToId maps
 * that index back to the signature's id.
 */
class DefaultCustomCatalogContents : CustomCatalogContents {
    val rawSignaturesToId = linkedMapOf<RawSignature, Id>()
    val searchIdToId = hashMapOf<Int, Id>()
    val idToMediaItems = hashMapOf<Id, MutableList<MediaItem>>()

    @Synchronized
    fun add(catalog: RawCustomCatalog) {
        catalog.rawSignatureEntries.forEach { entry ->
            searchIdToId[rawSignaturesToId.size] = entry.id
            rawSignaturesToId[entry.rawSignature] = entry.id
        }
        catalog.mediaItemEntries.forEach { entry ->
            idToMediaItems.getOrPut(entry.id) { mutableListOf() } += entry.mediaItem
        }
    }
}
