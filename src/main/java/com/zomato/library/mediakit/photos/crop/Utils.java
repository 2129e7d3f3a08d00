package com.zomato.library.mediakit.photos.crop;

import java.io.Closeable;
import java.io.IOException;

/** Helpers of the photo crop screen's image loading. */
final class Utils {

    private Utils() {
    }

    /** Closes the stream, if any, ignoring a failure to close. */
    static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // The data was already read or given up on.
        }
    }
}
