package com.google.android.material.textfield

import android.text.method.PasswordTransformationMethod

/**
 * The password toggle's icon click, which the home dispatcher runs (kind 7) for a password
 * toggle delegate. The delegate is package-private in the material library, so its click is
 * written in the library's package.
 */
object PasswordToggleIconClick {

    @JvmStatic
    fun onClick(target: Any) {
        val t = target as PasswordToggleEndIconDelegate
        val editText = t.textInputLayout.editText
        // -1 means no caret position was saved; the selection is restored only for a
        // non-negative value.
        var selection = -1
        if (editText != null) {
            selection = editText.selectionEnd
            // Masking is removed if present and applied otherwise. Swapping the
            // transformation method can move the cursor, so the saved selectionEnd is put
            // back afterwards.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = null
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            if (selection >= 0) {
                editText.setSelection(selection)
            }
            t.refreshIconState()
        }
    }
}
