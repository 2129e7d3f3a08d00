/*
 * Provides stateless helpers for image uploads. They copy EXIF metadata from a content Uri onto a
 * local file, shorten failure text, and write a bitmap into app-private storage. Each saved file
 * is named by flattening its URL, so the same URL always maps to the same file. The IO helpers log
 * the exceptions they catch to Crashlytics and do not rethrow them.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.zomato.commons.logging.CrashlyticsHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object ImageFileHelper {
    @JvmStatic
    fun copyExifAttributes(context: Context, uri: Uri?, file: File?) {
        try {
            val contentResolver = context.contentResolver
            // A null uri fails here with a NullPointerException, which none of the catch clauses
            // below handle.
            val inputStream = contentResolver.openInputStream(uri!!)
            try {
                // Copies the exif attributes field by reflection
                val declaredField = ExifInterface::class.java.getDeclaredField("f")
                // The field is private, so access has to be enabled before the get and set below.
                declaredField.isAccessible = true
                val exifFrom = if (inputStream != null)
                    ExifInterface(inputStream)
                else
                    null
                val exifTo = file?.let { ExifInterface(it) }

                val attributes = declaredField.get(exifFrom)
                declaredField.set(exifTo, attributes)
                // The attributes are written back into the target file only when this call runs.
                exifTo?.saveAttributes()
            } finally {
                // The finally block closes the stream even when EXIF parsing or reflection throws.
                inputStream?.close()
            }
        } catch (e: IOException) {
            CrashlyticsHelper.recordException(e)
        } catch (e: NoSuchFieldException) {
            CrashlyticsHelper.recordException(e)
        } catch (e: IllegalAccessException) {
            CrashlyticsHelper.recordException(e)
        }

    }

    @JvmStatic
    fun urlToFileName(url: String): String {
        // Each slash becomes an underscore, e.g. "a/b/c.jpg" becomes "a_b_c.jpg".
        return url.replace(("/").toRegex(), "_")
    }

    @JvmStatic
    fun truncateFailureText(failureText: String): String {
        var failureText = failureText
        // A 100-character text becomes its first 90 characters plus "...", 93 in all; text of 90
        // characters or fewer is returned unchanged.
        if (failureText.length > 90) failureText = failureText.substring(
            0,
            90
        ) + "..." // truncating to 90 chars
        return failureText
    }

    @JvmStatic
    fun saveBitmap(url: String, bitmap: Bitmap?, ctx: Context, format: Bitmap.CompressFormat?) {
        // openFileOutput rejects names that contain path separators, so the URL is flattened
        // first.
        val filename = ImageFileHelper.urlToFileName(url)
        // A null format writes nothing and raises no error.
        if (format != null) {
            try {
                // Mode 0 is MODE_PRIVATE, which replaces any existing file of that name; use
                // closes the stream after compressing at quality 75.
                ctx.openFileOutput(filename, 0).use { stream ->
                    bitmap!!.compress(format, 75, stream)
                }
            } catch (fnfe: FileNotFoundException) {
                CrashlyticsHelper.recordException(fnfe)
            } catch (e: Exception) {
                CrashlyticsHelper.recordException(e)
            }

        }
    }
}
