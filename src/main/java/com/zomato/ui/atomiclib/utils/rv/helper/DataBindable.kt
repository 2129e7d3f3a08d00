package com.zomato.ui.atomiclib.utils.rv.helper

/** A view (or holder) that shows one item of type D. */
interface DataBindable<D> {
    fun setData(data: D?)
}
