/*
 * Serializable Zia metadata: ttl, optional parent internal id, primary flag, untyped option
 * payload.
 */
package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

data class ZiaBaseMetaData(
    val ttl: Long,
    val associatedParentInternalMessageId: String?,
    val isPrimaryZiaMessage: Boolean,
    val ziaOptionData: Any?
) : Serializable
