package com.zomato.ui.atomiclib.utils.rv.data

import android.os.Parcelable
import java.io.Serializable

/**
 * The position a horizontal list scrolls to once bound, whether it keeps its scroll position when
 * rebound, and the saved state; a reset drops the saved position on the next attach.
 */
class RecyclerViewScrollData(var scrollToPos: Int? = null) : Serializable {
    var shouldSaveScrollState: Boolean = false
    @Transient
    var scrollState: Parcelable? = null
    var shouldResetScroll: Boolean = false
}
