/*
 * A no-op callback object, usable wherever a () -> Unit action is expected.
 */
package com.zomato.android.zcommons.anim

object BottomButtonAnimationEndCallback : () -> Unit {
    override fun invoke() {} // do nothing
}
