/*
 * Gson TypeToken subclass that captures SnackbarSnippetDataType1 for runtime type resolution.
 */
package com.zomato.ui.lib.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1

class SnackbarType1TypeToken : TypeToken<SnackbarSnippetDataType1>()
