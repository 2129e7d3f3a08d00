package androidx.activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.c0
import androidx.compose.runtime.z0

class BackHandlerCallback(enabled: Boolean, currentOnBack: c0<() -> Unit>) : OnBackPressedCallback(enabled) {
    val currentOnBack: z0<() -> Unit> = currentOnBack

    override fun handleOnBackPressed() {
        // The state is read at press time, so the newest lambda runs.
        currentOnBack.value.invoke()
    }
}
