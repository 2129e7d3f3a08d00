package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Taps on a crystal header banner: its button, the banner, and its icon. */
interface CrystalHeaderBannerInteraction {
    fun onCrystalHeaderBannerButtonClicked(buttonData: ButtonData?)

    fun onCrystalHeaderBannerClicked(data: CrystalHeaderBannerDataType1?)

    fun onCrystalHeaderBannerIconClicked(iconData: IconData?)
}
