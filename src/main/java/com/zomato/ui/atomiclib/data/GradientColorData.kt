package com.zomato.ui.atomiclib.data

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import java.io.Serializable

/**
 * A gradient of palette colours, with the corner radius and stroke of the drawable it becomes.
 */
data class GradientColorData(
    @Expose @SerializedName("colors") var colors: List<ColorData>? = null,
    @Expose @SerializedName("corner_radius") var cornerRadius: Float = 0f,
    @Expose @SerializedName("orientation") var orientation: String? = null,
    @Expose @SerializedName("alpha") var alpha: Float? = null,
    @Expose @SerializedName("type") var type: String? = null
) : Serializable {

    @Transient
    var strokeColor: ZColorData? = null

    @Transient
    var strokeWidth: Int? = null

    /** Eight radii, an x/y pair per corner from top-left clockwise; wins over cornerRadius. */
    @Transient
    var cornerRadiusArray: List<Float>? = null

    /**
     * A linear gradient drawable of the colours that resolve (a single colour is drawn solid), or
     * null when none resolves.
     */
    @JvmOverloads
    fun getLinearGradientColorDrawable(
        context: Context,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
        gradientType: Int = GradientDrawable.LINEAR_GRADIENT,
        angle: GradientDrawable.Orientation? = null
    ): GradientDrawable? {
        val resolved = colors?.mapNotNull { context.resolveColorWithAlpha(it) } ?: return null
        if (resolved.isEmpty()) return null
        return GradientDrawable().apply {
            this.orientation = angle ?: orientation
            this.gradientType = gradientType
            if (resolved.size == 1) setColor(resolved[0]) else colors = resolved.toIntArray()
            val radii = cornerRadiusArray
            if (radii != null && radii.size == 8) cornerRadii = radii.toFloatArray() else cornerRadius = this@GradientColorData.cornerRadius
            val width = strokeWidth
            val stroke = strokeColor?.getColor(context)
            if (width != null && stroke != null) setStroke(width, stroke)
            this@GradientColorData.alpha?.let { alpha = (it * 255).toInt() }
        }
    }

    /** A left-to-right shader of the colours across the text's width, for a text view's paint. */
    fun getGradientForText(context: Context, text: String, textSize: Float, data: Any? = null): Shader? {
        val resolved = colors?.mapNotNull { context.resolveColorWithAlpha(it) } ?: return null
        if (resolved.size < 2) return null
        val width = Paint().apply { this.textSize = textSize }.measureText(text)
        return LinearGradient(0f, 0f, width, 0f, resolved.toIntArray(), null, Shader.TileMode.CLAMP)
    }
}
