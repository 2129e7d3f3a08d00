/*
 * Holds one OTP login flow event: the Builder pairs an event name with an optional page, button
 * format and state, remaining time and dietary preference, each left null unless given.
 */
package com.library.zomato.jumbo2.tables

//These are metrics being used in OTP Login flow Screens
class OTPLoginMetrics {
    enum class PageType
    enum class ButtonFormat
    enum class ButtonState
    enum class Preference

    data class Builder(
        @ACTION val eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
        @TRIGGERPAGE val triggerPage: PageType?=null,
        @BUTTONFORMAT val buttonFormat: ButtonFormat?=null,
        @REMAININGTIME val remainingTime: Int?=null,
        @BUTTONSTATE val buttonState: ButtonState?=null,
        @DIETARYPREFERENCE val dietaryPreference: Preference?=null
    )
}
