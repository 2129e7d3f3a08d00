/*
 * Draws an optional text label followed by a Material 3 radio button in one row, with the whole
 * row as the tap target. The component holds no selection state: the caller passes isSelected,
 * gets the requested new value through onSelectionChangeListener, and must recompose with updated
 * state before the indicator changes. Indicator colours come from the data object, with colour
 * resources used when they are absent.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.compose.data.ZCRadioButtonData
import com.zomato.ui.atomiclib.compose.utils.toComposeColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

@Composable
fun ZCRadioButton(
    zCRadioButtonData: ZCRadioButtonData,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onSelectionChangeListener: (Boolean) -> Unit,
) {
    // Clickable comes before the caller's modifier, so padding passed in (as in the preview) is
    // part of the touch area. The remembered interaction source is kept across recompositions, and
    // a null indication means no ripple is drawn.
    Row(
        modifier = Modifier
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Reports the inverse of the current state, so tapping a selected button asks for
                // false; unlike a usual radio group, this lets it be deselected.
                onSelectionChangeListener(!isSelected)
            }
            .then(modifier),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The label and its 16dp gap appear only together, so a button without text has no leading
        // space.
        zCRadioButtonData.textData?.let {
            ZCText(it)
            Spacer(Modifier.size(16.dp))
        }

        // Falls back to the default sushi colours when the data colour cannot be resolved
        val selectedColor = zCRadioButtonData.selectedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_red_500)
        // A missing colour also falls back to the default.
        val unselectedColor = zCRadioButtonData.unSelectedColor?.toComposeColor() ?: colorResource(id = R.color.sushi_grey_200)

        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
            )
        )
    }
}

@Preview
@Composable
private fun ZCRadioButtonPreview() {
    // Shows the selected state with a label, full width and 16dp padding.
    ZCRadioButton(
        ZCRadioButtonData(
            false,
            TextData("Click here", ColorData("grey", "900"), TextSizeData("semibold", "300")),
            ColorData("red", "500"),
            ColorData("grey", "200"),
            null
        ),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        isSelected = true,
        onSelectionChangeListener = {}
    )
}
