package com.zomato.android.zcommons.search.data

import java.io.Serializable

/**
 * The payload of a delivery or dining tab of the search bar's config (stored under the key its
 * identifier names). Nothing in the program reads its fields.
 */
class SearchBarTabConfigItemData : Serializable
