package audit.collector

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import kotlin.jvm.internal.Ref

/** Stores the WifiInfo carried by the capabilities of a Wi-Fi network. */
class WifiInfoCallback(private val ref: Ref.ObjectRef<WifiInfo>) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        (networkCapabilities.transportInfo as? WifiInfo)?.let { ref.element = it }
    }
}
