package payments.zomato.paymentkit.ui.multiimagetext

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** A row of images (the apps a payment can be approved in) under a title. */
class MultiImageTextSnippetData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("images") val images: List<ImageData>? = null,
) : Serializable
