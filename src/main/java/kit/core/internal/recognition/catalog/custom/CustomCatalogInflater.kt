/*
 * Suspending reader that turns a custom catalog's byte stream into a RawCustomCatalog.
 */
package kit.core.internal.recognition.catalog.custom

import com.sytavio.jalvito.internal.catalog.custom.model.RawCustomCatalog
import java.io.InputStream

interface CustomCatalogInflater {
    suspend fun inflate(stream: InputStream): RawCustomCatalog
}
