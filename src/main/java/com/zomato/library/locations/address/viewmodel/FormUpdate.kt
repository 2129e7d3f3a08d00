package com.zomato.library.locations.address.viewmodel

import com.zomato.library.locations.address.model.Tuple

/**
 * An abstract class whose objects will be responsible for performing a certain action on the form
 * item identified by [index].
 */
sealed class FormUpdate(open val index : Int) {

    /**
     * Same as TextUpdate, but the new text also carries an id.
     */
    data class TextIdUpdate(override val index : Int, val newValue : String,val id: String): FormUpdate(index)
    data class TupleUpdate(override val index : Int, val newValue : Tuple) : FormUpdate(index)
    data class TextUpdate(override val index : Int, val newValue : String): FormUpdate(index)
    /**
     * showKeyboard is false unless a caller sets it when the error is shown.
     */
    data class ShowErrorText(override val index : Int, val id : String,val showKeyboard: Boolean = false) : FormUpdate(index)
    data class DeliveryInstructionsUpdate(override val index: Int, val newMap: Map<String, String>) : FormUpdate(index)
}
