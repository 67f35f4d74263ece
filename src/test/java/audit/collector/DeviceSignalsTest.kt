package audit.collector

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import app.evsaro.LocationSpoofDetector
import app.evsaro.RootChecker
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers
import stubs.ScoringBackendStub
import testing.onWorker

@RunWith(RobolectricTestRunner::class)
class DeviceSignalsTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = ScoringBackendStub.fromFile().start()
        LocationSpoofDetector.ipLocationUrl = "http://127.0.0.1:${server.address.port}/api/json"
    }

    @After
    fun tearDown() = server.stop(0)

    private fun fix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    private fun addSensor() {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensor).setName("BMI160 Accelerometer")
        ReflectionHelpers.setField(sensor, "mVendor", "Bosch")
        shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(sensor)
    }

    @Test
    fun collectSignalsTurnsEachSignalOnFromWhatTheDeviceShows() {
        addSensor()
        val deviceId = DeviceInfoCollector.buildDeviceId(context)
        val clean = onWorker { DeviceInfoCollector.collectSignals(context, deviceId) }
        assertEquals(deviceId, clean.deviceId)
        assertEquals(false, clean.isEmulator)
        assertEquals(false, clean.vpnDetected)
        assertEquals(false, clean.isRooted)
        assertEquals(false, clean.fakeGpsDetected)

        shadowOf(context.getSystemService(SensorManager::class.java)).removeSensor(
            context.getSystemService(SensorManager::class.java)!!.getSensorList(Sensor.TYPE_ALL).single()
        )
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, vpn)
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.topjohnwu.magisk" })
        Settings.Secure.putInt(context.contentResolver, "mock_location", 1)

        val risky = onWorker { DeviceInfoCollector.collectSignals(context, deviceId) }
        assertEquals(true, risky.isEmulator)
        assertEquals(true, risky.vpnDetected)
        assertEquals(true, risky.isRooted)
        assertEquals(true, risky.customRomDetected)
        assertEquals(true, risky.fakeGpsDetected)
    }

    @Test
    fun aFixIsFarFromTheIpLocationFrom20Km() = runBlocking {
        assertFalse(LocationSpoofDetector.isFarFromIpLocation(fix(19.4326, -99.1332)))
        assertFalse(LocationSpoofDetector.isFarFromIpLocation(fix(19.5926, -99.1332))) // about 17.7 km
        assertTrue(LocationSpoofDetector.isFarFromIpLocation(fix(19.6326, -99.1332))) // about 22 km
        assertFalse(LocationSpoofDetector.isFarFromIpLocation(null))
    }

    @Test
    fun anErrorAnswerFromTheIpLocationServiceCountsAsNotFar() = runBlocking {
        LocationSpoofDetector.ipLocationUrl = "http://127.0.0.1:${server.address.port}/unknown"
        assertFalse(LocationSpoofDetector.isFarFromIpLocation(fix(0.0, 0.0)))
    }

    @Test
    fun aFailedLocationTaskGivesNoFixInsteadOfAnException() {
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        assertFalse(onWorker { LocationSpoofDetector.isLocationMocked(context) })
    }

    @Test
    fun aPositiveFirstRootCheckShortCircuitsTheRest() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "eu.chainfire.supersu" })
        assertTrue(onWorker { RootChecker.isRooted(context) })
    }
}
