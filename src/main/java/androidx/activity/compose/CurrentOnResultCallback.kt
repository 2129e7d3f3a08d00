/*
 * Result callback that forwards each result to the lambda currently held in the state.
 */
package androidx.activity.compose

import androidx.activity.result.ActivityResultCallback
import androidx.compose.runtime.State

class CurrentOnResultCallback<I>(val currentOnResult: State<Function1<I, Unit>>) : ActivityResultCallback<I> {
    override fun onActivityResult(it: I) {
        currentOnResult.value.invoke(it)
    }
}
