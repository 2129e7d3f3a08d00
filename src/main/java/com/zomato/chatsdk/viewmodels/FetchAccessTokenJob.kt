/*
 * Returns the access-token helper's Boolean and Int result unchanged.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.helpers.fetchAndSaveAccessTokenIfNotExists

internal suspend fun fetchAccessTokenJob(): Pair<Boolean, Int> {
    return fetchAndSaveAccessTokenIfNotExists()
}
