package com.jalmevel.mxdiningv2.actions

import com.zomato.ui.atomiclib.data.action.ActionData

/**
 * The payload of a "home" action: the server asks the app to go back to and refresh its home
 * screen; the action carries nothing more.
 */
class RefreshHomeActionData : ActionData
