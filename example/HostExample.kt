// The host example: does a host app's part (permissions, a few platform readings) and calls the
// library as an app would, against the running scoring backend stand-in (see README).
// Robolectric is the Android host here; this class is not part of the default test run.
package example

import android.Manifest
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.BatteryManager
import com.uisys.android_acl_scoring.ACLScoringService
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HostExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD))
        val now = System.currentTimeMillis()
        shadowOf(app.getSystemService(UsageStatsManager::class.java)).apply {
            addEvent("com.example.casino", now - 900_000, UsageEvents.Event.ACTIVITY_RESUMED)
            addEvent("com.example.casino", now - 300_000, UsageEvents.Event.ACTIVITY_PAUSED)
        }
        val endpoint = System.getProperty("backend", "http://127.0.0.1:8787")

        // Play services answers on the main looper, so the library is called from a worker.
        val result = Executors.newSingleThreadExecutor().submit<Boolean> {
            runBlocking {
                ACLScoringService.init(app, endpoint, "demo-key", "demo-secret")
                println("configuration: ${ACLScoringService.appConfig}")
                repeat(3) { ACLScoringService.audit(app) }
                ACLScoringService.sync(app)
            }
        }
        while (!result.isDone) ShadowLooper.idleMainLooper()
        println("sync answered: ${result.get()}, last sync: ${ACLScoringService.appConfig?.lastSync}")
    }
}
