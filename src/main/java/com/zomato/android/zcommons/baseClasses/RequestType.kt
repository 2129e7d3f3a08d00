package com.zomato.android.zcommons.baseClasses

/**
 * Why a page is being fetched: its first load, a plain reload, the next page, a pull to refresh,
 * new filters, a prefetch or a tab's refresh.
 */
enum class RequestType {
    INITIAL,
    NORMAL,
    LOAD_MORE,
    PAGINATION,
    PULL_TO_REFRESH,
    FILTERS,
    PRE_FETCH,
    TAB_REFRESH
}
