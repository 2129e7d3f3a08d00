package com.zomato.android.zmediakit.photos.photos.view

/** The picker's view model's way back to its screen. */
class SelectMediaCommunicator(@JvmField val activity: SelectMediaActivity) : SelectMediaActivity.Communicator
