/*
 * Sends an encrypted JSON POST and returns the reply as a JSONObject or as a caller-mapped value.
 * Endpoint, key and secret come from the arguments or, where those are null, from
 * ACLScoringService.appConfig. The payload is encrypted and sent as a "data" field, and the status
 * code then decides which stream is read. Error replies and other failures reach the catch block,
 * which either rethrows or logs and returns null.
 */
package app.scoring

import android.content.Context
import android.util.Log
import app.config.AppConfigKeys
import app.util.CryptoUtils
import com.uisys.android_acl_scoring.ACLScoringService
import java.net.HttpURLConnection
import java.net.URL
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object ApiClient {
    suspend fun postJson(
        context: Context, apiEndpoint: String? = null, apiKey: String? = null,
        apiSecret: String? = null, path: String, data: ByteArray, rethrowException: Boolean = false,
        mappingFun: ((JSONObject) -> Any)? = null): Any? {
        try {
            val url = URL((apiEndpoint ?: ACLScoringService.appConfig?.apiEndpoint) + path)
            val urlConnection = withContext(Dispatchers.IO) {
                url.openConnection()
            } as HttpURLConnection

            // send Json Post Request
            urlConnection.requestMethod = "POST"
            urlConnection.doOutput = true
            urlConnection.setRequestProperty(
                "Content-Type",
                "application/json; charset=UTF-8"
            )
            urlConnection.setRequestProperty("Accept", "application/json")
            // Each null argument falls back to its config value on its own, so callers can
            // override just one header.
            urlConnection.setRequestProperty("X-GTECH-API-KEY", apiKey ?: ACLScoringService.appConfig?.apiKey)
            urlConnection.setRequestProperty("X-GTECH-API-SECRET", apiSecret ?: ACLScoringService.appConfig?.apiSecret)
            urlConnection.setRequestProperty("X-GTECH-APP-BUNDLE", context.packageName)
            // Connecting, sending and reading the answer all run on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // use closes the stream after writing, so the body is complete before responseCode
                // waits for the reply.
                urlConnection.outputStream.use { outputStream ->
                    outputStream.write(JSONObject(
                        mapOf("data" to CryptoUtils.encryptAesGcm(data, AppConfigKeys.aesKey))
                    ).toString().toByteArray(Charsets.UTF_8))
                    outputStream.flush()
                }
            }

            // read Json Data
            val statusCode = withContext(Dispatchers.IO) { urlConnection.responseCode }
            val datastream =
                if (statusCode >= 400) urlConnection.errorStream!! else urlConnection.inputStream!!
            val strResponse = withContext(Dispatchers.IO) {
                datastream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            }
            if (statusCode < 400)
                // Without mappingFun the parsed JSONObject is returned; with one, its result is
                // returned instead.
                return JSONObject(strResponse).let { json -> mappingFun?.let { it(json) } ?: json }
            // Not Success
            with (JSONObject(strResponse)) {
                // Missing fields become empty strings, so a reply without "message" throws an
                // empty-message Exception.
                val message = if (has("message")) getString("message") else ""
                val errorCode = if (has("errorCode")) getString("errorCode") else ""
                val errorDetails = if (has("errorDetails")) get("errorDetails") else ""
                Log.d("u.m", "Request to $path got status $statusCode with " +
                        "message $message\nerrorCode=$errorCode\nerrorDetails=$errorDetails")
                throw Exception(message)
            }
        } catch (e: Exception) {
            if (!rethrowException) {
                e.printStackTrace()
                Log.e("u.m", e.toString())
            } else throw(e)
        }
        // Reached only after a swallowed exception, so null signals failure.
        return null
    }
}
