/*
 * Declares the saved game state as flow reads and suspend writes, so writes must run in a
 * coroutine. SavedStateTest shows that with nothing saved, the reads give 0 stars, 0 record and
 * the free first wallpaper.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import model.Balance

/** The app's saved state: stars, record, the wallpaper in use and the owned wallpapers. */
interface PageDao {
  fun getStars(): Flow<Int>

  fun getRecord(): Flow<Int>

  suspend fun saveStars(stars: Int)

  suspend fun saveRecord(record: Int)

  fun getWallpaper(): Flow<Balance>

  fun getWallpaperList(): Flow<List<Balance>>

  /** Saves item as the wallpaper in use. */
  suspend fun saveWallpaper(item: Balance)

  /** Saves item as owned. */
  suspend fun openWallpaper(item: Balance)
}
