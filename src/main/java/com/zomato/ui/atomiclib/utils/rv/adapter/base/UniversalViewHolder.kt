package com.zomato.ui.atomiclib.utils.rv.adapter.base

import android.view.View

/**
 * A load-more holder written in terms of data binds: initData when it shows the loader, onBind when
 * loading is done, onBindClick when it failed (and may be tapped to retry).
 */
abstract class UniversalViewHolder(view: View) : LoadMoreBaseViewHolder(view) {
    abstract fun onBind(data: Any?)
    abstract fun initData()
    abstract fun onBindClick(clickName: Any?, extraData: String?)

    override fun bindLoader() = initData()
    override fun onLoadFailed(item: Any?, message: String?) = onBindClick(item, message)
    override fun onLoadCompleted(item: Any?) = onBind(item)
}
