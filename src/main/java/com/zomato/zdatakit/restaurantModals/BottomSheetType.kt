package com.zomato.zdatakit.restaurantModals

/**
 * The bottom sheets that a restaurant's screens open by kind.
 */
enum class BottomSheetType {
    MAP
}
