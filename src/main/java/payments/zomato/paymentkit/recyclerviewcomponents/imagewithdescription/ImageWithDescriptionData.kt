package payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription

/**
 * A tile of the kit's lists: an image with a line of text under it (a featured bank), and the object
 * a tap on it picks.
 */
data class ImageWithDescriptionData(
    val id: Long,
    val imageUrl: String?,
    val description: String?,
    val optionObject: Any?,
)
