package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One tag in a list, an image tag when imageTagData has an image; tapped for clickAction.
 */
data class SingleTagSnippetData(
    val tagData: ZTagData,
    val clickAction: ActionItemData? = null,
    val imageTagData: TagData? = null
) : UniversalRvData, Serializable
