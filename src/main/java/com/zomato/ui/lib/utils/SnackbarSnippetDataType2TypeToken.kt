/*
 * Gson TypeToken subclass that keeps SnackbarSnippetDataType2 as a reflectable type for
 * deserialization.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2

class SnackbarSnippetDataType2TypeToken :
    TypeToken<SnackbarSnippetDataType2>()
