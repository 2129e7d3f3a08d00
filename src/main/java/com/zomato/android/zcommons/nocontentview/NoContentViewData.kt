package com.zomato.android.zcommons.nocontentview

import java.io.Serializable

/**
 * What a NoContentView shows. type: 0 no connection, 1 something went wrong, -1 the body text;
 * other values are the callers' own cases and show the generic message.
 */
open class NoContentViewData @JvmOverloads constructor(
    @JvmField var type: Int = 1
) : Serializable {

    var noContentSubType: Int = 0
    var messageType: NoContentMessageType = NoContentMessageType.DEFAULT
    var bodyText: String = ""
    var viewType: NoContentViewType = NoContentViewType.EMPTY
    var errorCode: String = ""

    /** The same value as type. */
    var ncvType: Int
        get() = type
        set(value) {
            type = value
        }
}
