/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first answer that is not the unknown value (-1 for orientation, UNKNOWN for type).
 * Every parser reads the same stream or buffer, so after each attempt the stream is reset to its
 * mark or the buffer is rewound, and the next parser starts from the beginning. A null source
 * returns the unknown value without asking any parser, and an empty parser list returns it too.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class b_2 {
    public static int a(ArrayPool pool, InputStream is, List parsers) throws IOException {
        if (is == null) {
            return -1;
        }
        // A stream without mark support is wrapped in a pooled buffered stream so that reset can
        // work, and all parsers then read through the wrapper.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, pool);
        }
        // The mark allows 5242880 bytes (5 MiB) to be read before reset; a parser that reads
        // further may make reset fail.
        is.mark(5242880);
        int orientation = -1;
        for (int i = 0; i < parsers.size(); i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            int result;
            try {
                result = parser.getOrientation(is, pool);
            } finally {
                is.reset();
            }
            if (result != -1) {
                orientation = result;
                break;
            }
        }
        return orientation;
    }

    public static ImageHeaderParser.ImageType b(ArrayPool pool, InputStream is, List parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, pool);
        }
        is.mark(5242880);
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(byteBuffer);
            } finally {
                com.bumptech.glide.util.ByteBufferUtil.rewind(byteBuffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }
}
