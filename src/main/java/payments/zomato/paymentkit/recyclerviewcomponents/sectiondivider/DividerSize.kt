package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

/** A list divider's height, in pixels. */
enum class DividerSize(val size: Int) {
    THIN(1),
    REGULAR(2),
    FAT(8)
}
