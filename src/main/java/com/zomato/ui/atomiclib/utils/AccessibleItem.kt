package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData

/** An item whose view a screen reader describes with the given text. */
interface AccessibleItem {
    var contentDescription: AccessibilityVoiceOverData?
}
