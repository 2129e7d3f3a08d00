/*
 * Holds the retry-payment screen payload that the get_retry_payment_methods endpoint returns:
 * method sections, footer button, image, background colour, texts and bottom-sheet height. Gson
 * reads it from JSON, and it stays Java-serializable.
 */
package payments.zomato.paymentkit.paymentmethods.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem

/**
 * Every property is nullable because Gson fills fields reflectively and leaves any absent JSON key
 * null. JSON keys do not always match property names: for example, payment_methods_heading lands
 * in subtitle.
 */
data class RetryPaymentResponse(
    @Expose
    @SerializedName("retry_payment_methods")
    val paymentMethods: List<SectionDataItem>?,
    @Expose
    @SerializedName("footer_button")
    val footerButtonData: ButtonData?,
    @Expose
    @SerializedName("left_image")
    val leftImageData: ImageData?,
    @Expose
    @SerializedName("bg_color")
    val bgColorData: ColorData?,
    @Expose
    @SerializedName("page_title")
    val title: String?,
    @Expose
    @SerializedName("payment_methods_heading")
    val subtitle: String?,
    @Expose
    @SerializedName("select_payment_method_text")
    val selectMethodText: String?,
    @Expose
    @SerializedName("select_payment_method_image")
    val selectMethodImage: String?,
    @Expose
    @SerializedName("bottom_sheet_height")
    val bottomSheetHeight: Double?,
    @Expose
    @SerializedName("backup_failure_message")
    val backupFailureMessage: String?
) : Serializable
