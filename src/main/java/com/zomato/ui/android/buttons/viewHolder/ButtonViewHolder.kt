package com.zomato.ui.android.buttons.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row showing a button. */
class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
