/*
 * Previews type-12 text "abc" built through ZTextData.build, passing only the text and no markdown
 * flag.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zomato.ui.atomiclib.data.text.ZTextData

@Preview
@Composable
private fun TextPreview() {
    ZCText(
        ZTextData.build(
            12,
            text = "abc",
        )
    )
}
