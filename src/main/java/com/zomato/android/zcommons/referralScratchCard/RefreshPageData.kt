package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/** A page refresh that a scratched card asks for: which refresh it is, and the call it carries. */
data class RefreshPageData(
    val page: String?,
    val apiCallActionData: ApiCallActionData? = null,
)
