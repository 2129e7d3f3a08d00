/*
 * Decompresses a raw deflate stream into text lines, turns each line into a catalog entry through
 * the injected mapping function, and sorts the entries into media-item and raw-signature lists.
 * Reading and mapping run on the IO dispatcher. The single RawCustomCatalog is built only after
 * the whole stream has been consumed.
 */
package com.sytavio.jalvito.internal.catalog.custom

import kit.core.internal.recognition.catalog.custom.CustomCatalogInflater
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithMediaItem
import com.sytavio.jalvito.internal.catalog.custom.model.IdWithRawSignature
import com.sytavio.jalvito.internal.catalog.custom.model.RawCustomCatalog
import com.sytavio.jalvito.internal.catalog.custom.model.RawCustomCatalogEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class GZipBasedCustomCatalogInflater(
    private val mapStringToRawCustomCatalogEntry: (String) -> RawCustomCatalogEntry
) : CustomCatalogInflater {

    /**
     * Uses the InflaterInputStream from the JDK.
     */
    override suspend fun inflate(stream: InputStream): RawCustomCatalog {
        val mediaItemEntries = arrayListOf<IdWithMediaItem>()
        val rawSignatureEntries = arrayListOf<IdWithRawSignature>()

        withContext(Dispatchers.IO) {
            // Passing true selects nowrap mode, so the input must be raw deflate data with no zlib
            // header or checksum.
            val inflater = Inflater(true)
            try {
            // Characters are decoded with the platform default charset. use closes the reader
            // chain and the given stream, but not an Inflater that was passed in from outside.
            BufferedReader(InputStreamReader(InflaterInputStream(stream, inflater))).use { reader ->
                reader.lineSequence().forEach { line ->
                    val catalogEntry: RawCustomCatalogEntry? = mapStringToRawCustomCatalogEntry(line)
                    // Entries of any other kind are dropped silently. Input order is kept within
                    // each of the two lists.
                    when (catalogEntry) {
                        is IdWithMediaItem -> mediaItemEntries.add(catalogEntry)
                        is IdWithRawSignature -> rawSignatureEntries.add(catalogEntry)
                        else -> {} //not a valid entry, but we can ignore it.
                    }
                }
            }
            } finally {
                // Frees the inflater's native memory, even when reading or mapping throws.
                inflater.end()
            }
        }
        return RawCustomCatalog(mediaItemEntries.toList(), rawSignatureEntries.toList())
    }

}
