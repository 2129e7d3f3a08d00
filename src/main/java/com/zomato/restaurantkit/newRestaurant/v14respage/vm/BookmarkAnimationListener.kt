package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

/**
 * The action bar's bookmark animation: the button's icon hides while the animation plays over it,
 * and shows again when it ends (or is cancelled), the animation's view hidden. Each tap adds a new
 * listener, so this one leaves when its animation is done.
 */
class BookmarkAnimationListener(
    private val iconView: ZIconFontTextView,
    private val animationView: ZLottieAnimationView
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        iconView.visibility = View.INVISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        animationView.removeAnimatorListener(this)
        animationView.visibility = View.INVISIBLE
        iconView.visibility = View.VISIBLE
    }
}
