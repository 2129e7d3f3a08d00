/*
 * Declares a class whose only member is an empty companion object.
 */
package com.zomato.ui.android.animations

class AnimationUtility {
    companion object
}
