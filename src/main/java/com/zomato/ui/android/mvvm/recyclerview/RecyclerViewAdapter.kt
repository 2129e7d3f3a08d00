package com.zomato.ui.android.mvvm.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItem

/** A list adapter of [RecyclerItem]s whose rows hand it their interactions. */
abstract class RecyclerViewAdapter :
    com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter<RecyclerItem?>(), RecyclerViewInteraction
