/*
 * Sends checked-state changes from three kinds of owner through one listener. Kind 0 writes the
 * state into a FeedbackCheckboxViewHolder's checkbox data, gives haptic feedback and notifies its
 * listener. Kind 1 keeps a RadioButtonType5Snippet's data and button in step and reports only
 * selections. Any other kind updates a TipsSnippetType1VH's tip checkbox data and reports only
 * when a click action exists. The owner is cast without a check, so a kind that does not match its
 * owner throws ClassCastException.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.widget.CompoundButton
import com.zomato.ui.atomiclib.snippets.radiobutton.type5.RadioButtonType5Snippet
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetType1VH

// Shared checked-change listener; kind selects which owner it serves
class CheckChangeListener(val owner: Any, val kind: Int): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val viewHolder = owner as FeedbackCheckboxViewHolder

                viewHolder.snippetData?.checkBoxData?.isChecked = isChecked
                viewHolder.checkBox?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                viewHolder?.listener?.onCheckChanged(isChecked, viewHolder.snippetData?.checkBoxData)

            }

            1 -> {

                val radioSnippet = owner as RadioButtonType5Snippet

                radioSnippet.radioButtonData?.isSelected = isChecked
                // Setting a CompoundButton to the value it already has does not call this listener
                // again, so this sync cannot loop.
                radioSnippet.radioButton.isChecked = radioSnippet.radioButtonData?.isSelected == true
                if (radioSnippet.radioButtonData?.isSelected == true) {
                    // The !! holds because isSelected == true can only be read when
                    // radioButtonData is non-null.
                    radioSnippet.interaction?.onRadioButtonSnippet5SelectedChanged(radioSnippet.radioButtonData!!);
                }


            }

            else -> {

                val vh = owner as TipsSnippetType1VH

                vh.data?.tipCheckBoxData?.isChecked = isChecked
                vh.data?.tipCheckBoxData?.clickAction?.let { vh.listener?.onTipsSnippetType1CheckBoxClick(isChecked, it) }

            }

         } } }
