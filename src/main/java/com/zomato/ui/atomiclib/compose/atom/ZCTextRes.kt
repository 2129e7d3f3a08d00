/*
 * Resolves a string resource and renders it through the String overload of ZCText, with type 13 by
 * default and no markdown parsing.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun ZCText(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    type: Int = 13
) {
    val text = stringResource(textRes)
    ZCText(
        text = text,
        modifier = modifier,
        type = type
    )
}
