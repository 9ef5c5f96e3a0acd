/*
 * Turns the stored settings answer into its address for the gate screen.
 */
package usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The address that the settings service gave to open, empty when it gave none. */
class CollectDataUseCase @Inject constructor(
  private val fetchSettingsUseCase: FetchSettingsUseCase
) {
  /**
   * filterNotNull skips the starting null, so nothing arrives until the shared
   * FetchSettingsUseCase's execute stores an answer.
   */
  fun execute(): Flow<String> = fetchSettingsUseCase.lastResponse.filterNotNull().map { it.url }
}
