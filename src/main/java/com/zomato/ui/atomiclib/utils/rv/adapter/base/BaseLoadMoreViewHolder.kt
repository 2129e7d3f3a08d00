package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.View

/** LoadMoreBaseViewHolder under the name some load-more handlers give it. */
abstract class BaseLoadMoreViewHolder(view: View) : LoadMoreBaseViewHolder(view)
