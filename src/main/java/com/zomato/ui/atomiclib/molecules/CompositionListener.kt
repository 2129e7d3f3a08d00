package com.zomato.ui.atomiclib.molecules

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import kotlin.jvm.internal.Ref

/**
 * Hands the search bar's right animation its loaded composition, then detaches itself ([self]
 * holds this listener) from the [task].
 */
class CompositionListener(
    private val task: LottieTask<LottieComposition>,
    private val searchBar: VSearchBar,
    private val burstAnimation: () -> Unit,
    private val self: Ref.ObjectRef<CompositionListener>
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition) {
        searchBar.rightAnimationView.setComposition(result)
        self.element?.let { task.removeListener(it) }
    }
}
