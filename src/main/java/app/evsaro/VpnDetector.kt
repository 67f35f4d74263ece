package app.evsaro

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object VpnDetector {
    /**
     * Checks if a VPN network transport is currently active on the device.
     *
     * @param context The application context used to access the connectivity service.
     * @return `true` if an active VPN network is detected, `false` otherwise.
     */
    fun isVpnActive(context: Context): Boolean {
        // A missing connectivity service or missing active network is reported as no VPN. Only the
        // active network's transports are examined.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false;
        val activeNetworkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false;
        return activeNetworkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
