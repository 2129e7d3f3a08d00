package com.library.zomato.jumbo2.tables

/** The kinds of the premium checkout tracking table's fields (see PremiumCheckoutTrackingBuilder). */
class PremiumCheckoutTracking {
    enum class EventName {
        EVENT_NAME_UNSPECIFIED,
        CRYSTAL_POLLING_ANIMATION_STATE,
        ORDER_SUCCESS_ANIMATION_STATE
    }

    enum class AppState {
        APP_STATE_UNSPECIFIED
    }

    enum class AnimationStateStatus {
        ANIMATION_STATE_UNSPECIFIED,
        ANIMATION_STATE_FAILED
    }
}
