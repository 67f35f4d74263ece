/*
 * Decides whether the device's location looks faked. isLocationMocked waits for one high-accuracy
 * fix from the fused location provider. It treats the location as mocked when the secure
 * mock_location setting is 1 or the fix carries the mock flag. Only if neither holds does it pass
 * the fix to isFarFromIpLocation, which compares the fix with a position looked up for the
 * caller's IP address.
 */
package app.evsaro

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.uisys.android_acl_scoring.utils.PermissionUtils
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

object LocationSpoofDetector {
    /** The service that locates the caller's IP address; a setting, so that it can point elsewhere. */
    var ipLocationUrl = "https://free.freeipapi.com/api/json"

    suspend fun isLocationMocked(context: Context): Boolean {
        // A current fix needs only the foreground location permissions.
        val permissionNames = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Turns the Play services task callbacks into a suspend result. The isActive checks let
        // only the first outcome resume the coroutine. A failed or cancelled task gives a null fix,
        // and without the permissions no fix is asked for.
        val location = suspendCancellableCoroutine<Location?> { continuation ->
            if (!PermissionUtils.isPermissionsGranted(context, permissionNames)) {
                if (continuation.isActive) continuation.resume(null)
                return@suspendCancellableCoroutine
            }
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            @Suppress("UNCHECKED_CAST")
            val callbacks = continuation as CancellableContinuation<Any?>
            fusedLocationProviderClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener(TaskSuccessListener(LocationResultCallback(callbacks)))
                .addOnFailureListener(TaskFailureListener(callbacks))
                .addOnCanceledListener(LocationCanceledListener(callbacks))
        }
        // The secure setting is read with a default of 0, so a device without that key falls
        // through to the flag on the fix.
        var locationMocked = false
        if (Settings.Secure.getInt(context.contentResolver, "mock_location", 0) == 1) locationMocked = true
        else {
            if (location != null) {
                // From API 31 (Android S) the flag is read through isMock, and older releases use
                // isFromMockProvider. A null fix leaves locationMocked false.
                locationMocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
            }
        }
        if (locationMocked) return true

        // A fix without the mock flag can still be checked against the IP-derived position, and a
        // null fix gets false there.
        return isFarFromIpLocation(location)
    }
    suspend fun isFarFromIpLocation(location: Location?): Boolean {
        // Without a fix there is nothing to compare, so a missing location never counts as far
        // away.
        if (location == null) return false
        try {
            val url = URL(ipLocationUrl)

            // Opening the connection, reading the status and reading the body all block on the
            // network, so each of these steps runs on the IO dispatcher.
            val urlConnection = withContext(Dispatchers.IO) { url.openConnection() } as HttpURLConnection
            urlConnection.requestMethod = "GET"

            urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            urlConnection.setRequestProperty("Accept", "application/json")

            val responseCode = withContext(Dispatchers.IO) { urlConnection.responseCode }

            // Any status of 400 or more becomes an exception that the catch below swallows, so the
            // method returns false. The error body is read only to log its message, errorCode and
            // errorDetails fields, each empty when absent.
            if (responseCode >= 400) {
                val responseString: String = withContext(Dispatchers.IO) {
                    urlConnection.errorStream.bufferedReader().use { it.readText() }
                }
                val responseJsonObject = JSONObject(responseString)
                val message = if (responseJsonObject.has("message")) responseJsonObject.getString("message") else ""
                val errorCode = if (responseJsonObject.has("errorCode")) responseJsonObject.getString("errorCode") else ""
                val errorDetails = if (responseJsonObject.has("errorDetails")) responseJsonObject["errorDetails"] else ""

                Log.d("i.m", "Request to $ipLocationUrl got status $responseCode with message $message" +
                            "\nerrorCode=$errorCode" +
                            "\nerrorDetails=$errorDetails")
                throw Exception(message)
            }

            val responseString: String = withContext(Dispatchers.IO) {
                urlConnection.inputStream.bufferedReader().use { it.readText() }
            }

            val responseJsonObject = JSONObject(responseString)
            val locationFromIp = Location(LocationManager.GPS_PROVIDER)
            // getDouble throws when longitude or latitude is missing or not numeric, and that also
            // ends in false.
            locationFromIp.longitude = responseJsonObject.getDouble("longitude")
            locationFromIp.latitude = responseJsonObject.getDouble("latitude")

            // distance in meters between the device location and the IP-based location
            val distance = location.distanceTo(locationFromIp)
            // The threshold is 20,000 m. A fix 25 km from the IP position returns true, and one
            // 19.9 km away returns false.
            if (distance >= 20000) {
                return true
            }
        } catch (e: Exception) {
            // Every exception, whether from the network, the HTTP status or the JSON parsing, is
            // logged and treated as not far.
            e.printStackTrace()
            Log.e("i.m", e.toString())
        }
        return false
    }
}
