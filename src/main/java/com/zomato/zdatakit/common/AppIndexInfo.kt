/*
 * Models app-indexing data as up to six sections, each mapped by Gson from its own JSON key such
 * as "book" or "default". Every field is nullable with a null default, so any key missing from the
 * JSON leaves that section or string null.
 */
package com.zomato.zdatakit.common

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class AppIndexInfo(
    @Expose
    @SerializedName("book")
    var book: AppIndexInfoSection? = null,

    @Expose
    @SerializedName("default")
    var defaultInfo: AppIndexInfoSection? = null,

    @Expose
    @SerializedName("menu")
    var menu: AppIndexInfoSection? = null,

    @Expose
    @SerializedName("order")
    var order: AppIndexInfoSection? = null,

    @Expose
    @SerializedName("photos")
    var photos: AppIndexInfoSection? = null,

    @Expose
    @SerializedName("reviews")
    var reviews: AppIndexInfoSection? = null):Serializable {

    /**
     * One section's title, description and app or web URLs; it is Serializable too, which Java
     * serialization of the enclosing class needs whenever a section is non-null.
     */
    @Keep
    data class AppIndexInfoSection(

        @Expose
        @SerializedName("app_short_url")
        var appShortUrl: String? = null,

        @Expose
        @SerializedName("description")
        var description: String? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("web_long_url")
        var webLongUrl: String? = null,

        @Expose
        @SerializedName("web_short_url")
        var webShortUrl: String? = null): Serializable

}
