/*
 * Stateless helpers that turn a dimension into pixels with a rating view's context, build a
 * solid-colour GradientDrawable, inflate a layout with a ViewGroup's inflater, and join two UI
 * data objects into a StringBuilder with a prefix, separator and suffix.
 */
package com.zomato.android.locationkit.data

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.ZMenuRating
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

object DrawableHelper {

    fun resolveRatingAttr(rating: ZMenuRating, attr: String, dimension: Int): Int {
        // The pixel value comes from AtomicViewUtils using the rating view's own context, so the
        // result follows that context's display metrics.
        val value = AtomicViewUtils.getPixelOffset(dimension, rating.context)
        return value
    }

    fun createShapeDrawable(shape: Int, color: Int): GradientDrawable {
        // The shape must be a GradientDrawable constant such as RECTANGLE or OVAL, and it is set
        // before the solid fill colour.
        val v = GradientDrawable().apply {
            this.shape = shape
            setColor(color)
        }
        return v
    }

    fun inflateChecked(group: ViewGroup, message: String, layoutRes: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
        // The inflater comes from group's context, but the view is inflated into parent; when
        // parent is non-null and attachToRoot is true, inflate returns parent instead of the new
        // view.
        val v = LayoutInflater.from(group.context).inflate(layoutRes, parent, attachToRoot)
        return v
    }

    /**
     * Each object is appended through its toString, so prefix "(", separator ", " and end ")" give
     * "(" + first + ", " + second + ")".
     */
    fun newColorBuilder(prefix: String, first: ColorData, separator: String, second: ColorData, end: String): StringBuilder =
            StringBuilder(prefix).append(first).append(separator).append(second).append(end)

    fun newImageBuilder(prefix: String, first: ImageData, separator: String, second: ImageData, end: String): StringBuilder =
            StringBuilder(prefix).append(first).append(separator).append(second).append(end)

    fun newTextColorBuilder(prefix: String, first: TextData, separator: String, second: ColorData, end: String): StringBuilder =
            StringBuilder(prefix).append(first).append(separator).append(second).append(end)

    /**
     * Appends in place to the caller's builder and returns nothing, so several calls can chain
     * output into one buffer.
     */
    fun appendZTextData(builder: StringBuilder, first: ZTextData, separator: String, second: ZTextData, end: String) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(end)
    }
}
