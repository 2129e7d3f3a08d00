/*
 * Provides the app's font families, a Compose theme wrapper and a text style for drawing icon
 * glyphs. The theme takes its colors from whatever MaterialTheme encloses it and changes only the
 * background.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * Maps weights Thin through Bold to separate font files; the regular file is listed for weight 400
 * under both of its names.
 */
val okraFontFamily = FontFamily(
    Font(com.application.zomato.partner.dining.R.font.okra_thin, FontWeight.Thin),
    Font(com.application.zomato.partner.dining.R.font.okra_extralight, FontWeight.ExtraLight),
    Font(com.application.zomato.partner.dining.R.font.okra_light, FontWeight.Light),
    Font(com.application.zomato.partner.dining.R.font.okra_regular, FontWeight.W400),
    Font(com.application.zomato.partner.dining.R.font.okra_regular, FontWeight.Normal),
    Font(com.application.zomato.partner.dining.R.font.okra_medium, FontWeight.Medium),
    Font(com.application.zomato.partner.dining.R.font.okra_semibold, FontWeight.SemiBold),
    Font(com.application.zomato.partner.dining.R.font.okra_bold, FontWeight.Bold)
)

/**
 * The family holds one font at the default weight, so every icon style resolves to this file.
 */
val iconFontFamily = FontFamily(
    Font(com.application.zomato.partner.dining.R.font.wasabicons)
)

/**
 * MaterialTheme.colorScheme is read from the enclosing theme, or from Material3's default light
 * scheme when there is none. Typography() is the Material default, so okraFontFamily is not
 * applied here.
 */
@Composable
fun ZomatoTheme(content : @Composable () -> Unit)
{
    // Material theme with default typography and the current color scheme with its background replaced
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(background = Color.White),
        typography = Typography(),
        content = content
    )
}

/**
 * Uses weight Normal, which matches the only font in iconFontFamily.
 */
@Composable
fun iconTextStyle(fontSize: TextUnit) : TextStyle {
   return TextStyle(fontSize = fontSize, fontWeight = FontWeight.Normal, fontFamily = iconFontFamily)
}
