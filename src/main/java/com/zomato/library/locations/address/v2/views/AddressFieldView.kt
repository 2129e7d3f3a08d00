/*
 * A form row that binds one AddressField to a text input, a hint label under it and a trailing
 * clear icon. setData copies the model's hint, text and textHint into the views. After that, each
 * edit trims the input, reports it to itemInteraction with the field's identifier and its bound
 * text, and recomputes hint and icon visibility. The input's starting relative compound drawables
 * are saved once at construction so they can be put back after being cleared. hasFocus is read on
 * every edit but never set in this class, so it has to be kept current from outside.
 */
package com.zomato.library.locations.address.v2.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.Fade
import android.transition.Transition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.address.v2.models.AddressField
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class AddressFieldView(context: Context,
                       attrs: AttributeSet? = null,
                       val vmInteraction: AddressFieldViewModel? = null,
                       val itemInteraction: AddressFieldViewModel.AddressFieldInteraction? = null)
    : ConstraintLayout(context, attrs), DataBindable<AddressField> {

    /**
     * The last model given to setData. While it is null, edits are not reported to
     * itemInteraction.
     */
    var addressField: AddressField? = null
    /**
     * Only the text watcher reads this. It stays false unless something outside updates it, and
     * while it is false an edit never shows the hint.
     */
    var hasFocus: Boolean = false
    val editAddress: ZTextInputField
    val hintView: ZTextView
    val disabledView: View
    /**
     * setCrossVisibility restores the icons from this snapshot. It is null when editAddress has no
     * inner EditText.
     */
    private val compoundDrawables: Array<out Drawable?>?
    var enteredText: String = ""

    init {
        // The layout has to be inflated before the findViewById calls below can find these
        // children.
        View.inflate(context, R.layout.item_address_field, this)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPaddingDimens(start = R.dimen.sushi_spacing_base, end = R.dimen.sushi_spacing_base)
        editAddress = findViewById(R.id.edit_text_other_address)
        hintView = findViewById(R.id.hint_view)
        disabledView = findViewById(R.id.disabled_view)
        // The snapshot is taken before the watcher is registered, because the first empty-text
        // change clears every compound drawable.
        compoundDrawables = editAddress.editText?.compoundDrawablesRelative
        editAddress.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Surrounding spaces are dropped, so an input of "  " is stored as "".
                enteredText = s?.toString()?.trim().orEmpty()
                addressField?.let {
                    // The third argument is the text from the bound model. It is not updated here,
                    // so it stays whatever setData supplied.
                    itemInteraction?.onTagEdited(it.identifier, enteredText, it.text)
                }
                // This check uses the untrimmed text. An input of "  " therefore hides the hint
                // even though enteredText is "".
                setHintVisibility(hasFocus && TextUtils.isEmpty(s?.toString()))
                // The icon shows for any non-empty text, including text that is only spaces.
                setCrossVisibility(s?.run { length > 0 } == true)
                setSelectionValid(false)
            }
        })
        editAddress.setEditTextFocusListener(AddressFieldFocusListener(this, 0))
    }

    /**
     * The 200 ms fade is registered before the visibility change, so that change is animated on
     * the next layout pass for the child with id image.
     */
    fun setHintVisibility(shouldShow: Boolean) {
        val transition: Transition = Fade()
        transition.setDuration(200L)
        transition.addTarget(R.id.image)
        TransitionManager.beginDelayedTransition(this, transition)
        hintView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    private fun setCrossVisibility(visible: Boolean) {
        editAddress.editText?.let {
            if (visible) {
                // Restores the four saved drawables in start, top, end, bottom order. getOrNull
                // gives null for any slot the array lacks.
                it.setCompoundDrawablesRelative(compoundDrawables?.getOrNull(0),
                        compoundDrawables?.getOrNull(1),
                        compoundDrawables?.getOrNull(2),
                        compoundDrawables?.getOrNull(3))
            } else {
                // This clears all four slots, so any start, top or bottom drawable disappears
                // along with the icon.
                it.setCompoundDrawablesRelative(null, null, null, null)
            }
        }
    }

    fun updateCrossVisibility(visible: Boolean) {
        setCrossVisibility(visible)
    }

    fun setSelectionValid(isValid: Boolean) {
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun setData(data: AddressField?) {
        addressField = data
        editAddress.hint = data?.hint
        editAddress.isHintEnabled = data?.hintEnabled == true
        editAddress.setTextWithSelection(data?.text)
        // The label shows only when textHint is non-blank and hint is null or blank. With textHint
        // "Flat no." and hint null it is visible; with hint "House" it is gone; with null data it
        // is gone.
        hintView.visibility = if (!data?.textHint.isNullOrBlank() && data?.hint.isNullOrBlank()) View.VISIBLE else View.GONE
        hintView.text = data?.textHint

        // Setting a listener makes disabledView clickable, so taps on it are consumed and do not
        // reach the views beneath it.
        disabledView.setOnClickListener {
        }
    }

}
