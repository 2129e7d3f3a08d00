/*
 * Static helpers that match a toggle-button payload against a list item. applyBookmarkToggle
 * copies the selection and bookmark id onto the matching button, preferring the item's right
 * toggle button when its id matches. matchesToggleButton reports whether the item holds a button
 * with the payload's sourceId and id. DefaultBookmarkHelper extends this open class.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.togglebutton.ToggleButtonData2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonHolder
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonHolder

open class CommonsBookmarkHelper {
    companion object {
        fun applyBookmarkToggle(data: UniversalRvData, payload: ToggleButtonData2): Boolean {
            var didUpdate = false
            // Falls back to a ToggleButtonHolder lookup by id, and is null if the item is neither
            // holder type.
            val leftToggleButton =
                if (data is RightToggleButtonHolder && data.getRightToggleButton()?.id == payload.id) {
                    data.getRightToggleButton()
                } else {
                    (data as? ToggleButtonHolder)?.getToggleButton(payload.id)
                }
            if (leftToggleButton?.id == payload.id) {
                didUpdate = true
                leftToggleButton?.isSelected = payload.isSelected
                // The bookmark id is kept only while selected, and only when bookmarkData is a
                // BookmarkResponseData; deselecting clears it to null.
                leftToggleButton?.bookmarkConfig?.bookmarkId =
                    if (payload.isSelected) {
                        (payload.bookmarkData as? BookmarkResponseData)?.bookmarkId
                    } else {
                        null
                    }
            }
            return didUpdate
        }

        fun matchesToggleButton(data: UniversalRvData, payload: ToastPayload): Boolean {
            val rightToggleButton =
                if (data is RightToggleButtonHolder) {
                    data.getRightToggleButton()
                } else {
                    null
                }
            // The right button matches if both its uniqueId and id agree; otherwise the left
            // lookup is tried.
            if (rightToggleButton?.uniqueId == payload.sourceId &&
                rightToggleButton?.id == payload.id) {
                return true
            }
            val leftToggleButton =
                if (data is ToggleButtonHolder) {
                    data.getToggleButton(payload.id)
                } else {
                    null
                }
            return leftToggleButton?.uniqueId == payload.sourceId && leftToggleButton?.id == payload.id
        }
    }

}
