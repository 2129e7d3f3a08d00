package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import com.application.zomato.partner.dining.R

/**
 * Size and color fall back to R.dimen.iconfont_size_medium and R.color.z_color_grey.
 */
@Composable
private fun ZCIconText(
    iconText: String,
    modifier: Modifier = Modifier,
    textSizeRes: Int = R.dimen.iconfont_size_medium,
    colorRes: Int = R.color.z_color_grey,
) {
    // Text size resource converted through the current density
    val textSize = with(LocalDensity.current) { dimensionResource(textSizeRes).toSp() }
    val textStyle = iconTextStyle(textSize)
    ZCIconTextStyled(
        iconText,
        modifier,
        textStyle,
        colorResource(colorRes),
    )
}
