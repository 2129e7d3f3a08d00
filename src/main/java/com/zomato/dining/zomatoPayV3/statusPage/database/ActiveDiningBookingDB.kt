/*
 * Abstract Room database class with an empty companion object; it declares no DAOs.
 */
package com.zomato.dining.zomatoPayV3.statusPage.database

import androidx.room.RoomDatabase

abstract class ActiveDiningBookingDB : RoomDatabase() {
    companion object
}
