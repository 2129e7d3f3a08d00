package com.zomato.android.zcommons.filters.utils

import android.content.Context

/** Hands the filter code the context of the screen that shows the dialog, when there is one. */
interface DialogContextProvider {
    fun injectDialogContext(): Context?
}
