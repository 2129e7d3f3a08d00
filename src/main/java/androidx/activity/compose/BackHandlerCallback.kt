/*
 * Back-press callback that runs whatever lambda the state holds at that moment, so updating the
 * state swaps the handler without re-registering.
 */
package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class BackHandlerCallback(enabled: Boolean, currentOnBack: MutableState<() -> Unit>) : OnBackPressedCallback(enabled) {
    val currentOnBack: State<() -> Unit> = currentOnBack

    override fun handleOnBackPressed() {
        currentOnBack.value.invoke()
    }
}
