/*
 * One row of the popup's vertical subtitle list, holding an optional title and icon. The title
 * fills the TitleDataHolder contract, and the class is Serializable, so rows can be passed in
 * Java-serialized form.
 */
package payments.zomato.paymentkit.popup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class PaymentsPopupType1DataItem(
    @Expose
    @SerializedName("title")
    override val titleData: TextData? = null,

    @Expose
    @SerializedName("icon")
    val iconData: IconData? = null
) : Serializable, TitleDataHolder
