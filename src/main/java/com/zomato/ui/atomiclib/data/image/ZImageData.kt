/*
 * Wraps a server ImageData with a loader option, a placeholder colour resource and an optional
 * view size, so an image view reads everything from one object. Each property reads through to the
 * wrapped ImageData and is null when it is null. Two values set here win over the ImageData's own:
 * the size given at creation, and a scale type forced by build. Every factory in the companion
 * ends in create, which calls the private constructor.
 */
package com.zomato.ui.atomiclib.data.image

import android.content.Context
import android.widget.ImageView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ImageDimensionInterface
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import java.io.Serializable

/**
 * An image ready for an image view: the server ImageData with the loader option (the image type of
 * ZImageLoader) and the placeholder colour resource used while it loads.
 */
class ZImageData private constructor(
    val imageData: ImageData?,
    val option: Int,
    val placeHolderRes: Int,
    private val dimension: ImageDimensionInterface?,
) : Serializable {

    /**
     * These are getters, so each access reads the wrapped ImageData as it is now and later changes
     * to it show here.
     */
    val url: String? get() = imageData?.url
    val aspectRatio: Float? get() = imageData?.aspectRatio
    val width: Int? get() = imageData?.width
    val height: Int? get() = imageData?.height
    val type: String? get() = imageData?.type
    val border: Border? get() = imageData?.border
    val imageFilter: ImageFilter? get() = imageData?.imageFilter
    val placeHolderColor: ColorData? get() = imageData?.placeHolderColor
    val crossFadeConfig: CrossFadeConfigData? get() = imageData?.crossFadeConfig
    val cacheKey: String? get() = imageData?.cacheKey
    val contentDescription: AccessibilityVoiceOverData? get() = imageData?.contentDescription
    /**
     * The dimension given at creation wins, and the ImageData's own device-set size applies only
     * when that is null.
     */
    val imageDimensionInterface: ImageDimensionInterface? get() = dimension ?: imageData?.imageDimensionInterface
    val animationData: AnimationData? get() = imageData?.animationData
    /** A scale type the caller forces over the server's. */
    private var forcedScaleType: ScaleType? = null
    /**
     * Only build sets forcedScaleType, so every other factory keeps the server's scale type.
     */
    val scaleType: ScaleType? get() = forcedScaleType ?: imageData?.scaleType

    /** The image's transparency from its background colour's, 0 when none. */
    val transparency: Float get() = imageData?.bgColor?.transparency?.toFloat() ?: 0f

    fun getBgColor(context: Context): Int? = context.resolveColorWithAlpha(imageData?.bgColor)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(
            imageData: ImageData?,
            option: Int = 0,
            placeHolderRes: Int = 0,
            imageDimension: ImageDimensionInterface? = null,
        ): ZImageData = ZImageData(imageData, option, placeHolderRes, imageDimension)

        // This and the aliases after it, down to normalizeImageData, pass to create with the other
        // arguments at their defaults and set no dimension or scale type.
        @JvmStatic @JvmOverloads
        fun fromImageData(imageData: ImageData?, option: Int = 0, placeHolderRes: Int = 0) = create(imageData, option, placeHolderRes)

        // Matches ImageView.ScaleType to ScaleType by enum name, so CENTER_CROP maps to
        // CENTER_CROP. MATRIX, FIT_START, FIT_END or a null argument find no match, which leaves
        // forcedScaleType null so the server's scale type applies.
        @JvmStatic @JvmOverloads
        fun build(imageData: ImageData?, option: Int = 0, placeHolderRes: Int = 0, scaleType: ImageView.ScaleType? = null) =
            create(imageData, option, placeHolderRes).apply { forcedScaleType = ScaleType.entries.firstOrNull { it.name == scaleType?.name } }

        @JvmStatic @JvmOverloads
        fun buildZImageData(imageData: ImageData?, option: Int = 0) = create(imageData, option)

        @JvmStatic @JvmOverloads
        fun from(imageData: ImageData?, option: Int = 0) = create(imageData, option)

        @JvmStatic @JvmOverloads
        fun from23TypeImageData(imageData: ImageData?, option: Int = 0, placeHolderRes: Int = 0) = create(imageData, option, placeHolderRes)

        @JvmStatic @JvmOverloads
        fun normalizeImageData(imageData: ImageData?, option: Int = 0) = create(imageData, option)

        /** The image with a fixed size for its view. */
        @JvmStatic
        fun extract(imageDimension: ImageDimensionInterface?, zImageData: ImageData?): ZImageData =
            create(zImageData, imageDimension = imageDimension)
    }
}
