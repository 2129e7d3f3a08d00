/*
 * Previews the markdown path: a TextData whose text embeds delimiters, wrapped as type 12 so the
 * styled spans can be checked in the IDE.
 */
package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

@Preview
@Composable
private fun TextPreviewAnnotated() {
    // isMarkdown = 1 sends the text through the markdown parser.
    ZCText(
        ZTextData.build(
            12,
            textData = TextData(text = "abc**bold**", isMarkdown = 1),
        )
    )
}
