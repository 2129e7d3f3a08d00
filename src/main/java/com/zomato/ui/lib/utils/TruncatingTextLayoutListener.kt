/*
 * On a layout change, fits the text view's text into widthFactor times its width, measured by a
 * Paint at the view's text size with extraSpace reserved, and appends suffix. The listener removes
 * itself on either path, so it acts once per registration.
 */
package com.zomato.ui.lib.utils

import android.graphics.Paint
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView

class TruncatingTextLayoutListener(
    private val textView: ZTextView,
    private val widthFactor: Int,
    private val extraSpace: Int,
    private val suffix: String
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        var line = textView.getText().toString()
        val width = textView.getWidth()
        val textSize = textView.getTextSize()
        val px = Paint().apply { this.textSize = textSize }.measureText(line).toInt()

        // Text already fits, so it is kept whole and only the suffix is added.
        if (px + extraSpace <= width * widthFactor) {
            textView.removeOnLayoutChangeListener(this)
            textView.setText(line + suffix)
            return
        }

        // Drop characters from the end until the text fits
        while (line.isNotEmpty() && Paint().apply { this.textSize = textSize }.measureText(line).toInt() + extraSpace > width * widthFactor) {
            line = line.substring(0, line.length - 1).trim()
        }

        // Cuts 10 characters plus the suffix length for room, then adds "..." and suffix; e.g. 30
        // fitting characters with a 5-character suffix keep 15. If that count is not positive, the
        // shrunk text stays without a suffix.
        line = if (line.length - suffix.length - 10 > 0)
            "${line.substring(0, line.length - suffix.length - 10).trim()}..." +
                    suffix
        else line
        textView.setText(line)
        textView.removeOnLayoutChangeListener(this)
    }

}
