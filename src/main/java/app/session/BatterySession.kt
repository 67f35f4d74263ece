package app.session

import audit.BatteryAuditEntity

internal data class BatterySession(
    val isChargingSession: Boolean,
    val auditRecords: ArrayList<BatteryAuditEntity>
) {
    // if isChargingSession is true, then this will be true if the device is overcharging
    var isOverchargingSession = false

    // isOverchargingSession is not a constructor property, so it is added here by hand
    override fun toString(): String =
        "BatterySession(isChargingSession=$isChargingSession, isOverchargingSession=$isOverchargingSession, auditRecords=$auditRecords)"

    /**
     * isOverchargingSession is mutable and part of the hash, so set it before storing the session
     * in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = isChargingSession.hashCode()
        result = result * 31 + isOverchargingSession.hashCode()
        return result * 31 + auditRecords.hashCode()
    }

    /**
     * Compares the same three fields as hashCode; the generated equals would skip
     * isOverchargingSession.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatterySession) return false
        if (isChargingSession != other.isChargingSession) return false
        if (isOverchargingSession != other.isOverchargingSession) return false
        if (auditRecords != other.auditRecords) return false
        return true
    }
}
