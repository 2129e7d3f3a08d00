package com.zomato.chatsdk.repositories.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the share-location screen opens with: a location already picked (none from the chat), its
 * send button, its title and the search field's placeholder.
 */
data class ShareLocationFragmentData(
    val location: SendLocationData?,
    val button: ButtonData,
    val title: TextData,
    val placeholderText: TextData,
) : Serializable
