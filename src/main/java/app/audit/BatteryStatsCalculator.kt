package app.audit

import app.session.BatteryIndicator
import app.session.BatterySession
import app.util.StatsUtils
import audit.BatteryAuditEntity
import audit.repository.BatteryAuditRepository
import java.time.temporal.ChronoUnit

/**
 * Holds no state between calls, since everything is local to computeBatteryStats.
 */
class BatteryStatsCalculator {

    /**
     * Builds one BatteryIndicator from every stored audit record. With no records, counts are zero
     * and every average, ratio and rate is null.
     */
    suspend fun computeBatteryStats(
        repository: BatteryAuditRepository,
        deviceId: String
    ): BatteryIndicator {
        // All audit records ordered by creation time.
        val batteryAudit = repository.batteryAuditDao.getAllBatteryRecords()

        // Split the records into consecutive charging and discharging sessions.
        var batterySession: BatterySession? = null
        val chargeSessionList = mutableListOf<BatterySession>()
        val dischargeSessionList = mutableListOf<BatterySession>()
        var fullCount = 0

        for (i in batteryAudit.indices) {
            val batteryAuditEntity = batteryAudit[i]

            // A new session starts whenever isCharging differs from the previous record, so this
            // relies on the records coming back in creation order. Out-of-order records would
            // split sessions wrongly and give negative ChronoUnit intervals.
            if (i == 0 || batteryAuditEntity.isCharging != batteryAudit[i - 1].isCharging) {
                // The previous session is flushed with the fullCount it collected before fullCount
                // is reset below. Swapping these steps would always judge a session with the next
                // session's count.
                batterySession?.apply {
                    // compute overcharging session
                    isOverchargingSession = fullCount > 1

                    this.isChargingSession.let {
                        if (it) chargeSessionList.add(this)
                        else dischargeSessionList.add(this)
                    }
                }
                batterySession = BatterySession(
                    isCharging = batteryAuditEntity.isCharging,
                    auditRecords = mutableListOf<BatteryAuditEntity>().apply {
                        add(batteryAuditEntity)
                    }
                )
                fullCount = 0
            } else {
                // At i > 0 a session always exists from the i == 0 branch, so this append is never
                // skipped.
                batterySession?.auditRecords?.apply {
                    add(batteryAuditEntity)
                }
            }

            // This runs after the boundary branch, so a new session's first record counts toward
            // that session's fullCount. A session is overcharging only with at least two charging
            // records at 100 or more.
            if (batteryAuditEntity.isCharging && batteryAuditEntity.percentage >= 100.toFloat()) {
                fullCount++
            }
        }
        // The loop closes a session only when the next one begins, so the last session is flushed
        // here. With no records, batterySession stays null and both lists stay empty.
        batterySession?.apply {
            // compute overcharging session
            isOverchargingSession = fullCount > 1

            this.isChargingSession.let {
                if (it) chargeSessionList.add(this)
                else dischargeSessionList.add(this)
            }
        }

        var totalChargingSessionsX: Int
        var ratioOfOvernightChargingSessions: Float?

        // To get Average Percentage at the time when phone was plugged out.
        var avgEndingChargingLevel: Float? = null

        // To get discharging over hour in a day
        val totalTimeDiffAtHourXInMin = mutableMapOf<Int, Float>()
        val totalPercentageDiffAtHourX = mutableMapOf<Int, Float>()

        val totalTimeDiffAtWeekDayXInMin = mutableMapOf<Int, Float>()

        val totalPercentageDiffAtWeekDayX = mutableMapOf<Int, Float>()
        val totalTimeDiffAtTimeOfDayInMin = mutableMapOf<Int, Float>()
        val totalPercentageDiffAtTimeOfDay = mutableMapOf<Int, Float>()

        val dischargeRatePerMinAtHourX = mutableMapOf<Int, Float>()
        val dischargeRatePerMinAtWeekDayX = mutableMapOf<Int, Float>()
        val dischargeRatePerMinAtTimeOfDate = mutableMapOf<Int, Float>()

        var totalOvercharingDuration = 0F

        // To get count at each hour when starting a charging session
        val totalStartHour = mutableMapOf<Int, Int>()
        val totalEndingHour = mutableMapOf<Int, Int>()
        var startHour: Int
        var endHour: Int
        var earlyMorningSessionCount = 0
        var totalSessionDurationInMin = 0F
        var statisticsSessionCount = 0
        var endingSessionCount = 0

        var firstAuditRecord: BatteryAuditEntity
        var lastAuditRecord: BatteryAuditEntity
        var overchargeSessionsCount: Int = 0
        var startingAvgChargePercentage = 0F
        var endingAvgChargePercentage = 0F


        for (session: BatterySession in chargeSessionList) {

            if (session.isOverchargingSession) {
                overchargeSessionsCount++

                for (i in (session.auditRecords.size - 1) downTo 1) {
                    val endTime = session.auditRecords[i]
                    val startTime = session.auditRecords[i - 1]

                    if (endTime.percentage >= 100 && startTime.percentage >= 100) {
                        val secondsDiff =
                            ChronoUnit.SECONDS.between(startTime.createdAt, endTime.createdAt)
                        // Dividing as Float keeps fractional minutes, so 90 seconds adds 1.5.
                        totalOvercharingDuration += secondsDiff.toFloat().div(60)
                    }
                }
            }


            firstAuditRecord = session.auditRecords.first()
            lastAuditRecord = session.auditRecords.last()
            startHour = firstAuditRecord.createdAt.hour
            endHour = lastAuditRecord.createdAt.hour

            // For early morning count and session duration.
            if (startHour in 0..5 || endHour in 0..5) earlyMorningSessionCount++
            val sessionMinuteDiff =
                ChronoUnit.SECONDS.between(firstAuditRecord.createdAt, lastAuditRecord.createdAt) / 60
            totalSessionDurationInMin += sessionMinuteDiff
            if (totalSessionDurationInMin > 0) statisticsSessionCount++

            // To get starting avg percentage
            startingAvgChargePercentage += firstAuditRecord.percentage

            // To get count for starting charging session times
            totalStartHour[startHour] = totalStartHour.getOrDefault(startHour, 0) + 1


            //To get count for ending charging hour info
            if (session.auditRecords.size > 1) {
                endHour = lastAuditRecord.createdAt.hour
                endingSessionCount++
                endingAvgChargePercentage += lastAuditRecord.percentage
                totalEndingHour[endHour] = totalEndingHour.getOrDefault(endHour, 0) + 1
            }
        }

        // To get discharging info over hour
        for (session: BatterySession in dischargeSessionList) {
            // Each pair of consecutive records is one interval, booked to the hour, slot and
            // weekday of the later record. A single-record session adds nothing. The percentage
            // difference is end minus start, so draining gives negative values and negative rates.
            // For example, 80 at 9:50 and 78 at 10:10 add 20 min and -2 to hour 10, a rate of -0.1
            // per minute.
            for (i in (session.auditRecords.size - 1) downTo 1) {
                val endTime = session.auditRecords[i]
                val startTime = session.auditRecords[i - 1]

                val secondsDiff =
                    ChronoUnit.SECONDS.between(startTime.createdAt, endTime.createdAt)

                var hour: Int
                var timeSlot: Int

                var dayOfWeek: Int
                var batteryPercentageDiff: Float

                hour = endTime.createdAt.hour
                // DayOfWeek ordinal runs from Monday = 0 to Sunday = 6, which matches the weekday
                // mapping in the constructor.
                dayOfWeek = endTime.createdAt.dayOfWeek.ordinal
                batteryPercentageDiff = endTime.percentage.toFloat() - startTime.percentage

                totalTimeDiffAtHourXInMin[hour] =
                    totalTimeDiffAtHourXInMin.getOrDefault(hour, 0F)
                        .plus(secondsDiff.toFloat().div(60))

                totalPercentageDiffAtHourX[hour] =
                    totalPercentageDiffAtHourX.getOrDefault(hour, 0F)
                        .plus(batteryPercentageDiff)

                // Only slots 0 to 8 are copied out later. A slot outside that range is accumulated
                // but never reported.
                timeSlot = StatsUtils.toTimeSlot(hour)

                totalTimeDiffAtTimeOfDayInMin[timeSlot] =
                    totalTimeDiffAtTimeOfDayInMin.getOrDefault(timeSlot, 0F)
                        .plus(secondsDiff.toFloat().div(60))

                totalPercentageDiffAtTimeOfDay[timeSlot] =
                    totalPercentageDiffAtTimeOfDay.getOrDefault(timeSlot, 0F)
                        .plus(batteryPercentageDiff)

                totalTimeDiffAtWeekDayXInMin[dayOfWeek] =
                    totalTimeDiffAtWeekDayXInMin.getOrDefault(dayOfWeek, 0F)
                        .plus(secondsDiff.toFloat().div(60))

                totalPercentageDiffAtWeekDayX[dayOfWeek] =
                    totalPercentageDiffAtWeekDayX.getOrDefault(dayOfWeek, 0F)
                        .plus(batteryPercentageDiff)
            }

        }

        // discharge rate by time slot
        totalTimeDiffAtTimeOfDayInMin.forEach {
            val denominatorValue = it.value

            // Keys with zero total minutes are skipped to avoid dividing by zero. They stay absent
            // and come out as null.
            if (denominatorValue > 0) {
                dischargeRatePerMinAtTimeOfDate[it.key] = totalPercentageDiffAtTimeOfDay
                    .getOrDefault(it.key, 0F)
                    .div(denominatorValue)
            }
        }
        // discharge rate by hour
        totalTimeDiffAtHourXInMin.forEach {
            val denominatorValue = it.value

            if (denominatorValue > 0) {
                dischargeRatePerMinAtHourX[it.key] = totalPercentageDiffAtHourX.getOrDefault(
                    it.key,
                    0F
                ).div(denominatorValue)
            }
        }
        // discharge rate by week day
        totalTimeDiffAtWeekDayXInMin.forEach {
            val denominatorValue = it.value

            if (denominatorValue > 0) {
                dischargeRatePerMinAtWeekDayX[it.key] = totalPercentageDiffAtWeekDayX
                    .getOrDefault(it.key, 0F)
                    .div(denominatorValue)
            }
        }

        // This averages over every charging session, single-record ones included. It is null when
        // there are none.
        var avgStartingChargeLevel: Float? =
            if (chargeSessionList.isNotEmpty()) startingAvgChargePercentage.div(
                chargeSessionList.size
            ) else null
        var avgSessionDurationMin: Float? =
            if (statisticsSessionCount != 0) totalSessionDurationInMin.div(
                statisticsSessionCount
            ) else null
        // Average number of charging sessions per day they started on.
        val avgSessionsPerDay = chargeSessionList
            .groupBy { it.auditRecords.first().createdAt.toLocalDate() }
            .map { it.value.size }
            .let { counts ->
                if (counts.isEmpty()) null else counts.sum().toFloat().div(counts.size)
            }

        // These are fractions of all charging sessions, from 0 to 1. For example, 3 of 10 sessions
        // starting at hour 22 give 0.3. totalStartHour only has entries when chargeSessionList is
        // non-empty, and hours with no starts stay absent.
        val percentageAtStartingSessionX = totalStartHour.mapValues { (_, count) ->
            if (chargeSessionList.isEmpty()) null
            else count.toFloat().div(chargeSessionList.size)
        }
        // The denominator counts only multi-record sessions, matching the sessions counted into
        // totalEndingHour.
        val percentageAtEndingChargeSessionX = totalEndingHour.mapValues { (_, count) ->
            if (endingSessionCount == 0) null
            else count.toFloat().div(endingSessionCount)
        }
        totalChargingSessionsX = chargeSessionList.size
        val totalChargingSessionsY = chargeSessionList.size
        val overchargingSessions = overchargeSessionsCount
        val percentageOfOverchargeSessions =
            if (chargeSessionList.isNotEmpty()) overchargeSessionsCount.toFloat()
                .div(chargeSessionList.size) else null
        // This is the total overcharging minutes summed over all overcharging sessions. It is
        // passed on without dividing by any count.
        val avgOvercharingDurationMin = totalOvercharingDuration
        // A session counts here if it starts or ends between hours 0 and 5.
        ratioOfOvernightChargingSessions =
            if (chargeSessionList.isNotEmpty()) {
                earlyMorningSessionCount.toFloat().div(chargeSessionList.size)
            } else null
        // This is null when no charging session has more than one record.
        avgEndingChargingLevel =
            if (endingSessionCount == 0) null else endingAvgChargePercentage.div(
                endingSessionCount
            )

        // These maps are filled for every index the constructor reads, so a missing hour, slot or
        // day becomes an explicit null.
        val dischargeRateTimeOfDayAverage = mutableMapOf<Int?, Float?>()
        val percentageAtStartingHourX = mutableMapOf<Int?, Float?>()
        val percentageAtEndingHourX = mutableMapOf<Int?, Float?>()
        val dischargeRateHourAverage = mutableMapOf<Int?, Float?>()
        val dischargeRateWeekDayAverage = mutableMapOf<Int?, Float?>()


// filling time of day wise discharge
        for (i in 0..8) {
            dischargeRateTimeOfDayAverage[i] = dischargeRatePerMinAtTimeOfDate[i]
        }
// filling hour wise discharge
        for (i in 0..23) {
            dischargeRateHourAverage[i] = dischargeRatePerMinAtHourX[i]
        }

// filling week day wise discharge
        for (i in 0..6) {
            dischargeRateWeekDayAverage[i] = dischargeRatePerMinAtWeekDayX[i]
        }

// filling starting hour wise session ratio
        for (i in 0..23) {
            percentageAtStartingHourX[i] = percentageAtStartingSessionX[i]

        }


// filling ending hour wise session ratio
        for (i in 0..23) {
            percentageAtEndingHourX[i] = percentageAtEndingChargeSessionX[i]
        }

        // The chargingSessionsCount time-slot fields receive per-minute discharge rates. The
        // startingSessionCount and endingSessionCount fields receive fractions of sessions, not
        // counts.
        val defaultBatteryIndicator = BatteryIndicator(
            totalChargingSessionsX = totalChargingSessionsX,
            totalEarlyMorningSessions = earlyMorningSessionCount,
            ratioOfOvernightChargingSessions = ratioOfOvernightChargingSessions,
            avgEndingChargingLevel = avgEndingChargingLevel,
            deviceId = deviceId,
            chargingSessionsCountAtTimeSlotZero = dischargeRateTimeOfDayAverage[0],
            chargingSessionsCountBWMidNightAndAM = dischargeRateTimeOfDayAverage[1],
            chargingSessionsCountBWAMAndNoon = dischargeRateTimeOfDayAverage[2],
            chargingSessionsCountBWNoonAndPM = dischargeRateTimeOfDayAverage[3],
            chargingSessionsCountBWPMAndEvening = dischargeRateTimeOfDayAverage[4],
            chargingSessionsCountBWEveningAndMidnight = dischargeRateTimeOfDayAverage[5],
            chargingSessionsCountAtTimeSlotSix = dischargeRateTimeOfDayAverage[6],
            chargingSessionsCountAtTimeSlotSeven = dischargeRateTimeOfDayAverage[7],
            chargingSessionsCountAtTimeSlotEight = dischargeRateTimeOfDayAverage[8],
            totalChargingSessionsY = totalChargingSessionsY,
            overChargingSessions = overchargingSessions,
            percentageOfOverchargeSessions = percentageOfOverchargeSessions,
            avgOvercharingDurationMin = avgOvercharingDurationMin,
            avgStartingChargeLevel = avgStartingChargeLevel,
            avgSessionDurationMin = avgSessionDurationMin,
            avgSessionsPerDay = avgSessionsPerDay,
            startingSessionCountAtTwelveAM = percentageAtStartingHourX[0],
            startingSessionCountAtOneAM = percentageAtStartingHourX[1],
            startingSessionCountAtTwoAM = percentageAtStartingHourX[2],
            startingSessionCountAtThreeAM = percentageAtStartingHourX[3],
            startingSessionCountAtFourAM = percentageAtStartingHourX[4],
            startingSessionCountAtFiveAM = percentageAtStartingHourX[5],
            startingSessionCountAtSixAM = percentageAtStartingHourX[6],
            startingSessionCountAtSevenAM = percentageAtStartingHourX[7],
            startingSessionCountAtEightAM = percentageAtStartingHourX[8],
            startingSessionCountAtNineAM = percentageAtStartingHourX[9],
            startingSessionCountAtTenAM = percentageAtStartingHourX[10],
            startingSessionCountAtElevenAM = percentageAtStartingHourX[11],
            startingSessionCountAtTwelvePM = percentageAtStartingHourX[12],
            startingSessionCountAtOnePM = percentageAtStartingHourX[13],
            startingSessionCountAtTwoPM = percentageAtStartingHourX[14],
            startingSessionCountAtThreePM = percentageAtStartingHourX[15],
            startingSessionCountAtFourPM = percentageAtStartingHourX[16],
            startingSessionCountAtFivePM = percentageAtStartingHourX[17],
            startingSessionCountAtSixPM = percentageAtStartingHourX[18],
            startingSessionCountAtSevenPM = percentageAtStartingHourX[19],
            startingSessionCountAtEightPM = percentageAtStartingHourX[20],
            startingSessionCountAtNinePM = percentageAtStartingHourX[21],
            startingSessionCountAtTenPM = percentageAtStartingHourX[22],
            startingSessionCountAtElevenPM = percentageAtStartingHourX[23],
            dischargeRateAtTwelveAM = dischargeRateHourAverage[0],
            dischargeRateAtOneAM = dischargeRateHourAverage[1],
            dischargeRateAtTwoAM = dischargeRateHourAverage[2],
            dischargeRateAtThreeAM = dischargeRateHourAverage[3],
            dischargeRateAtFourAM = dischargeRateHourAverage[4],
            dischargeRateAtFiveAM = dischargeRateHourAverage[5],
            dischargeRateAtSixAM = dischargeRateHourAverage[6],
            dischargeRateAtSevenAM = dischargeRateHourAverage[7],
            dischargeRateAtEightAM = dischargeRateHourAverage[8],
            dischargeRateAtNineAM = dischargeRateHourAverage[9],
            dischargeRateAtTenAM = dischargeRateHourAverage[10],
            dischargeRateAtElevenAM = dischargeRateHourAverage[11],
            dischargeRateAtTwelvePM = dischargeRateHourAverage[12],
            dischargeRateAtOnePM = dischargeRateHourAverage[13],
            dischargeRateAtTwoPM = dischargeRateHourAverage[14],
            dischargeRateAtThreePM = dischargeRateHourAverage[15],
            dischargeRateAtFourPM = dischargeRateHourAverage[16],
            dischargeRateAtFivePM = dischargeRateHourAverage[17],
            dischargeRateAtSixPM = dischargeRateHourAverage[18],
            dischargeRateAtSevenPM = dischargeRateHourAverage[19],
            dischargeRateAtEightPM = dischargeRateHourAverage[20],
            dischargeRateAtNinePM = dischargeRateHourAverage[21],
            dischargeRateAtTenPM = dischargeRateHourAverage[22],
            dischargeRateAtElevenPM = dischargeRateHourAverage[23],
            dischargeRateOnMonday = dischargeRateWeekDayAverage[0],
            dischargeRateOnTuesday = dischargeRateWeekDayAverage[1],
            dischargeRateOnWednesday = dischargeRateWeekDayAverage[2],
            dischargeRateOnThursday = dischargeRateWeekDayAverage[3],
            dischargeRateOnFriday = dischargeRateWeekDayAverage[4],
            dischargeRateOnSaturday = dischargeRateWeekDayAverage[5],
            dischargeRateOnSunday = dischargeRateWeekDayAverage[6],
            endingSessionCountAtTwelveAM = percentageAtEndingHourX[0],
            endingSessionCountAtOneAM = percentageAtEndingHourX[1],
            endingSessionCountAtTwoAM = percentageAtEndingHourX[2],
            endingSessionCountAtThreeAM = percentageAtEndingHourX[3],
            endingSessionCountAtFourAM = percentageAtEndingHourX[4],
            endingSessionCountAtFiveAM = percentageAtEndingHourX[5],
            endingSessionCountAtSixAM = percentageAtEndingHourX[6],
            endingSessionCountAtSevenAM = percentageAtEndingHourX[7],
            endingSessionCountAtEightAM = percentageAtEndingHourX[8],
            endingSessionCountAtNineAM = percentageAtEndingHourX[9],
            endingSessionCountAtTenAM = percentageAtEndingHourX[10],
            endingSessionCountAtElevenAM = percentageAtEndingHourX[11],
            endingSessionCountAtTwelvePM = percentageAtEndingHourX[12],
            endingSessionCountAtOnePM = percentageAtEndingHourX[13],
            endingSessionCountAtTwoPM = percentageAtEndingHourX[14],
            endingSessionCountAtThreePM = percentageAtEndingHourX[15],
            endingSessionCountAtFourPM = percentageAtEndingHourX[16],
            endingSessionCountAtFivePM = percentageAtEndingHourX[17],
            endingSessionCountAtSixPM = percentageAtEndingHourX[18],
            endingSessionCountAtSevenPM = percentageAtEndingHourX[19],
            endingSessionCountAtEightPM = percentageAtEndingHourX[20],
            endingSessionCountAtNinePM = percentageAtEndingHourX[21],
            endingSessionCountAtTenPM = percentageAtEndingHourX[22],
            endingSessionCountAtElevenPM = percentageAtEndingHourX[23]
        )

        return defaultBatteryIndicator
    }
}
