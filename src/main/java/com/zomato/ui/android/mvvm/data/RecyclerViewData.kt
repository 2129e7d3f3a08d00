package com.zomato.ui.android.mvvm.data

import androidx.recyclerview.widget.RecyclerView

/** What a bound list takes from its data: the item animator (null turns animations off). */
open class RecyclerViewData(val itemAnimator: RecyclerView.ItemAnimator? = null)
