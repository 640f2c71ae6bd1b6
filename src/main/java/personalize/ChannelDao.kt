/*
 * Reads and replaces the league picks with raw SQL, each call inside one Room transaction, so a
 * save's delete and inserts commit together.
 */
package personalize

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/**
 * The personalisation table: the ids of the leagues the user picked.
 */
class ChannelDao(private val database: RoomDatabase) {
    suspend fun getPickedLeagues(): List<String> = database.withTransaction {
        database.query("SELECT `leagueID` FROM `personalize`", null).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); cursor.getString(0) }
        }
    }

    /**
     * Replaces the whole pick.
     */
    suspend fun savePickedLeagues(leagueIDs: List<String>) = database.withTransaction {
        val db = database.openHelper.writableDatabase
        // Deleting every row first makes a save a full replacement, and an empty list leaves no
        // picks.
        db.execSQL("DELETE FROM `personalize`")
        leagueIDs.forEach { db.execSQL("INSERT OR REPLACE INTO `personalize` (`leagueID`) VALUES (?)", arrayOf<Any?>(it)) }
    }
}
