/*
 * Abstract Room database base with an empty companion for extensions.
 */
package com.zomato.android.zcommons.aerobar.database

import androidx.room.RoomDatabase

abstract class ActiveOrderDB : RoomDatabase() {

  companion object
}
