package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The tokenisation sheet's info box: a title over rows of an icon and a text, drawn with a border
 * or without; id is its row's id in the sheet's list.
 */
class InfoSnippetData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitles") val subtitles: List<InfoSnippet>? = null,
    @Expose @SerializedName("should_show_border") var shouldShowBorder: Boolean = true,
    val id: Long = 0L,
) : Serializable {

    class InfoSnippet(
        @Expose @SerializedName("icon") val icon: Icon? = null,
        @Expose @SerializedName("title") val title: Text? = null,
    ) : Serializable

    /** An icon font's code and its colour (a colour text; none draws it green). */
    class Icon(
        @Expose @SerializedName("code") val code: String? = null,
        @Expose @SerializedName("color") val color: String? = null,
    ) : Serializable

    class Text(
        @Expose @SerializedName("text") val text: String? = null,
    ) : Serializable
}
