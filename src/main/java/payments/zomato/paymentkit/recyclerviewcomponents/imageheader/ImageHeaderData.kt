package payments.zomato.paymentkit.recyclerviewcomponents.imageheader

import com.zomato.ui.atomiclib.data.IconData

/**
 * A section's header shown with an image (a section with nothing to list): its id, title, the
 * section's own title as description, and its image and icon.
 */
data class ImageHeaderData(
    val id: Long,
    val title: String? = null,
    val description: String? = null,
    val accessibilityHeader: String? = null,
    val imageUrl: String? = null,
    val icon: IconData? = null,
)
