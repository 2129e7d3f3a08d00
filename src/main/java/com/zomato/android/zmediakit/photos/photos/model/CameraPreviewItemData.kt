/*
 * A serializable list item for the camera preview: a URI, its item type and a duration that
 * defaults to 0.
 */
package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class CameraPreviewItemData(val uri: String,
                                 val previewItemDataType: PreviewItemDataType,
                                 val duration: Long = 0L) : UniversalRvData, Serializable
