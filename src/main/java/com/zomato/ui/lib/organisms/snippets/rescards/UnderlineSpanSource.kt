package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/** Data whose subtitles run side by side, the underlined ones drawn as links. */
interface UnderlineSpanSource {
    val horizontalSubtitles: List<TextData>?
}
