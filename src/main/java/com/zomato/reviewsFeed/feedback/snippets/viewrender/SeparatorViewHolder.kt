package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of a section separator: a bare view that the decorations space and colour. */
class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)
