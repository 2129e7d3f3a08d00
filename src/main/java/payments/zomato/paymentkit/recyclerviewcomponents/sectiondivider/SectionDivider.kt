/*
 * Divider row data; a null sideMargins is treated as no page margins.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.sectiondivider

data class SectionDivider(val id: Long,
                          val size: DividerSize,
                          val sideMargins: Boolean? = true)
