/*
 * Gson decodes this response type through MxSnippetJsonDeserializer via the JsonAdapter
 * annotation.
 */
package com.jalmevel.mxdiningv2.uiKit.models

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

@JsonAdapter(MxSnippetJsonDeserializer::class)
class MxSnippetResponseData : SnippetResponseData()
