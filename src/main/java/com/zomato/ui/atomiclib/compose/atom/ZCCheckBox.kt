/*
 * Draws a row holding optional text followed by a checkbox, styled from a ZCCheckBoxData. The
 * composable keeps no checked state of its own. It reads isChecked and reports the flipped value
 * through onCheckedChangeListener, so the box changes only when the caller passes the new value
 * back in. A sample call with fixed data and an empty listener follows it.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.compose.data.ZCCheckBoxData
import com.zomato.ui.atomiclib.compose.utils.ComposeColorUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

@Composable
fun ZCCheckBox(
    zCCheckboxData: ZCCheckBoxData,
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    onCheckedChangeListener: (Boolean) -> Unit
) {
    // The interaction source is remembered, so it survives recomposition. Together with indication
    // = null, a tap on the row shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable modifier comes before the caller's modifier, so any padding the caller adds
    // lies inside the tappable area. For example, the sample's 16 dp padding still responds to
    // taps.
    Row(
        // The whole row toggles the state; the checkbox itself has no click handler
        modifier = Modifier
            .clickable(interactionSource, indication = null) { onCheckedChangeListener(!isChecked) }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The text and its 16 dp spacer are added only when textData is non-null. With null, the
        // checkbox sits alone at the start of the row.
        zCCheckboxData.textData?.let {
            renderText(textData = it)
            Spacer(modifier = Modifier.width(16.dp))
        }

        // Each colour falls back to its resource colour when it is missing or conversion returns
        // null.
        Checkbox(
            checked = isChecked,
            onCheckedChange = null,
            colors = CheckboxDefaults.colors(
                checkedColor = zCCheckboxData.checkedColor?.let { ComposeColorUtils.getComposeColor(it) }
                    ?: colorResource(R.color.sushi_red_500),
                uncheckedColor = zCCheckboxData.uncheckedColor?.let { ComposeColorUtils.getComposeColor(it) }
                    ?: colorResource(R.color.sushi_grey_200),
                checkmarkColor = zCCheckboxData.checkmarkColor?.let { ComposeColorUtils.getComposeColor(it) }
                    ?: colorResource(R.color.sushi_white)
            )
        )
    }
}

/**
 * Passes isChecked = true with an empty listener, so taps never change the drawn box.
 */
@Composable
private fun ZCCheckBoxPreview() {
    ZCCheckBox(
        zCCheckboxData = ZCCheckBoxData(
            false,
            TextData(
                "Click here",
                ColorData("grey", "900"),
                TextSizeData("semibold", "300")
            ),
            ColorData("red", "500"),
            ColorData("grey", "200"),
            ColorData("white", "500"),
            null
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        isChecked = true) { // no-op
    }
}
