/*
 * Holds the optional colors that Gson reads from JSON for selected and unselected dashboard
 * filters. Each getter returns the server color when present and otherwise a fixed ColorData, so
 * callers never receive null.
 */
package payments.zomato.wallet.dashboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData

import java.io.Serializable

data class ZWalletDashboardFiltersConfig(
    @Expose @SerializedName("selected_bg_color") val selectedBgColor: ColorData?,
    @Expose @SerializedName("selected_border_color") val selectedBorderColor: ColorData?,
    @Expose @SerializedName("unselected_border_color") val unselectedBorderColor: ColorData?,
    @Expose @SerializedName("unselected_bg_color") val unselectedBgColor: ColorData?
) : Serializable {
    /**
     * With no colors sent, selected filters use ColorData("red", "050") for the background and
     * ColorData("red", "500") for the border.
     */
    fun getSelectedBgColorData() = selectedBgColor ?: ColorData("red", "050")
    fun getSelectedBorderColorData() = selectedBorderColor ?: ColorData("red", "500")
    fun getUnselectedBgColorData() = unselectedBgColor ?: ColorData("white", "500")
    fun getUnselectedBorderColorData() =
        unselectedBorderColor ?: ColorData("grey", "200")
}
