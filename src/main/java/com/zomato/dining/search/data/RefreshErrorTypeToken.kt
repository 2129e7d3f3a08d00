package com.zomato.dining.search.data

import com.google.gson.reflect.TypeToken

/**
 * Subclassed so Gson reads a no-content config's "refresh_error" data as a RefreshErrorConfig.
 */
class RefreshErrorTypeToken : TypeToken<RefreshErrorConfig>()
