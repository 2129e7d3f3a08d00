/*
 * Describes one media item for a recycler view, with the path and optional key that
 * KeyPathProvider requires.
 */
package com.zomato.chatsdk.chatuikit.molecules.data

import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ChatGenericMediaData(
    var index: String,
    var mediaType: MediaType,
    var icon: ImageData? = null,
    var fileName: String? = null,
    var isDownloading: Boolean,
    var defaultState: Boolean = false,
    override var path: String,
    override var key: String?
) : UniversalRvData, KeyPathProvider
