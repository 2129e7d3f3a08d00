package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import com.airbnb.lottie.LottieTask
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.AnimationData
import kotlin.jvm.internal.Ref

/**
 * Once the search bar's right animation has its composition: the animation shows in place of the
 * right image and plays, looping when [animationData] repeats, else [AnimationData.repeatCount]
 * more times; the task's listener is dropped.
 */
class AnimationLoadCallback(
    private val searchBar: VSearchBar,
    private val task: LottieTask<LottieComposition>,
    private val listenerRef: Ref.ObjectRef<CompositionListener>,
    private val rightImage: ZRoundedImageView,
    private val animationData: AnimationData,
    private val burstAnimation: () -> Unit
) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        listenerRef.element?.let { task.removeListener(it) }
        rightImage.visibility = View.GONE
        searchBar.rightContainer.visibility = View.VISIBLE
        searchBar.micSeparator.visibility = View.VISIBLE
        searchBar.rightAnimationView.apply {
            visibility = View.VISIBLE
            repeatCount = if (animationData.repeat == true) LottieDrawable.INFINITE else animationData.repeatCount ?: 0
            playAnimation()
        }
        burstAnimation()
    }
}
