package com.zomato.ui.lib.organisms.snippets.textsnippet.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class TextSnippetType4Config(
    @Expose @SerializedName("on_text_snippet_type4_clicked") val onTextSnippetType4Clicked: Any? = null,
    @Expose @SerializedName("on_text_snippet_type4_right_button_clicked") val onTextSnippetType4RightButtonClicked: ButtonData? = null,
    @Expose @SerializedName("on_text_snippet_type4_top_right_button_clicked") val onTextSnippetType4TopRightButtonClicked: ButtonData? = null
) : BaseSnippetData(), UniversalRvData
