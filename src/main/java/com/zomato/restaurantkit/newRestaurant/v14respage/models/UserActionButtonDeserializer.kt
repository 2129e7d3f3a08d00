/*
 * Turns one action button JSON object into a UserActionButton: the type string picks a type token,
 * and the Gson from MxDiningHelper.getGson3 parses the data object with it. Unmatched types keep
 * their type but get null data, and objects without a type key give null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.library.zomato.commonskit.MxDiningHelper
import java.lang.reflect.Type

class UserActionButtonDeserializer : JsonDeserializer<UserActionButton> {
    /**
     * The cast fails on anything other than a JSON object, so element must be one; type and
     * context are not used.
     */
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): UserActionButton? {
        val jsonObject = element as JsonObject
        var data: BaseUserActionButtonData? = null
        var finalData: BaseUserActionButtonData? = null

        // Only the type key is checked; a missing data key gives a null dataJson, for which Gson's
        // fromJson returns null.
        if (jsonObject.has(UserActionButton.TYPE_KEY)) {
            val dataJson = jsonObject.get(UserActionButton.DATA_KEY)
            // asString throws on an object, array or JSON null type value, which fails the whole
            // parse.
            val dataType = jsonObject.get(UserActionButton.TYPE_KEY).asString

            // Kotlin == compares string content exactly, so a lowercase "bookmark" matches no
            // branch and yields null data.
            when {
                dataType == UserActionButton.BOOKMARK_TYPE -> {
                    // Each branch builds a fresh type token whose type tells Gson which class to
                    // build from the data object.
                    val typeToken = BookmarkUserActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.REVIEW_TYPE -> {
                    val typeToken = ReviewUserActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.PHOTO_TYPE -> {
                    val typeToken = PhotoUserActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.DIRECTION_TYPE -> {
                    val typeToken = DirectionActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.SHARE_TYPE -> {
                    val typeToken = ShareUserActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.CALL_TYPE -> {
                    val typeToken = CallUserActionTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.REPORT_TYPE -> {
                    val typeToken = ReportActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                dataType == UserActionButton.VOTE_TYPE -> {
                    val typeToken = VoteActionButtonTypeToken()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
                (dataType == UserActionButton.GENERIC_TYPE
                        || dataType == UserActionButton.SEARCH_TYPE
                        || dataType == UserActionButton.MORE_TYPE
                        || dataType == UserActionButton.UNHIDE_TYPE)
                        && dataType != UserActionButton.HIDE_TYPE -> {
                    // GENERIC, SEARCH, MORE and UNHIDE share one data type; for example "MORE"
                    // passes the first clause and, not being HIDE, the second.
                    val typeToken = GenericButtonDataType()
                    data = MxDiningHelper.getGson3().fromJson(dataJson, typeToken.type)
                    finalData = data
                }
            }
            // The type string is kept even when no branch matched.
            return UserActionButton().apply {
                this.type = dataType
                this.data = finalData
            }
        }
        // This is reached only when the type key is absent.
        return null
    }
}
