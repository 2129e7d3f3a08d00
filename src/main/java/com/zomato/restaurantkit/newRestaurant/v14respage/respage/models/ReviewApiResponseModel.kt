/*
 * Models the reviews page response: filter info, the restaurant, snippet results, typed page
 * sections, paging state, a bottom button and page styling. Each pageSections element is built by
 * ReviewResultWrapperParser through ResultWrapper's adapter. Equality, hashing and the string form
 * are written by hand, and each of them covers all ten constructor properties.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

class ReviewApiResponseModel(
    @SerializedName("filter_info")
    @Expose
    val filterInfo: SearchData.FilterInfo?,
    @SerializedName("restaurant_info")
    @Expose
    val restaurantInfo: RestaurantCompact?,
    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>?,
    @SerializedName("page_sections")
    @Expose
    val pageSections: List<@JvmSuppressWildcards ResultWrapper>?,
    @SerializedName("postback_params")
    @Expose
    val postbackParams: String?,
    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean?,
    @SerializedName("disable_search")
    @Expose
    val disableSearch: Boolean?,
    @SerializedName("bottom_button")
    @Expose
    val bottomButton: ButtonData?,
    @SerializedName("page_config")
    @Expose
    val pageConfig: PageConfig? = null,
    @SerializedName("is_searchbar_editable")
    @Expose
    val isSearchbarEditable: Boolean? = null
) {
    /**
     * Two instances are equal when every property matches under Kotlin's null-safe !=. Two nulls
     * match each other, and lists such as results and pageSections are compared element by element
     * through List.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewApiResponseModel) return false

        if (filterInfo != other.filterInfo) return false
        if (restaurantInfo != other.restaurantInfo) return false
        if (results != other.results) return false
        if (pageSections != other.pageSections) return false
        if (postbackParams != other.postbackParams) return false
        if (hasMore != other.hasMore) return false
        if (disableSearch != other.disableSearch) return false
        if (bottomButton != other.bottomButton) return false
        if (pageConfig != other.pageConfig) return false
        if (isSearchbarEditable != other.isSearchbarEditable) return false

        return true
    }

    /**
     * Folds the same ten properties as equals using the multiplier 31, with a null property
     * counting as 0, so equal objects always share a hash. With every property null the result is
     * 0.
     */
    override fun hashCode(): Int {
        var result = filterInfo?.hashCode() ?: 0
        result = 31 * result + (restaurantInfo?.hashCode() ?: 0)
        result = 31 * result + (results?.hashCode() ?: 0)
        result = 31 * result + (pageSections?.hashCode() ?: 0)
        result = 31 * result + (postbackParams?.hashCode() ?: 0)
        result = 31 * result + (hasMore?.hashCode() ?: 0)
        result = 31 * result + (disableSearch?.hashCode() ?: 0)
        result = 31 * result + (bottomButton?.hashCode() ?: 0)
        result = 31 * result + (pageConfig?.hashCode() ?: 0)
        result = 31 * result + (isSearchbarEditable?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels postbackParams as postBackParams and isSearchbarEditable as isSearchEditable, so the
     * log text differs from the property names.
     */
    override fun toString(): String {
        return "ReviewApiResponseModel(filterInfo=$filterInfo, restaurantInfo=$restaurantInfo, results=$results, pageSections=$pageSections, postBackParams=$postbackParams, hasMore=$hasMore, disableSearch=$disableSearch, bottomButton=$bottomButton, pageConfig=$pageConfig, isSearchEditable=$isSearchbarEditable)"
    }

    /**
     * Holds only the page background colour; unlike the outer class it is a data class and
     * implements Serializable.
     */
    data class PageConfig(
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData? = null
    ) : Serializable
}
