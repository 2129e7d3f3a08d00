/*
 * An item whose title and subtitle can be read and replaced.
 */
package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

interface HeaderTitleSubtitleInterface {
    var title: TextData?
    var subtitle: TextData?
}
