package kit.core.internal.recognition.catalog.custom

import com.sytavio.jalvito.Signature
import kit.core.internal.recognition.catalog.custom.result.CatalogSearchResult

/**
 * A catalog searched on the device: prepareForRecognition builds its searcher, search matches one
 * signature against it.
 */
interface LocalCatalog {
    suspend fun prepareForRecognition()

    suspend fun search(signature: Signature): CatalogSearchResult
}
