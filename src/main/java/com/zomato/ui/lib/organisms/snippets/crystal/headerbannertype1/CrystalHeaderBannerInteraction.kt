package com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * Taps on a crystal header banner: the banner, its button and its right icon, each reported with
 * its click action.
 */
interface CrystalHeaderBannerInteraction {
    fun onCrystalHeaderBannerSnippetType1Clicked(data: ActionItemData?) {}

    fun onCrystalHeaderBannerSnippetType1ButtonClicked(data: ActionItemData?) {}

    fun onCrystalHeaderBannerRightIconClicked(data: ActionItemData?) {}

    fun onCrystalHeaderBannerClicked(data: CrystalHeaderBannerDataType1?) =
        onCrystalHeaderBannerSnippetType1Clicked(data?.actionItemData)

    fun onCrystalHeaderBannerButtonClicked(buttonData: ButtonData?) =
        onCrystalHeaderBannerSnippetType1ButtonClicked(buttonData?.clickAction)

    fun onCrystalHeaderBannerIconClicked(iconData: IconData?) =
        onCrystalHeaderBannerRightIconClicked(iconData?.clickAction)
}
