/*
 * Callbacks a ZViewPagerV2 host may override; both default to doing nothing.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2

interface ViewPagerV2Interaction {
    fun onBillBoardType1Clicked(position: Int, data: ZViewPagerV2Data?) {}

    fun onBillBoardType1PageSelected(position: Int, data: ZViewPagerV2Data?) {}
}
