/*
 * Gson TypeToken subclass that keeps SnackbarSnippetDataType3 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

class SnackbarSnippetDataType3TypeToken :
    TypeToken<SnackbarSnippetDataType3>()
