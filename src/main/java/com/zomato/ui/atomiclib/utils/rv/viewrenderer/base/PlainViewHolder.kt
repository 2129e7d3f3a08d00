package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple view holder that does not use data binding.
 */
class PlainViewHolder(v: View) : RecyclerView.ViewHolder(v)
