package com.zomato.ui.android.mvvm.recyclerview

/** A list's adapter that its rows hand their interactions to (a row checks which it implements). */
interface RecyclerViewInteraction
