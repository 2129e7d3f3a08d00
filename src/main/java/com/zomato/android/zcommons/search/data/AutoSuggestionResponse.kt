package com.zomato.android.zcommons.search.data

import java.io.Serializable

/** What the auto suggestion API answers for a query. */
class AutoSuggestionResponse : Serializable
