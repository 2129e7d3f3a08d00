/*
 * Holds the data for a progress snippet: an optional right-hand button and optional progress bar
 * data, which Gson reads from the "right_button" and "progress_data" keys.
 */
package com.zomato.ui.lib.organisms.snippets.progress.type1

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ProgressSnippetType1Data(
    @SerializedName("right_button") @Expose val rightButtonData: ButtonData? = null,
    @SerializedName("progress_data") @Expose val progressBarData: ProgressBarData? = null
) : BaseSnippetData(), UniversalRvData
