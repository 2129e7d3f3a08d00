package com.zomato.ui.lib.data.interfaces

/**
 * A view that shows that something is loading.
 */
interface LoadingView {
    fun setLoading(loading: Boolean)
}
