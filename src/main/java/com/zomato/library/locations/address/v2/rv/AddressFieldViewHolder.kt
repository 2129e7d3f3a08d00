/*
 * Binds one AddressField row's text input to its AddressFieldViewModel. On attach it applies the
 * field's enabled state, keyboard action and input type to the edit text, and registers three
 * observers on the field's live values plus a text watcher. On detach it removes all of them. The
 * observers are added with observeForever, so they stay registered until onDetachFromWindow
 * removes them, and attach and detach must come in pairs. Typing clears any shown error and writes
 * false back into shakeLD. setEditingEnabled is called both at attach and by enabledObserver, so
 * both paths apply the same rules.
 */
package com.zomato.library.locations.address.v2.rv

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import android.view.View
import androidx.lifecycle.Observer
import com.zomato.ui.lib.utils.AnimationUtility
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.library.locations.address.v2.views.AddressFieldView
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class AddressFieldViewHolder(val view: AddressFieldView, viewModel: AddressFieldViewModel?) : RecyclerViewHolder<AddressField, AddressFieldViewModel>(view, viewModel), ViewRenderer {

    /**
     * Main-thread handler; onDetachFromWindow drops every pending callback and message on it so
     * none runs after the row leaves the window.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Keeps the watcher added by the current attach so detach can remove exactly that one; null
     * while detached.
     */
    private var textWatcher: TextWatcher? = null

    // A shake shows the field's
    // error and animates it, anything else clears the error.
    val shakeObserver = Observer<Any?> { value ->
        val editAddress = view.editAddress
        if ((value as Boolean?) == true) {
            editAddress.isErrorEnabled = true
            editAddress.error = viewModel?.field?.errorText
            // The error view is looked up by id; if it is not found, the error text still shows,
            // just without the animation.
            editAddress.findViewById<View>(R.id.textinput_error)?.let { AnimationUtility.animateView(it) }
        } else {
            editAddress.error = null
            editAddress.isErrorEnabled = false
        }
    }

    /**
     * A null value counts as disabled here, unlike at attach, where a missing enabledLD counts as
     * enabled; the disabledView overlay is visible only while editing is off.
     */
    val enabledObserver = Observer<Any?> { value ->
        val enabled = (value as Boolean?) == true
        setEditingEnabled(enabled)
        view.disabledView.visibility = if (!enabled) View.VISIBLE else View.GONE
    }

    val focusObserver = TagFocusObserver(this, viewModel)

    init {

        view.editAddress.editText.compoundDrawablesRelative
        view.editAddress.setMaxLines(3)
    }

    override fun onAttachToWindow() {
        val viewModel = viewModel

        if (viewModel == null)
            return

        // Applies the current state before observing. A missing field or enabledLD leaves the row
        // editable, while an enabledLD holding null or false disables it.
        setEditingEnabled(viewModel.field?.enabledLD?.let { it.value == true } ?: true)
        viewModel.field?.enabledLD?.observeForever(enabledObserver)
        viewModel.field?.shakeLD?.observeForever(shakeObserver)
        viewModel.field?.isFocused?.observeForever(focusObserver)

        val editTextField = view.editAddress.editText
        editTextField.gravity = Gravity.CENTER_VERTICAL
        editTextField.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra), ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))

        // When the field sets no action, Next is used so the keyboard offers to move on.
        val imeAction = viewModel.field?.imeAction ?: EditorInfo.IME_ACTION_NEXT
        editTextField.imeOptions = imeAction

        val inputType = viewModel.field?.inputType ?: InputType.TYPE_CLASS_TEXT
        editTextField.inputType = inputType
        // Only the TYPE_CLASS_TEXT bits are tested, so multi-line text (0x00020001) masks to 1 and
        // passes. The raw type then becomes plain text, changing what the keyboard is told while
        // the editor keeps the behaviour set from inputType just above.
        if (editTextField.inputType and InputType.TYPE_CLASS_TEXT == InputType.TYPE_CLASS_TEXT)
            editTextField.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Puts the cursor before any existing text.
        editTextField.setSelection(0)
        textWatcher = object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                //ignored
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Any text change hides the error at once. Resetting shakeLD to false means the
                // stored value no longer asks for a shake, so shakeObserver takes its clearing
                // branch too.
                view.editAddress.error = null
                view.editAddress.isErrorEnabled = false
                val shakeLD = viewModel.field?.shakeLD
                shakeLD?.setValue(false)

            }

            override fun afterTextChanged(editable: Editable?) {
                //ignored
            }
        }.also { editTextField.addTextChangedListener(it) }

        view.editAddress.setZTextViewType(23)
        // Drop the start padding of every child of the input layout
        val viewGroup = view.editAddress
        for (i in 0 until viewGroup.childCount) {
            val v = viewGroup.getChildAt(i)
            v.setPadding(0, v.paddingTop, v.paddingRight, v.paddingBottom)
        }

    }

    override fun onDetachFromWindow() {
        handler.removeCallbacksAndMessages(null)
        // The watcher captured this attach's viewModel, so removing it stops a recycled row from
        // writing into the previous field's shakeLD.
        textWatcher?.let { view.editAddress.editText.removeTextChangedListener(it) }
        textWatcher = null

        val viewModel = viewModel
        if (viewModel == null)
            return

        // When there is no view model, attach returned before adding observers, so there is
        // nothing to remove.
        viewModel.field?.shakeLD?.removeObserver(shakeObserver)
        viewModel.field?.enabledLD?.removeObserver(enabledObserver)
        viewModel.field?.isFocused?.removeObserver(focusObserver)
    }

    /**
     * Disabling stops focus, clicks, long clicks and the cursor. The clear cross shows only when
     * the field is enabled and the text is non-empty; for example, "12" shows it when enabled and
     * hides it when disabled.
     */
    fun setEditingEnabled(enabled: Boolean) {
        val editTextField = view.editAddress.editText

        editTextField.isFocusable = enabled
        editTextField.isFocusableInTouchMode = enabled
        editTextField.isClickable = enabled
        editTextField.isLongClickable = enabled
        editTextField.isCursorVisible = enabled
        val text = view.editAddress.editText.text

        view.updateCrossVisibility(enabled && text != null && text.length != 0)
        view.editAddress.setEditTextColor(ContextCompat.getColor(view.context, if (enabled) R.color.color_black else R.color.sushi_grey_400))
        // Every call switches error display off, so any enabled-state change also hides an error
        // left by a shake.
        view.editAddress.isErrorEnabled = false

    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
