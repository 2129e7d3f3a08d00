/*
 * Resource and layout helpers that read dimensions and colours from a view's resources, derive an
 * integer hash from layout config data, measure text bounds into a caller-supplied Rect, and
 * inflate layouts. The remaining members append pairs of UI data objects or nullable integers to
 * an existing StringBuilder in the order first, separator, second, end.
 */
package com.zomato.android.locationkit.data

import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.atom.ZUKButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InputMaskWatcher
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

object LayoutHelper {

    /**
     * getDimensionPixelOffset truncates the scaled value toward zero, so a 10.7px dimension gives
     * 10.
     */
    fun getDimensionOffset(view: View, resId: Int): Int =
            view.context.resources.getDimensionPixelOffset(resId)

    /**
     * The dimension in px, fraction kept (a text size).
     */
    @JvmStatic
    fun getDimension(view: View, resId: Int): Float =
            view.context.resources.getDimension(resId)

    /**
     * Resolves the colour resource to a packed ARGB Int through the button's own resources.
     */
    @JvmStatic
    fun getButtonColor(button: ZUKButton, resId: Int): Int =
            button.context.resources.getColor(resId)

    /**
     * The hash depends on data.hashCode(): hashCode 7, seed 3 and factor 31 give (7 + 3) * 31 =
     * 310, and Int arithmetic wraps silently on overflow.
     */
    fun computeLayoutHash(data: LayoutConfigData, seed: Int, factor: Int): Int =
            (data.hashCode() + seed) * factor

    /**
     * Same pixel conversion as DrawableHelper.resolveRatingAttr, but it uses the watcher's
     * context.
     */
    fun resolveThemeAttr(view: InputMaskWatcher, attr: String, dimension: Int): Int =
            AtomicViewUtils.getPixelOffset(dimension, view.context)

    fun measureTextBounds(source: String, paint: Paint, text: String, start: Int, bounds: Rect): Rect {
        // Measures from start to the end of text, so start must lie within 0..text.length. The
        // result is written into the caller's Rect, and that same instance is returned.
        paint.getTextBounds(text, start, text.length, bounds)
        return bounds
    }

    /**
     * With a non-null parent and attachToRoot true, the returned View is parent rather than the
     * newly inflated layout.
     */
    fun inflateLayout(
            group: ViewGroup,
            layoutRes: Int,
            parent: ViewGroup?,
            attachToRoot: Boolean,
            message: String
    ): View =
            LayoutInflater.from(group.context).inflate(layoutRes, parent, attachToRoot)

    fun appendColor(builder: StringBuilder, first: ColorData, separator: String, second: ColorData, end: String) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(end)
    }

    fun appendImageAction(
            builder: StringBuilder,
            first: ImageData,
            separator: String,
            second: ActionItemData,
            end: String
    ) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(end)
    }

    fun appendTextButton(builder: StringBuilder, first: TextData, separator: String, second: ButtonData, end: String) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(end)
    }

    fun appendIntegers(builder: StringBuilder, first: Int?, separator: String, second: Int?, end: String) {
        // A null Int is appended as the text "null", so 3, "x", null, "" gives "3xnull".
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(end)
    }
}
