/*
 * Builds the SQLite schema behind AppDatabase and hands out its two DAOs. TABLES is the single
 * list of tables: its values create them, and its keys drive dropping, clearing and invalidation
 * tracking. createOpenHelper wires Room's open helper to the configured SQLite factory. onOpen
 * must then store the open database and start the invalidation tracker before the DAOs' queries
 * can report changes.
 */
package com.fennelor.news.framework.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.sports.db.BaseDao
import app.sports.db.SportsDao
import personalize.ChannelDao

/**
 * What Room's builder looks up for AppDatabase: the schema of the tables the DAOs read and write.
 */
class AppDatabase_Impl : AppDatabase() {
    /**
     * Lazy, so each DAO is built on first use and that one instance is reused for this database.
     */
    private val sportsDao by lazy { SportsDao(this) }
    private val channelDao by lazy { ChannelDao(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Schema version 1. Changing a table needs a new version number and a new IDENTITY below.
        val delegate = object : RoomOpenHelper.Delegate(1) {
            // A linkedMapOf keeps insertion order, so the tables are always created in the order
            // they are listed.
            override fun createAllTables(db: SupportSQLiteDatabase) = TABLES.values.forEach(db::execSQL)

            override fun dropAllTables(db: SupportSQLiteDatabase) = TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            // Room needs mDatabase set here before queries run, and the tracker needs the open
            // database to install its triggers.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }
        // Room records IDENTITY in its own master table and checks it on later opens, so a schema
        // change with the same identity is reported as an integrity mismatch.
        val callback = RoomOpenHelper(config, delegate, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * Tracks every table, so observers of any of them are notified when it changes.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES.keys.toTypedArray())

    /**
     * Runs in one transaction, so either all tables are emptied or, on failure, none are.
     */
    override fun clearAllTables() = runInTransaction { TABLES.keys.forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") } }

    override fun countryDao(): BaseDao = sportsDao

    override fun personalizeDao(): ChannelDao = channelDao

    companion object {
        private const val IDENTITY = "fennelor-1"

        /**
         * Each key must equal the table name in its CREATE statement, because DROP, DELETE and the
         * tracker use the key.
         */
        private val TABLES = linkedMapOf(
            "countries" to "CREATE TABLE IF NOT EXISTS `countries` (`id` TEXT NOT NULL, `name` TEXT, `flag` TEXT, PRIMARY KEY(`id`))",
            "leagues" to "CREATE TABLE IF NOT EXISTS `leagues` (`id` TEXT NOT NULL, `countryID` TEXT, `leagueID` INTEGER NOT NULL, `name` TEXT, `logo` TEXT, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "seasons" to "CREATE TABLE IF NOT EXISTS `seasons` (`id` TEXT NOT NULL, `leagueID` TEXT, `seasonID` INTEGER NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `current` INTEGER NOT NULL, `provideStandings` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "personalize" to "CREATE TABLE IF NOT EXISTS `personalize` (`leagueID` TEXT NOT NULL, PRIMARY KEY(`leagueID`))",
        )
    }
}
