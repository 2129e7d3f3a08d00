package com.zomato.android.zcommons.data

import java.io.Serializable

/**
 * A photo picked for a review: a file on the device ("TYPE_DEVICE", read from imageUri) or one
 * already on the server (sent by its id), with the caption kept as its name.
 */
data class SelectedPhoto(
    var imageUri: String?,
    var type: String?,
    var id: String?,
    var name: String?
) : Serializable
