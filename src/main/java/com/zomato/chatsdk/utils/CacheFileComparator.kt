/*
 * Orders files by last-modified time, oldest first, as a two-argument function.
 */
package com.zomato.chatsdk.utils

import java.io.File

internal object CacheFileComparator : Function2<File, File, Int> {
    override fun invoke(file: File, other: File): Int {
        return file.lastModified().compareTo(other.lastModified());
    }
}
