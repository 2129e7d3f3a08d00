package com.zomato.ui.atomiclib.utils.rv.data

/**
 * List data whose row is told, by a CompletelyVisiblePayload, whether it is the first row the
 * user fully sees (the commons kit's animation controller looks for it among the visible rows).
 */
interface CompletelyVisibleScrollListener
