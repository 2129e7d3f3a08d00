/*
 * Fetches a bot page for an item-selection screen and keeps the options on screen so a chosen
 * option can be looked up by id. fetchData suspends instead of launching its own coroutine, so the
 * caller owns the scope and receives any exception from apiCall or unwrap. options is assigned
 * from outside and only read by findOptionById. The nested data class pairs a message with the
 * chosen options.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.chatcorekit.network.service.FetchPageService
import java.io.Serializable

class ItemSelectionV2Repo(private val apiService: FetchPageService) : ChatSDKBaseRepo() {

    var options: List<ZiaOptionData>? = null

    // Prefixes the endpoint with the base path unless the base path is empty.
    private fun chatUrl(path: String): String {
        val basePath = ""
        return if (basePath == "") path else arrayOf(basePath, path).joinToString("/")
    }

    suspend fun fetchData(
        questionId: String?,
        conversationId: String?,
        apiParams: HashMap<String, String>?
    ): ChatCoreBaseResponse<FetchPageResponse> {
        // A null apiParams is sent as an empty map, so the service always receives a non-null map.
        val resAPI = apiCall {
            apiService.getFetchPage(
                chatUrl("user/bot/fetch-page"),
                questionId,
                conversationId,
                apiParams ?: HashMap()
            )
        }
        unwrap(resAPI)
        return resAPI
    }

    /**
     * Returns the first option whose id equals id. For example, options with ids 3, 7, 7 and an id
     * of 7 give the first 7 entry. A null id, null or empty options, or no match all give null.
     */
    fun findOptionById(id: Long?): ZiaOptionData? {
        var ziaOptionData: ZiaOptionData? = null
        id?.let {
            run outerLoop@{
                if (!options.isNullOrEmpty()) {
                    run loop@{
                        options?.forEach { item ->
                            if (item.id == id) {
                                ziaOptionData = item
                                // Leaves both the forEach and the outer block at the first match,
                                // so later duplicates are never seen.
                                return@outerLoop
                            }
                        }
                    }
                }
            }
        }
        return ziaOptionData
    }

    data class ItemSelectionV2SubmitData(
        val message: String,
        val optionList: List<OptionsItemSelectionV2>
    ) : Serializable
}
