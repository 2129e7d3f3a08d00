/*
 * Holds the state of one checkbox-with-title row, read from JSON through Gson. The id is also
 * accepted under the key "identifier", and the checkbox, title and background colour each come
 * from their own key. The two layout config fields have no JSON key, so they keep their defaults
 * unless set in code. The title's config starts from the nano spacing dimension, and the
 * checkbox's config starts empty.
 */
package com.zomato.ui.lib.organisms.snippets.checkbox.type4

import com.application.zomato.partner.dining.R
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper
import com.zomato.ui.lib.data.checkbox.CheckBoxDataHolder

/**
 * checkBoxData holds the row's checked state across rebinds: CheckBoxCheckedListener writes
 * isChecked into it, and the view's setData reads it back.
 */
data class CheckBoxSnippetType4Data(
    @SerializedName(value = "id", alternate = ["identifier"])
    @Expose
    override val id: String? = null,

    @SerializedName("checkbox")
    @Expose
    override val checkBoxData: CheckBoxData? = null,

    @SerializedName("title")
    @Expose
    override val titleData: TextData? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    var checkboxLayoutConfigData: LayoutConfigData = LayoutConfigData(),
    var titleLayoutConfigData: LayoutConfigData = LayoutConfigData(
        R.dimen.sushi_spacing_nano
    )

) : BaseSnippetData(), RvItemHelper, CheckBoxDataHolder, ColorDataHolder, TitleDataHolder, UniversalRvData, Identifiable
