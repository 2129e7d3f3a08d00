/*
 * Serializable extra autosuggest info: a version, the query text and footer data.
 */
package com.zomato.android.zcommons.search.data

import java.io.Serializable

data class ASAditionalInfo(
    val version : Version? = null,
    val query:String? = null,
    val footerData: AutoSuggestFooterData? = null
):Serializable
