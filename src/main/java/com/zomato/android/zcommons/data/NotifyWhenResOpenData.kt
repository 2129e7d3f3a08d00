package com.zomato.android.zcommons.data

import com.zomato.ui.lib.data.action.UpdateSnippetActionData

/** An update a snippet's call sent back, posted for the screens showing that snippet ([id]). */
data class NotifyWhenResOpenData(
    val actionData: UpdateSnippetActionData?,
    val id: String?
)
