/*
 * Carries one device's environment risk flags, each a nullable Boolean, alongside the device id.
 */
package app.device

data class DeviceRisksIndicator(
    val deviceId: String,
    val isEmulator: Boolean?,
    val isRooted: Boolean?,
    val hookDetected: Boolean?,
    val debuggerDetected: Boolean?,
    val fakeGpsDetected: Boolean?,
    val customRomDetected: Boolean?,
    val vpnDetected: Boolean?,
)
