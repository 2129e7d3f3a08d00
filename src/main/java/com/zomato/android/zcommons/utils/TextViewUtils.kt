package com.zomato.android.zcommons.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import java.util.WeakHashMap

/** Text view helpers: link taps, and a text that ends in a tappable expander ("read more"). */
object TextViewUtils {
    private val textsWithoutExpander = WeakHashMap<TextView, CharSequence>()

    /** An action label (retry, cancel…): the accent colour, in bold. */
    @JvmStatic
    fun styleActionTextView(textView: TextView?) {
        textView ?: return
        textView.setTextColor(com.zomato.commons.helpers.ResourceUtils.getColor(com.application.zomato.partner.dining.R.color.sushi_red_500))
        textView.setTypeface(textView.typeface, android.graphics.Typeface.BOLD)
    }

    /** The view's links take taps only when its text holds a link (a clickable span). */
    @JvmStatic
    fun setConsumeRefTouchIfContainsAnyHyperlinks(textView: TextView?) {
        val text = textView?.text as? Spanned ?: return
        if (text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty()) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /** Shows [text] followed by [expanderText]; a tap on the expander runs [onExpanderClick]. */
    @JvmStatic
    fun setTextWithCustomExpanderText(textView: TextView?, text: CharSequence, expanderText: String, onExpanderClick: () -> Unit) {
        textView ?: return
        textsWithoutExpander[textView] = text
        val expander = object : ClickableSpan() {
            override fun onClick(widget: View) = onExpanderClick()
        }
        val shown = SpannableStringBuilder(text).append(" ")
        val start = shown.length
        shown.append(expanderText).setSpan(expander, start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = shown
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Takes a text's expander away again, leaving the text it was added to. */
    @JvmStatic
    fun removeExpander(textView: TextView?) {
        val text = textView?.let { textsWithoutExpander.remove(it) } ?: return
        textView.text = text
    }
}
