/*
 * Gson reads this shape from the "response" key of DetailedScratchCardResponse. Every field,
 * nested ones included, is nullable with a null default, so a key the server leaves out stays null
 * instead of failing the parse. Each field also carries @Expose, so a Gson that skips unexposed
 * fields still reads them all. The page and both containers implement Serializable, so it can go
 * into a Bundle when its other field types can too.
 */
package com.zomato.android.zcommons.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * A loyalty scratch card's page: the texts above and below the card (with the bottom button), the
 * card itself and the action once it is scratched past its threshold, the background, the
 * snippets under it and the page header.
 */
class DetailedScratchCardData(
    @Expose @SerializedName("top_container") val topContainerData: TopContainerData? = null,
    @Expose @SerializedName("bottom_container") val bottomContainerData: BottomContainerData? = null,
    @Expose @SerializedName("snippet") val snippetData: ScratchSnippetData? = null,
    @Expose @SerializedName("success_action") val successActionData: ActionItemData? = null,
    @Expose @SerializedName("bg_image") val bgImage: ImageData? = null,
    @Expose @SerializedName("scratch_threshold") val scratchThreshold: Int? = null,
    @Expose @SerializedName("bottom_snippets") val bottomSnippetList: List<SnippetResponseData>? = null,
    @Expose @SerializedName("should_hide_cross") val shouldHideCross: Boolean? = null,
    @Expose @SerializedName("page_header") val pageHeaderData: ScratchCardPageHeaderData? = null
) : Serializable {

    /**
     * Up to three text lines above the card; a missing key leaves its line null, so readers must
     * check each one.
     */
    class TopContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null
    ) : Serializable

    /**
     * Uses the same three text keys as the top container plus "button", but is its own type, so a
     * change to one leaves the other alone.
     */
    class BottomContainerData(
        @Expose @SerializedName("title") val titleData: TextData? = null,
        @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
        @Expose @SerializedName("subtitle2") val subtitle2Data: TextData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null
    ) : Serializable
}
