package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes

/** A url with its surrounding blanks taken off; null when nothing is left of it. */
fun String?.sanitizeUrl(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

/** The text with its markdown styles (bold, colours, links) applied, as the text views show it. */
fun Context.buildStyledText(text: String?): CharSequence? =
    text?.let { AtomicViewUtils.parseMarkdownText(this, it, null, null, null) }

/** A tag's margins from dimension resources; a side left null keeps its margin. */
fun View.setTagMargins(
    @DimenRes marginStart: Int? = null,
    @DimenRes marginTop: Int? = null,
    @DimenRes marginEnd: Int? = null,
    @DimenRes marginBottom: Int? = null
) = AtomicViewUtils.setMarginsFromDimens(this, marginStart, marginTop, marginEnd, marginBottom)
