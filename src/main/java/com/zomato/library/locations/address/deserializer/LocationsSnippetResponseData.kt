package com.zomato.library.locations.address.deserializer

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A snippet of the location screens' pages; Gson reads it with the locations kit's own snippet
 * types.
 */
@JsonAdapter(LocationsSnippetJsonDeserializer::class)
class LocationsSnippetResponseData : SnippetResponseData()
