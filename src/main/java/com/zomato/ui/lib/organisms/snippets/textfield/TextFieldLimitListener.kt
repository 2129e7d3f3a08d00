/*
 * Reacts when the length filter rejects input. It redraws the field with the over-limit colors and
 * gives a key-press haptic. After the view's debounceDelay it restores normal colors. Clearing the
 * shared handler first means repeated rejections push back the single pending reset instead of
 * stacking several resets.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.view.HapticFeedbackConstants

import com.zomato.ui.lib.data.textfield.TextFieldData

class TextFieldLimitListener(
    val fieldData: TextFieldData,
    val fieldView: TextFieldView
) : OverLimitListener {

    override fun onLimitExceeded() {
        val data = fieldData
        fieldView.apply {
            val inflatedView = this.inflatedView

            // Apply error styling
            applyStyle(inflatedView, (data.maxTextLength ?: TextFieldView.DEFAULT_VALUE) + 1, data.maxTextLength)

            // Haptic feedback
            inflatedView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

            // Reset styling after delay
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({
                applyStyle(inflatedView, data.maxTextLength ?: TextFieldView.DEFAULT_VALUE, data.maxTextLength)
            }, debounceDelay)
        }
    }
}
