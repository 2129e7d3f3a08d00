/*
 * Renders a server-driven button from ZCButtonData as a Material3 Button. The type string picks
 * the colors, the size string picks the minimum height, and only outline buttons get a border.
 * RenderZCButton draws nothing when the text is null or empty. Otherwise it puts an optional
 * prefix icon, the text and an optional suffix icon in a centred row, with optional sub text
 * below. RenderButtonIcon gives icons a wrap-content default modifier, and a private preview shows
 * one button of each main type.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.compose.data.ButtonDimensions
import com.zomato.ui.atomiclib.compose.data.ZCButtonData
import com.zomato.ui.atomiclib.compose.utils.toComposeColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

@Composable
fun RenderZCButton(zCButtonData: ZCButtonData, onClick: () -> Unit) {
    val text = zCButtonData.text
    // When the text is null or empty, composition ends here, so no button, icon or sub text is
    // emitted and onClick is never attached.
    if (text.isNullOrEmpty()) return

    // A null type is treated as SOLID, and unknown types fall to the else branch, which uses the
    // same colors and fallbacks as SOLID.
    val buttonType = zCButtonData.type ?: "SOLID"
    val bgColor = zCButtonData.bgColor
    val textColor = zCButtonData.color

    // This holds a full ButtonColors pair of container and content color, not only a background.
    // Each parsed color falls back to a resource color when toComposeColor returns null.
    val finalBgColor = when(buttonType) {
        "SOLID" -> {
            val bg = bgColor.toComposeColor() ?: colorResource(R.color.sushi_red_500)
            val cText = textColor.toComposeColor() ?: colorResource(R.color.sushi_white)
            ButtonDefaults.buttonColors(
                containerColor = bg,
                contentColor = cText
            )

        }
        "TEXT" -> {
            // TEXT ignores bgColor, so only the content color can be set, and it defaults to red.
            val bg = colorResource(R.color.color_transparent)
            val cText = textColor.toComposeColor() ?: colorResource(R.color.sushi_red_500)
            ButtonDefaults.textButtonColors(
                containerColor = bg,
                contentColor = cText
            )
        }
        "OUTLINE" -> {
            // OUTLINE also ignores bgColor and keeps a transparent container, so its visible edge
            // comes from the border built below.
            val bg = colorResource(R.color.color_transparent)
            val cText = textColor.toComposeColor() ?: colorResource(R.color.sushi_red_500)
            ButtonDefaults.outlinedButtonColors(
                containerColor = bg,
                contentColor = cText
            )
        }
        else -> {
            val bg = bgColor.toComposeColor() ?: colorResource(R.color.sushi_red_500)
            val text = textColor.toComposeColor() ?: colorResource(R.color.sushi_white)
            ButtonDefaults.buttonColors(
                containerColor = bg,
                contentColor = text
            )
        }
    }

    val size = zCButtonData.size ?: "SMALL"
    // A null size becomes "SMALL" and is matched against ButtonDimensions.SMALL.size, while MEDIUM
    // and LARGE are compared as literals. Any other string, for example "XL", gets the medium
    // height.
    val height = when {
        size == ButtonDimensions.SMALL.size -> R.dimen.sushi_button_small_minheight
        size == "MEDIUM" -> R.dimen.sushi_button_medium_minheight
        size == "LARGE" -> R.dimen.sushi_button_large_minheight
        else -> R.dimen.sushi_button_medium_minheight
    }
    val minHeight = dimensionResource(height)
    // Only outline buttons get a border, falling back to red when no border color is set
    val border = if (buttonType == "OUTLINE") {
        BorderStroke(
            1.dp,
            zCButtonData.borderColor.toComposeColor() ?: colorResource(R.color.sushi_red_500)
        )
    } else {
        null
    }

    // defaultMinSize only sets a floor, so taller content such as text plus sub text still makes
    // the button grow past minHeight.
    Button(
        modifier = Modifier.defaultMinSize(minHeight = minHeight),
        onClick = onClick,
        colors = finalBgColor,
        border = border,
        shape = RoundedCornerShape(
            dimensionResource(R.dimen.sushi_spacing_macro)
        )
    ) {
        Column(
            modifier = Modifier.widthIn(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.widthIn(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                zCButtonData.prefixIcon?.let {
                    RenderButtonIcon(null, it)
                }

                // Text font type depends on the button size
                val fontType = when (AtomicViewUtils.getButtonSizeIndex(zCButtonData.size)) {
                    // Index 0 maps to font type 15 and index 2 maps to 12, and every other index
                    // uses 13. The index is read from the raw zCButtonData.size, not from the
                    // defaulted size used for the height.
                    0 -> 15
                    2 -> 12
                    else -> 13
                }
                // text is already known to be non-empty from the early return above.
                RenderZTextData(data = ZTextData.fromZTextData(
                    fontType, text = text
                ))

                zCButtonData.suffixIcon?.let {
                    RenderButtonIcon(null, it)
                }
            }
            val subText = zCButtonData.subText
            if (!subText.isNullOrEmpty()) {
                // Sub text goes through a plain Text with default styling, not through ZTextData,
                // so the size-based font type does not apply to it.
                Text(text = zCButtonData.subText.toString())
            }
        }
    }
}

@Composable
fun RenderButtonIcon(modifier: Modifier?, icon: IconData) {
    // A null modifier is replaced with wrapContentSize, so the icon takes the size of its own
    // content.
    RenderIconData(data = icon, modifier = modifier ?: Modifier.wrapContentSize())
}

@Composable
private fun ButtonsPreview() {
    val outlineTypeData = ZCButtonData(text = "Button with outline",
            type = "OUTLINE",
            size = "MEDIUM",
            borderColor = ColorData("green", "500"))
    val buttonTypeData = ZCButtonData(text = "Solid Button",
            type = "SOLID",
            size = "LARGE",
            color = ColorData("white", "500"),
            bgColor = ColorData("red", "500"),)
    val textTypeData = ZCButtonData(text = "text Button",
            type = "TEXT",
            size = "SMALL",
            subText = "sub text",
            color = ColorData("blue", "500"),
            prefixIcon = IconData(code = "e915", color = ColorData(
                "grey",
                "500"
            )))
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The buttons are stacked in the order solid, outline, text, each with a click handler
        // that does nothing.
        RenderZCButton(zCButtonData = buttonTypeData, onClick = {})
        RenderZCButton(zCButtonData = outlineTypeData, onClick = {})
        RenderZCButton(zCButtonData = textTypeData, onClick = {})
    }
}
