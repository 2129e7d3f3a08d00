package payments.zomato.paymentkit.recyclerviewcomponents.sectionfooter

/**
 * A section's footer: its text (the part between <t1> and </t1> is the tappable one) and the
 * radius of its bottom corners.
 */
data class FooterItem(
    val id: Long,
    val text: String?,
    val radius: Float? = null,
)
