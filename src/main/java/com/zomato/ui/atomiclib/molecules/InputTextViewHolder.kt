package com.zomato.ui.atomiclib.molecules

import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R

/** The holder of a text field row: the row's container and its field, with its current watcher. */
class InputTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: View = itemView.findViewById(R.id.container) ?: itemView
    val inputField: ZTextInputField = itemView.findViewById(R.id.input_field)
    var textWatcher: TextWatcher? = null
}
