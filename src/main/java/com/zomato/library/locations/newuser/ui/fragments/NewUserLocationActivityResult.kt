/*
 * Serializable pair of a nullable address and a nullable location, so both can travel together in
 * an Intent or Bundle.
 */
package com.zomato.library.locations.newuser.ui.fragments

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import java.io.Serializable

data class NewUserLocationActivityResult (
    val userAddress: UserAddress?,
    val zomatoLocation: ZomatoLocation?
) : Serializable
