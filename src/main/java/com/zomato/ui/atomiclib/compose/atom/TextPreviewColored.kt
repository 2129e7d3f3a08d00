/*
 * Previews markdown text that also carries a ColorData, so the data's own color and its markdown
 * parsing can be seen together on type-12 text.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

@Preview
@Composable
private fun TextPreviewColored() {
    ZCText(
        ZTextData.build(
            12,
            textData = TextData(text = "abc**bold**", color = ColorData("red", "200"), isMarkdown = 1),
        )
    )
}
