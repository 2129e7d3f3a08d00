/*
 * Holds the parsed restaurant page response. Gson fills each annotated property from the JSON key
 * named in its @SerializedName, so the page header, media carousel, navigation, snippets, tabs
 * metadata, error state and bottom buttons arrive together in one object. Every property defaults
 * to null, so a key missing from the response leaves that part empty and callers must null-check
 * it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CarouselData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

data class MasterResApiResponseDataV2(
    var selectedTabId: String? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: PageHeaderData? = null,
    @SerializedName("media_carousel") @Expose var mediaCarouselData: CarouselData? = null,
    @SerializedName("navigation_actions") @Expose var navigationActions: NavigationActions? = null,
    @SerializedName("navigation_header") @Expose var navigationHeader: NavigationHeader? = null,
    @SerializedName("top_snippets") @Expose var topSnippets: List<SnippetResponseData>? = null,
    @SerializedName("blocker_items") @Expose var blockerItems: List<BlockerItemData>? = null,
    @SerializedName("tabs_meta_data") @Expose var tabsMetadata: TabsMetadata? = null,
    @SerializedName("meta_data") @Expose var resMetadata: RestaurantMetaData? = null,
    @SerializedName("master_postback_params") @Expose var masterPostbackParams: String? = null,
    @SerializedName("orp_config") @Expose var orpConfig: OrpConfig? = null,
    @SerializedName("template_config") @Expose var templateConfigs: ArrayList<ResTemplateConfig>? =
        null,
    @SerializedName("error_state_data") @Expose val errorStateData: ErrorStateData? = null,
    @SerializedName("child_page_snippets") @Expose var childPageSnippets: List<SnippetResponseData>? = null,
    @SerializedName("bottom_buttons") @Expose var bottomButtons: BottomButtons? = null
) : Serializable
