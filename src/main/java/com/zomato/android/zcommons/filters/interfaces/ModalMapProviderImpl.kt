/*
 * Holds a mutable map from a container's model ID to the selected-text data cached for it.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

class ModalMapProviderImpl {
    val textDataMap = hashMapOf<String, TextData>()
}
