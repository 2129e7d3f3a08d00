package payments.zomato.paymentkit.popup

import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * The taps on a payments popup's two buttons, each with the button's data.
 */
interface PopupCommunicator {
    fun onPositiveClick(data: ButtonData)
    fun onNegativeClick(data: ButtonData)
}
