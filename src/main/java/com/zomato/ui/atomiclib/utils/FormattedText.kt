package com.zomato.ui.atomiclib.utils

import android.content.Context
import com.zomato.ui.atomiclib.markdown.MarkdownParser

/** A text as it is shown: parsed as markdown when the flag says so, else as it is; none stays none. */
fun getFormattedText(context: Context, text: String?, isMarkdown: Boolean): CharSequence? =
    if (text == null) null else if (isMarkdown) MarkdownParser.parse(text, context) else text
