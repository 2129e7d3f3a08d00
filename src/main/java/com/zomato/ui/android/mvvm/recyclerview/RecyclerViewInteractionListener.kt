package com.zomato.ui.android.mvvm.recyclerview

/** Told of the interactions of a list's rows; screens join it with their own row listeners. */
interface RecyclerViewInteractionListener
