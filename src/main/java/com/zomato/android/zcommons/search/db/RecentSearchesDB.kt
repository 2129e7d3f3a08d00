/*
 * Declares an abstract Room database base class with an empty companion object.
 */
package com.zomato.android.zcommons.search.db

import androidx.room.RoomDatabase

abstract class RecentSearchesDB : RoomDatabase() {

    companion object
}
