package com.zomato.android.zcommons.dateRangePicker.models

/** Where a picked day stands in the picked range. */
enum class RangeState { NONE, FIRST, MIDDLE, LAST }
