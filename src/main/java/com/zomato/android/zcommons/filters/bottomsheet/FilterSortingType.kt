package com.zomato.android.zcommons.filters.bottomsheet

import java.io.Serializable

/** The sort the parent screen has applied, handed to the sheet in its arguments. */
class FilterSortingType : Serializable
