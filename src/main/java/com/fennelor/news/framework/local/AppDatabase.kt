package com.fennelor.news.framework.local

import androidx.room.RoomDatabase
import channeldb.ChannelDao
import app.sports.db.BaseDao

/**
 * Each abstract val exposes one DAO for a concrete subclass to supply.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract val getEventDao: BaseDao
    abstract val getChannelDao: ChannelDao
}
