package com.zomato.ui.lib.snippets

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import java.io.Serializable

/**
 * One snippet of a page response: its type, how it is laid out (layoutData), its data, and its
 * look and paging config. Parsed by SnippetJsonDeserializer and its subclasses.
 */
@JsonAdapter(com.zomato.ui.lib.utils.SnippetJsonDeserializer::class)
open class SnippetResponseData : Serializable {
    var id: String? = null
    var type: String? = null
    var layoutData: LayoutData? = null
    var snippetData: Any? = null
    var snippetConfig: SnippetConfig? = null
    var loadMoreConfig: LoadMoreConfig? = null
}
