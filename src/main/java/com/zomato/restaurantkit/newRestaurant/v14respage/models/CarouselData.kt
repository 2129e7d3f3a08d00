package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The restaurant's media carousel and the rail of its core features. The keys are guesses. */
class CarouselData : Serializable {
    @Expose @SerializedName("feature_carousel") var featureCarousel: List<DeepLinkGridDataModel>? = null
}

/** One core feature: its title, subtitle, image, type and the deep link a tap opens. */
class DeepLinkGridDataModel : Serializable {
    @Expose @SerializedName("title") var title: TextData? = null
    @Expose @SerializedName("subtitle") var subtitle: TextData? = null
    @Expose @SerializedName("image") var image: ImageData? = null
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("deeplink") var deepLink: String? = null
}
