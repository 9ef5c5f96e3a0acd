/*
 * Gives Room a string key/value store over props_astn, so every value is saved as text and callers
 * convert other types themselves.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** Key/value access to the props_astn table. */
@Dao
interface RecordDao {
  /** Emits the value stored under key, null while there is none, and again on every change. */
  @Query("SELECT astn_soo FROM props_astn WHERE astn_hjd = :key")
  fun observe(key: String): Flow<String?>

  /**
   * On a uniqueness conflict, INSERT OR REPLACE deletes the old row and inserts this one rather
   * than failing; because put is suspend, Room runs it off the main thread.
   */
  @Query("INSERT OR REPLACE INTO props_astn (astn_hjd, astn_soo) VALUES (:key, :value)")
  suspend fun put(key: String, value: String)
}
