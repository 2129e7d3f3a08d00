/*
 * Decodes images from content URIs into bitmaps, and copies bitmaps through a memory-mapped file.
 * loadBitmap reads the URI through the content resolver and, when memory runs out, falls back to
 * lower-quality and downsampled decodes. getScaledBitmap calls it twice: once for bounds, then for
 * a power-of-two sampled decode.
 */
package com.zomato.library.mediakit.photos.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import com.zomato.commons.logging.CrashlyticsHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.channels.FileChannel;

public final class BitmapLoader {
    /**
     * Moves the pixels into temp.tmp in the app's external files directory, recycles the source,
     * then rebuilds a bitmap of the same width, height and config from the mapped file. On an
     * IOException it logs the error and returns the bitmap variable as it stood.
     */
    public static Bitmap copyBitmapViaTempFile(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalFilesDir(null) + File.separator + "temp.tmp");
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap.Config config = bitmap.getConfig();
            FileChannel channel = randomAccessFile.getChannel();
            // The mapping covers row bytes times height; for example, a 100 by 50 ARGB_8888 bitmap
            // has 400 row bytes, so the mapping is 20000 bytes.
            Buffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, (long) (bitmap.getRowBytes() * height));
            bitmap.copyPixelsToBuffer(map);
            bitmap.recycle();
            System.gc();
            bitmap = Bitmap.createBitmap(width, height, config);
            // copyPixelsToBuffer moved the buffer position to the end, so without this rewind the
            // copy back would start past the pixels.
            map.position(0);
            bitmap.copyPixelsFromBuffer(map);
            channel.close();
            randomAccessFile.close();
            file.delete();
        } catch (FileNotFoundException e) {
            CrashlyticsHelper.recordException(e);
        } catch (IOException e2) {
            CrashlyticsHelper.recordException(e2);
        } finally {
            // Closing the file a second time has no effect, and the temp file is deleted whether
            // the copy succeeded or failed.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
            file.delete();
        }
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null || context == null) {
            throw new IllegalArgumentException("bad argument to loadBitmap");
        }
        InputStream openInputStream = null;
        try {
            openInputStream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(openInputStream, null, options);
        } catch (FileNotFoundException e) {
            // A URI that can't be opened gives null rather than an exception.
            uri.toString();
            e.toString();
            return null;
        } catch (OutOfMemoryError e2) {
            // Retries with RGB_565, then with a sample size, when memory runs out
            try {
                // The fallback decodes use fresh options, so settings the caller passed, such as a
                // sample size or bounds-only flag, no longer apply.
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = false;
                options2.inPreferredConfig = Bitmap.Config.RGB_565;
                // The failed decode already read from the stream, so each retry needs a newly
                // opened one.
                openInputStream = reopenStream(context, uri, openInputStream);
                return BitmapFactory.decodeStream(openInputStream, null, options2);
            } catch (OutOfMemoryError e3) {
                try {
                    options = new BitmapFactory.Options();
                    // This pass reads only the image size into outWidth and outHeight, without
                    // allocating pixels.
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    openInputStream = reopenStream(context, uri, openInputStream);
                    BitmapFactory.decodeStream(openInputStream, null, options);
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // The sample size becomes the larger of the two image-to-screen ratios when
                    // either exceeds 1, and 1 otherwise. For example, a 4000 by 3000 image on a
                    // 1080 by 1920 screen gives a width ratio of 4 and a height ratio of 2, so the
                    // sample size is 4.
                    int heightRatio = (int) Math.round(((double) outHeight) / ((double) context.getResources().getDisplayMetrics().heightPixels));
                    int widthRatio = (int) Math.round(((double) outWidth) / ((double) context.getResources().getDisplayMetrics().widthPixels));
                    int sampleSize = 1;
                    if (heightRatio > 1 || widthRatio > 1) {
                        sampleSize = 2;
                        if (heightRatio > widthRatio) {
                            if (heightRatio >= 2) {
                                sampleSize = heightRatio;
                            }
                        } else if (widthRatio >= 2) {
                            sampleSize = widthRatio;
                        }
                    }
                    options.inSampleSize = sampleSize;
                    openInputStream = reopenStream(context, uri, openInputStream);
                    Bitmap bitmap = BitmapFactory.decodeStream(openInputStream, null, options);
                    if (bitmap != null) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                    }
                    return bitmap;
                } catch (OutOfMemoryError e4) {
                    CrashlyticsHelper.recordException(e4);
                    return null;
                }
            }
        } finally {
            // Runs on every return path and closes whichever stream is current.
            Utils.closeQuietly(openInputStream);
        }
    }

    public static Bitmap getScaledBitmap(Uri uri, Context context, int maxDimension, Rect rect) {
        if (maxDimension > 0 && uri != null && context != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass returns no bitmap; it only fills the options' outWidth and outHeight.
            options.inJustDecodeBounds = true;
            loadBitmap(context, uri, options);
            Rect bounds = new Rect(0, 0, options.outWidth, options.outHeight);
            if (rect != null) {
                // The caller's rect receives the full, unsampled image bounds.
                rect.set(bounds);
            }
            int width = bounds.width();
            int height = bounds.height();
            if (width > 0 && height > 0) {
                int max = Math.max(width, height);
                int sampleSize = 1;
                // Halves the longer side until it fits, doubling the sample size each time. For
                // example, 4000 by 3000 with maxDimension 1024 goes 4000, 2000, 1000, giving a
                // sample size of 4.
                while (max > maxDimension) {
                    max >>>= 1;
                    sampleSize <<= 1;
                }
                int canDecode = 0;
                if (sampleSize > 0) {
                    // Gives up when sampling would shrink the shorter side to zero; for example, a
                    // 4000 by 3 image at sample size 4 gives 3 / 4 = 0, so the method returns
                    // null.
                    if (Math.min(width, height) / sampleSize > 0) {
                        canDecode = 1;
                    }
                }
                if (canDecode != 0) {
                    BitmapFactory.Options options2 = new BitmapFactory.Options();
                    options2.inMutable = true;
                    options2.inSampleSize = sampleSize;
                    return loadBitmap(context, uri, options2);
                }
            }
            return null;
        }
        throw new IllegalArgumentException("bad argument to getScaledBitmap");
    }

    private static InputStream reopenStream(Context context, Uri uri, InputStream previous) {
        // Returns null when the URI can no longer be opened.
        Utils.closeQuietly(previous);
        try {
            return context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
