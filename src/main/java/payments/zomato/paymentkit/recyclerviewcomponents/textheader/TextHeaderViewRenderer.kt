package payments.zomato.paymentkit.recyclerviewcomponents.textheader

/** The newer section header's row in the kit's snippet lists. */
class TextHeaderViewRenderer {

    /** Told which section's header was tapped. */
    interface Interaction {
        fun onTextHeaderClicked(data: TextHeaderV2)
    }
}
