/*
 * A popup model read from JSON by Gson. It extends AlertData and adds three optional fields: a
 * list of vertical subtitle rows, a subtitle that fills the TitleSubtitleHolder contract, and a
 * separator style. A key missing from the JSON leaves its field null.
 */
package payments.zomato.paymentkit.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator

class PaymentsPopupType1Data : AlertData(), ActionData, TitleSubtitleHolder {

    @Expose
    @SerializedName("vertical_subtitles")
    val verticalSubtitles: List<PaymentsPopupType1DataItem>? = null

    @Expose
    @SerializedName("subtitle")
    override val subtitleData: TextData? = null

    @Expose
    @SerializedName("separator")
    val separatorData: SnippetConfigSeparator? = null

}
