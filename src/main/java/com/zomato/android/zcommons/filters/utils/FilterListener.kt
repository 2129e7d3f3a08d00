package com.zomato.android.zcommons.filters.utils

/** A page with a filter rail and its dialog: it configures the dialog and shows the dialog's screen. */
interface FilterListener : FilterConfig, DialogContextProvider
