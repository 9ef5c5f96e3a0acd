/*
 * Persists stars, record, the selected wallpaper and opened wallpaper ids as strings in RecordDao
 * under fixed keys, and exposes each as a Flow that parses the stored text. Missing values fall
 * back to 0, Wallpapers.inUseAtFirst() or an empty owned list.
 */
package app.data.implementation

import dao.RecordDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import model.Balance
import app.repository.PageDao

class AstnRepositoryImpl(
  private val dao: RecordDao
) : PageDao {

  override fun getStars(): Flow<Int> =
    dao.observe("stas").map { text -> text?.toInt() ?: 0 }

  override fun getRecord(): Flow<Int> =
    dao.observe("recd").map { text -> text?.toInt() ?: 0 }

  /**
   * Writes stars as the value getStars emits.
   */
  override suspend fun saveStars(stars: Int) {
    dao.put("stas", stars.toString())
  }

  override suspend fun saveRecord(record: Int) {
    dao.put("recd", record.toString())
  }

  /**
   * A stored id that matches no entry in Wallpapers.all() makes first throw.
   */
  override fun getWallpaper(): Flow<Balance> =
    dao.observe("bkround")
      .map { text -> text?.toInt() ?: Wallpapers.inUseAtFirst().id }
      .map { id -> Wallpapers.all().first { it.id == id } }

  /**
   * Stored "3.7" parses to ids 3 and 7, and those wallpapers are returned with owned set.
   */
  override fun getWallpaperList(): Flow<List<Balance>> =
    dao.observe("bkopnd")
      .map { text -> text?.split(".")?.map { value -> value.toInt() } ?: emptyList() }
      .map { owned -> Wallpapers.all().map { w -> if (w.id in owned) w.markOwned() else w } }

  override suspend fun saveWallpaper(item: Balance) {
    dao.put("bkround", item.id.toString())
  }

  // Opened ids are stored as one dot-separated string.
  override suspend fun openWallpaper(item: Balance) {
    // first() reads only the current value, so this suspends once instead of collecting forever.
    val old = dao.observe("bkopnd").first()
    val updated = when (old) {
      // With old "3" and id 7 the stored result is "3.7"; an id already present is appended again.
      null -> item.id.toString()
      else -> "$old.${item.id}"
    }
    dao.put("bkopnd", updated)
  }

  companion object
}
