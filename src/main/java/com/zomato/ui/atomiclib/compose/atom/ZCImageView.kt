/*
 * Shows an image from ImageData with Glide in Compose and draws nothing when the URL is null or
 * blank. The modifier is built in a fixed order: size first, then an optional border with matching
 * inner padding, then background and clip. Each helper is a composed modifier that remembers its
 * derived values keyed on imageData, so they are worked out again only when imageData changes.
 */
package com.zomato.ui.atomiclib.compose.atom

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ZCImageView(
    imageData: ImageData?,
    modifier: Modifier = Modifier,
) {
        imageData?.url?.takeIf { it.isNotBlank() }?.let {
            val context = LocalContext.current
            // Background and clip come after the border padding, so they cover only the area
            // inside the stroke. For example, with radius 12 and border width 2, the border
            // corners are 12dp and the inner clip is 10dp.
            val newModifier = modifier
                .applyHeightWidth(imageData)
                .let { if (imageData != null) it.applyBorderModifier(imageData, context) else it }
                .applyImageShape(imageData, context)
            GlideImage(
                model = imageData?.url,
                contentDescription = imageData?.contentDescription?.accessibilityTextToRead ?: "",
                modifier = newModifier,
                contentScale = ContentScale.Crop
            )
        }

}

internal fun Modifier.applyBorderModifier(imageData: ImageData, context: Context): Modifier = composed {
    val border = remember(imageData) {
        // Only a non-null, positive width yields a border. Otherwise border is null and the
        // modifier is returned unchanged below.
        imageData.border?.takeIf { it.width != null && it.width!! > 0f }?.let {
            val shape = when (imageData.type) {
                ImageType.CIRCLE -> CircleShape
                else -> RoundedCornerShape(imageData.border?.radius?.dp ?: 0.dp)
            }
            // The colour comes from what ListUtils2.getOrNull returns for index 0 of colors. When
            // resolveColor gives null, sushi_grey_500 is used instead.
            BorderInfo(
                border = BorderStroke(
                    width = it.width!!.dp,
                    color = Color(
                        AtomicViewUtils.resolveColor(
                            context,
                            ListUtils2.getOrNull(0, it.colors)
                        ) ?: ContextCompat.getColor(context, R.color.sushi_grey_500)
                    )
                ),
                shape = shape,
                width = it.width!!.dp,
            )
        }
    }
    return@composed border?.let {
        // Padding equal to the stroke width keeps the image from drawing under the border.
        this then Modifier
            .border(
                border = it.border,
                shape = it.shape
            )
            .padding(all = it.width)
    } ?: this
}

internal fun Modifier.applyHeightWidth(imageData: ImageData?): Modifier = composed {

    remember(imageData) {
        // A fixed size is set only when both dimensions are given, or one dimension plus
        // aspectRatio. Otherwise the image fills the available width with no height set.
        if (imageData != null && (
                (imageData.width != null && imageData.height != null) ||
                    ((imageData.width != null || imageData.height != null) && imageData.aspectRatio != null)
                )
        ) {
            // A missing dimension is derived from the other one using the aspect ratio
            val newWidth = imageData.width
                ?: imageData.height?.toFloat()?.times(imageData.aspectRatio ?: 1f)?.toInt()
                ?: 0
            // For example, width 120 with aspectRatio 1.5 gives height 120 / 1.5 = 80, and height
            // 60 with ratio 2 gives width 120. toInt truncates any fraction.
            val newHeight = imageData.height
                ?: imageData.width?.toFloat()?.div(imageData.aspectRatio ?: 1f)?.toInt()
                ?: 0
            this then Modifier
                .width(width = newWidth.dp)
                .height(height = newHeight.dp)
        } else {
            this then Modifier.fillMaxWidth(fraction = 1f)
        }
    }
}

internal fun Modifier.applyImageShape(imageData: ImageData?, context: Context): Modifier = composed {
    val background = remember(imageData) {
        AtomicViewUtils.resolveColor(context, imageData?.bgColor)
    }
    val shape = remember(imageData) {
        when {
            // A circle ignores the border radius entirely.
            imageData?.type == ImageType.CIRCLE -> CircleShape
            else -> RoundedCornerShape(
                (imageData?.border?.let { border ->
                    border.radius?.let {
                        (
                            it - (
                                border.width
                                    ?: 0f
                                )
                            )
                    }
                }
                    ?: 0f).dp
            )
        }
    }
    // Without a resolved background colour, no background is drawn, but the clip below is still
    // applied.
    val container = if (background == null) {
        this
    } else {
        this then Modifier.background(
            color = Color(background),
            shape = shape,
        )
    }
    // The clip uses the same shape as the background, so the image drawn inside it matches the
    // rounded or circular fill.
    return@composed container.clip(shape = shape)
}
