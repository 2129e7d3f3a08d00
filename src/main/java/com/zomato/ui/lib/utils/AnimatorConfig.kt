package com.zomato.ui.lib.utils

/**
 * Settings of the animator that makes choices glow.
 */
open class AnimatorConfig
