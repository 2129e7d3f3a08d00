/*
 * Holds the views of a checkbox row and passes its two interactions to an optional
 * CheckboxActionListener. Checkbox toggles go through a CheckChangeListener of kind 0, which
 * writes the new state into snippetData and reports it. Taps on the suffix icon report the icon's
 * click action. Both handlers read snippetData when the event fires, so whatever is assigned at
 * that moment is what gets updated and reported.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.content.res.ColorStateList
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData

class FeedbackCheckboxViewHolder(
  view: View,
  val listener: CheckboxActionListener?
) : RecyclerView.ViewHolder(view) {

  val rootView: View = view
  val checkBox: ZCheckBox? = view.findViewById(R.id.checkbox)
  val checkBoxText: ZTextView? = view.findViewById(R.id.checkbox_text)
  val suffixIcon: ZIconFontTextView? = view.findViewById(R.id.suffix_icon)
  val subtitle: ZTextView? = view.findViewById(R.id.subtitle)
  val container: LinearLayout? = view.findViewById(R.id.container)

  var snippetData: FeedbackCheckboxSnippetData? = null

  init {

    // Kind 0 makes CheckChangeListener cast its owner back to this view holder.
    checkBox?.setOnCheckedChangeListener(CheckChangeListener(this , 0))

    suffixIcon?.setOnClickListener { icon ->
      val clickAction = snippetData?.suffixIcon?.clickAction ?: return@setOnClickListener
      icon.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
      listener?.onSuffixIconClick(icon as ZIconFontTextView, clickAction, snippetData?.suffixIcon)
    }

    // A single state entry with an empty state array matches every state, so the checkbox is
    // tinted sushi_red_500 whether it is checked or not.
    val colorStates = arrayOf(
      intArrayOf()
    )
    val colors = intArrayOf(
      view.context.resources.getColor(R.color.sushi_red_500)
    )

    checkBox?.buttonTintList = ColorStateList(colorStates, colors)

  }

  interface CheckboxActionListener {

    fun onCheckChanged(isChecked: Boolean, checkBoxData: CheckBoxData?)

    fun onSuffixIconClick(
      suffixIcon: ZIconFontTextView,
      actionItemData: ActionItemData?,
      iconData: IconData?
    )

  }
}
