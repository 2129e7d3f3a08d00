/*
 * Binds ZInputTypeData to an inflated text input row. Each bind first strips the text watchers
 * left on the recycled EditText, then writes the item's text, margins, hint, enabled and focus
 * state, and only afterwards registers a fresh InputTextWatcher, so setting the text does not
 * report a change into the new item. With showLoader set it tints the platform small progress
 * drawable and shows it beside the text; otherwise compound drawables are cleared. Input type, IME
 * options and cursor position come last.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Animatable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.InputFocusListener
import com.zomato.ui.atomiclib.molecules.InputTextViewHolder
import com.zomato.ui.atomiclib.molecules.InputTextWatcher
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getAccentColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class InputTextViewRendererType1 : BaseViewRenderer2<ZInputTypeData, InputTextViewHolder>(ZInputTypeData::class.java) {

    override fun createViewHolder(parent: ViewGroup): InputTextViewHolder {
        return InputTextViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_input_text_type_1, parent, false)
        )
    }

    override fun bindItem(item: ZInputTypeData, holder: InputTextViewHolder?) {
        super.bindItem(item, holder)

        holder?.inputField?.apply {
            val textWatchers = holder.inputField.textWatchers
            // Removal walks the holder's list and clears it only afterwards, so the list is not
            // modified while it is being iterated.
            textWatchers.iterator().forEach { textWatcher ->
                editText.removeTextChangedListener(textWatcher)
            }
            textWatchers.clear()
            // A null text becomes an empty string, which also wipes any text left from the
            // previous item.
            editText.setText(item.text ?: "")
            AtomicViewUtils.applyLayoutMargins(holder.container, item.layoutConfigData)
            item.inputTextData?.hint?.let { hint ->
                setHint(hint.text)
            }
            // isDisabled true gives false; false or a missing value leaves the field enabled.
            isEnabled = item.inputTextData?.isDisabled?.not() ?: true
            val focusListener = InputFocusListener(item,holder)
            editText.onFocusChangeListener = focusListener
            // Focus is always set one way or the other so a recycled view does not keep focus from
            // an earlier item.
            if (item.inputTextData?.isSelected == true) {
                editText.requestFocus()
            } else {
                editText.clearFocus()
            }
            holder.textWatcher =
                InputTextWatcher(
                    item,
                    holder
                )
            setTextWatcher(holder.textWatcher)
            if (item.showLoader) {
                val context: Context = context
                // Any exception while resolving or tinting the drawable is printed and yields
                // null, which skips the loader.
                val loaderDrawable = try {
                    val typedValue = TypedValue()
                    context.theme.resolveAttribute(android.R.attr.progressBarStyleSmall, typedValue, false)
                    val attributes =
                        context.obtainStyledAttributes(typedValue.data, intArrayOf(android.R.attr.indeterminateDrawable))
                    val dr = attributes.getDrawable(0)
                    dr?.run {
                        // The tint comes from resolveColorWithAlpha with no colour data; if that
                        // returns null the theme accent colour is used, both with SRC_IN so the
                        // colour replaces the drawable's own while its shape is kept.
                        AtomicViewUtils.resolveColorWithAlpha(context, null)?.let { tc ->
                            dr.colorFilter = PorterDuffColorFilter(tc, PorterDuff.Mode.SRC_IN)
                        } ?: run {
                            dr.colorFilter =
                                PorterDuffColorFilter(
                                    context.getAccentColor(),
                                    PorterDuff.Mode.SRC_IN
                                )
                        }

                        attributes.recycle()
                        return@run dr
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                loaderDrawable?.let { loaderDrawable ->
                    (loaderDrawable as? Animatable)?.start()
                    // With alignment set to right, the loader is placed in the right compound
                    // drawable slot.
                    val alignment = TextData.ALIGNMENT.right
                    when (alignment) {
                        TextData.ALIGNMENT.left -> editText.setCompoundDrawablesWithIntrinsicBounds(
                            loaderDrawable,
                            null,
                            null,
                            null
                        )
                        TextData.ALIGNMENT.right -> editText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            loaderDrawable,
                            null
                        )
                        else -> {}
                    }
                }
            } else {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            AtomicViewUtils.setInputTypeFromString(this, item.inputTextData?.inputType)
            editText.imeOptions = item.imeOptions

            // Puts the cursor at the end of the text: "abc" places it at 3, and a null Editable
            // falls back to 0.
            editText.setSelection(editText.text?.length ?: 0)
        }
    }
}
