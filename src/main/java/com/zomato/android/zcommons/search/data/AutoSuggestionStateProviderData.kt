package com.zomato.android.zcommons.search.data

import java.io.Serializable

/** The header an opened search (auto suggestion) screen shows, as its click action sends it. */
class AutoSuggestionStateProviderData : Serializable
