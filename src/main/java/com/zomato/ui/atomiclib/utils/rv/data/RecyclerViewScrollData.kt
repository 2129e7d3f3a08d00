package com.zomato.ui.atomiclib.utils.rv.data

import android.os.Parcelable
import java.io.Serializable

/**
 * Whether a horizontal list keeps its scroll position when rebound, and the saved state; a reset
 * drops the saved position on the next attach.
 */
class RecyclerViewScrollData(var shouldSaveScrollState: Boolean = false) : Serializable {
    @Transient
    var scrollState: Parcelable? = null
    var shouldResetScroll: Boolean = false
}
