/*
 * UI model for one row of the type-1 snippet. Its empty companion lets extension functions be
 * declared on it.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet

import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class ZTabularSnippetType1Item (
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null
) : Serializable {
    companion object
}
