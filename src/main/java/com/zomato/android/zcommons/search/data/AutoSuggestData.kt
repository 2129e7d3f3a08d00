package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import java.io.Serializable

/**
 * The cards an auto suggestion answer lists: a result's generic card, text cards, section
 * headers, the recent searches row and a result's two-line action button. Keys are their
 * snake-case names (a guess).
 */
class AutoSuggestData : Serializable {

    /** A suggested result as its row holds it, with its tracking (its buttons' taps share it). */
    class Data : BaseTrackingData() {
        fun getTrackingData(): UiTrackingData = this
    }

    /** A result's two-line button: its title and subtitle, dimmed in its error state, and its action. */
    class MultilineActionButton(
        @SerializedName("title") @Expose val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose val subTitleData: TextData? = null,
        @SerializedName("error_state") @Expose val errorState: Boolean = false,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
    ) : BaseTrackingData()

    /** A section's header: its title over its subtitle. */
    class SectionHeaderCard(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subtitle: TextData? = null,
    ) : Serializable

    /** A plain suggestion: a title line and a subtitle line. */
    class TextCard(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subTitle: TextData? = null,
    ) : BaseTrackingData()

    /**
     * A result's card: its name (highlighted against the query unless [ignoreHighlight]), texts,
     * images, right button, right tag (else its bottom tag), what a screen reader says, whether it is
 * inactive (its image greyed) and the action a tap runs.
     */
    class GenericCard(
        @SerializedName("name") @Expose val name: TextData? = null,
        @SerializedName("subtext") @Expose val subText: TextData? = null,
        @SerializedName("info_text") @Expose val infoText: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("image1") @Expose val image1: ImageData? = null,
        @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
        @SerializedName("bottom_tag") @Expose val bottomTag: TagData? = null,
        @SerializedName("right_tag") @Expose val rightTag: TagData? = null,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
        @SerializedName("should_animate_subtext") @Expose val shouldAnimateSubtext: Boolean? = null,
        @SerializedName("ignore_highlight") @Expose val ignoreHighlight: Boolean? = null,
        @SerializedName("content_description") @Expose val contentDescription: AccessibilityVoiceOverData? = null,
        @SerializedName("is_inactive") @Expose val isInActive: Boolean? = null,
    ) : BaseTrackingData()

    /** The recent searches row: its heading, its items, its line limit and how it is cleared (0 offers a clear action). */
    class RecommendedSearchData(
        @SerializedName("heading") @Expose val heading: TextData? = null,
        @SerializedName("items") @Expose val items: List<RecommendedSearchDataItem>? = null,
        @SerializedName("max_lines") @Expose val maxLines: Int? = null,
        @SerializedName("clear_type") @Expose val clearType: Int? = null,
    ) : Serializable

    /** One recent search: the search it repeats. */
    class RecommendedSearchDataItem(
        @SerializedName("recent_search_data") @Expose val recentSearchData: RecentSearchData? = null,
    ) : Serializable

    /** A recent search's text. */
    class RecentSearchData(
        @SerializedName("text") @Expose val textData: TextData? = null,
    ) : Serializable
}
