/*
 * Builds one NetworkAuditEntity snapshot of the active network: link bandwidth from its
 * capabilities, total traffic from TrafficStats, the transport type, and the Wi-Fi SSID. The SSID
 * is read on the IO dispatcher. On API 31 and above, it waits up to about four seconds for a Wi-Fi
 * NetworkCallback; below that, it reads WifiManager directly. Any failure while reading the SSID
 * yields null instead of an exception.
 */
package audit.collector

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.TrafficStats
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import audit.NetworkAuditEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class NetworkStatsReader {

    suspend fun collectNetworkInfo(context: Context): NetworkAuditEntity {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

        // Velocidades (kbps a Mbps)
        val downSpeed = (capabilities?.linkDownstreamBandwidthKbps ?: 0) / 1000f
        val upSpeed = (capabilities?.linkUpstreamBandwidthKbps ?: 0) / 1000f

        // Consumo de Datos (bytes a KB)
        val totalRx = TrafficStats.getTotalRxBytes() / (1024f)
        val totalTx = TrafficStats.getTotalTxBytes() / (1024f)

        // Each flag is false when capabilities is null, because comparing with true turns a null
        // Boolean into false.
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val isCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
        val isEthernet = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

        @Suppress("DEPRECATION")
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // En Android 12+ (API 31+) el SSID se lee del WifiInfo recibido por un NetworkCallback con TRANSPORT_WIFI
        val wifiSsid: String? = withContext(Job() + Dispatchers.IO) {
            try {
                // SDK_INT above R means API 31 or later.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // wifiInfoRef is handed to WifiInfoCallback, and the loop below only polls its
                    // element to see whether it has been filled.
                    val wifiInfoRef = Ref.ObjectRef<WifiInfo>()

                    val wifiInfoCallback = WifiInfoCallback(wifiInfoRef)

                    connectivityManager.registerNetworkCallback(
                        NetworkRequest.Builder()
                            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                            .build(),
                        wifiInfoCallback
                    )

                    // Runs at most four times (3, 2, 1, 0), sleeping one second after each miss,
                    // so the wait before giving up is about four seconds.
                    for (i in 3 downTo 0) {
                        if (wifiInfoRef.element != null) break
                        Thread.sleep(1000)
                    }
                    // Unregistering once the wait ends stops later network changes from reaching
                    // the callback.
                    connectivityManager.unregisterNetworkCallback(wifiInfoCallback)

                    // Surrounding quotes are stripped, so "\"Home\"" becomes Home. A null element
                    // gives a null SSID.
                    return@withContext wifiInfoRef.element?.ssid
                        ?.removeSurrounding("\"")
                } else {
                    // Below API 31, the SSID is read only while Wi-Fi is enabled; otherwise the
                    // code falls through to null.
                    if (wifiManager.isWifiEnabled) {
                        return@withContext wifiManager.connectionInfo.ssid
                            .removeSurrounding("\"")
                    }
                }
                return@withContext null
            } catch (unexpected: Throwable) {
                return@withContext null
            }
        }

        return NetworkAuditEntity(
            totalDownload = totalRx,
            totalUpload = totalTx,
            downloadSpeed = downSpeed,
            uploadSpeed = upSpeed,
            isWifi = isWifi,
            isCellular = isCellular,
            isEthernet = isEthernet,
            wifiSsid = wifiSsid
        )
    }
}
