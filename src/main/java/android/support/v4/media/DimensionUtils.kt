package android.support.v4.media

import android.content.res.Resources

/**
 * The shrinker's merge of small helpers into this package: a length in dp given in pixels of the
 * device's display.
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
