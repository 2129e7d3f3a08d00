/*
 * Serializable wrapper for an optional list of reaction icons on a bubble.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class BaseReactionData(val reactionIcons: List<IconData>?) : Serializable
