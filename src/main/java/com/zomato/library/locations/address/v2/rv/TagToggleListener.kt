/*
 * Turns toggle clicks on a LocationTagItemVH into tag change or disabled-click callbacks, based on
 * its bound tag.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.android.zcommons.legacyViews.ZUKToggleButton

class TagToggleListener(private val tagItem: LocationTagItemVH) : ZUKToggleButton.ToggleButtonClickListener {

    override fun onToggleStart(button: ZUKToggleButton?) {
    }

    override fun onToggleClick(button: ZUKToggleButton?) {
        tagItem.tagData?.let {
            // An enabled value of false or null counts as disabled; with no tagData nothing is
            // reported.
            if (it.enabled?.value == true) {
                tagItem.tagsInteraction?.onTagChanged(
                    it.addressTag,
                    (button != null && !button.isChecked)
                )
            } else {
                tagItem.tagsInteraction?.onTagClickedWhileDisabled()
            }
        }
    }
}
