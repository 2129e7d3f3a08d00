/*
 * A serializable pair of non-null text data, one key and one value.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZiaCardItemContent(
    val key: TextData,
    val value: TextData
) : Serializable
