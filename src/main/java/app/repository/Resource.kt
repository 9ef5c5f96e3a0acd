/*
 * Pairs a status with optional data; FetchSettingsUseCase sends data only with SUCCESS and null
 * with ERROR.
 */
package app.repository

enum class Status {
  SUCCESS,
  ERROR,
  LOADING
}

/** An answer of a service: its status and, on success, its data. */
data class Resource<out T>(val status: Status, val data: T?)
