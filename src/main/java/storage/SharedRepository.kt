/*
 * Turns the saved wallpaper into app-wide StateFlows, collected from construction on, whose
 * drawable becomes the SharedState that every screen draws as background.
 */
package storage

import app.data.implementation.Wallpapers
import app.repository.PageDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import model.Balance
import model.SharedState

/** The wallpaper in use, read once from the repository for every screen of the app. */
@Singleton
class SharedRepository @Inject constructor(repository: PageDao) {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  /**
   * Eagerly starts collecting at once; inUseAtFirst is the value seen until the first read from
   * the database arrives.
   */
  private val options: StateFlow<Balance> = repository.getWallpaper()
    .stateIn(scope, SharingStarted.Eagerly, Wallpapers.inUseAtFirst())

  /**
   * Seeded from options.value so both flows start on the same wallpaper, whether or not the first
   * read has already landed.
   */
  private val state: StateFlow<SharedState> = options.map { SharedState(it.imageResId) }
    .stateIn(scope, SharingStarted.Eagerly, SharedState(options.value.imageResId))

  fun observeOptions(): StateFlow<Balance> = options

  fun observeState(): StateFlow<SharedState> = state
}
