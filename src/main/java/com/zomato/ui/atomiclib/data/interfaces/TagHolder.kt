/*
 * An item that exposes its tag data, which may be null.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.TagData

interface TagHolder {
    val tagData: TagData?
}
