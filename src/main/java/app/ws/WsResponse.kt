/*
 * Parses the settings JSON text. Text that is not a JSON object makes the JSONObject constructor
 * throw JSONException, which FetchSettingsUseCase reports as ERROR.
 */
package app.ws

import org.json.JSONObject

/** The settings service's answer: whether the web screen is approved, and the address it opens. */
data class WsResponse(val approve: Boolean, val url: String) {
  companion object {
    /** Reads {"approve": true, "url": "..."}; a missing field reads as false or empty. */
    fun parse(json: String): WsResponse {
      val obj = JSONObject(json)
      return WsResponse(obj.optBoolean("approve"), obj.optString("url"))
    }
  }
}
