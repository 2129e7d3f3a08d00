/*
 * Holds the title, subtitle, code, share text, image, button settings and colors of a card, each
 * bound by Gson to its own JSON key. Every property is a non-null String that defaults to empty.
 * Gson sets fields by reflection, so an explicit JSON null can still leave a property null despite
 * its type. The class is open, so subclasses inherit all these fields.
 */
package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class GoldCardData : Serializable {
    @SerializedName("title")
    @Expose
    var title: String = ""

    @SerializedName("subtitle")
    @Expose
    var subtitle: String = ""

    @SerializedName("share_text")
    @Expose
    var shareText: String = ""

    @SerializedName("code")
    @Expose
    var code: String = ""

    @SerializedName("bg_color")
    @Expose
    var bgColor: String = ""

    @SerializedName("tap_to_copy")
    @Expose
    var tapToCopy: String = ""

    /**
     * This arrives as a free string from the "button_type" key; nothing here checks it against a
     * fixed set of values.
     */
    @SerializedName("button_type")
    @Expose
    var buttonType: String = ""

    @SerializedName("button_title")
    @Expose
    var buttonTitle: String = ""

    @SerializedName("button_link")
    @Expose
    var buttonLink: String = ""

    @SerializedName("image")
    @Expose
    var image: String = ""

    @SerializedName("title_color")
    @Expose
    var titleColor: String = ""

    @SerializedName("subtitle_color")
    @Expose
    var subtitleColor: String = ""

    @SerializedName("code_color")
    @Expose
    var codeColor: String = ""

    @SerializedName("tap_to_copy_color")
    @Expose
    var tapToCopyColor: String = ""

    @SerializedName( "button_bg_color")
    @Expose
    var buttonBgColor: String = ""

    @SerializedName( "button_title_color")
    @Expose
    var buttonTitleColor: String = ""
}
