/*
 * Fetches the settings JSON on the IO dispatcher as a Resource and keeps the last good answer for
 * CollectDataUseCase.
 */
package usecase

import android.content.Context
import app.repository.Resource
import app.repository.Status
import app.ws.WsResponse
import com.beltetec.dlfo.R
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Asks the settings service at the settings_url setting. */
@ViewModelScoped
class FetchSettingsUseCase @Inject constructor(
  @ApplicationContext private val context: Context
) {
  private val response = MutableStateFlow<WsResponse?>(null)

  /** The last answer that execute() got, null until one arrives. */
  val lastResponse: StateFlow<WsResponse?>
    get() = response

  /** Each collection asks once: success with the answer, or error when it can't be had or read. */
  fun execute(): Flow<Resource<WsResponse>> = flow {
    // readText blocks until the whole body is read, which flowOn(Dispatchers.IO) keeps off the
    // collector's thread. A bad address, a network failure or unreadable JSON all throw here.
    val answer = WsResponse.parse(URL(context.getString(R.string.settings_url)).readText())
    // Stored before emitting, so lastResponse already holds the answer when SUCCESS reaches the
    // collector.
    response.value = answer
    emit(Resource(Status.SUCCESS, answer))
  }.catch {
    // Any exception above ends in a single ERROR with no data, and lastResponse keeps its earlier
    // value.
    emit(Resource(Status.ERROR, null))
  }.flowOn(Dispatchers.IO)
}
