/*
 * Declares an abstract Room database whose implementation supplies the two DAO getters below.
 */
package com.fennelor.news.framework.local

import androidx.room.RoomDatabase
import personalize.ChannelDao
import app.sports.db.BaseDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun countryDao(): BaseDao
    abstract fun personalizeDao(): ChannelDao
}
