/*
 * Reads every battery audit record from the repository's DAO and splits it into runs of
 * consecutive records that share the same charging flag. Each run becomes a charging or a
 * discharging BatterySession. Charging sessions are then summarised: how many there are, how many
 * overcharged and for how long, average start and end levels, how long they last, how many fall in
 * the early hours, how many start each day, and which hours they start and end in. Discharging
 * sessions are turned into percentage-change-per-minute rates by hour, weekday and StatsUtils time
 * slot. All results are packed into one BatteryIndicator tagged with deviceId, with null wherever
 * a ratio had no denominator.
 */
package app.audit

import app.session.BatteryIndicator
import app.session.BatterySession
import app.util.StatsUtils
import audit.BatteryAuditEntity
import audit.repository.BatteryAuditRepository
import java.time.temporal.ChronoUnit

/**
 * Holds no state, so each call rebuilds every statistic from the repository's full record list.
 */
class BatteryStatsCalculator {

    /**
     * The method only reads from the repository, and deviceId is copied into the result unchanged.
     * With no records, both session lists stay empty: counts come back as 0, averages and ratios
     * as null, and every hour, weekday and slot field as null.
     */
    suspend fun computeBatteryStats(
        repository: BatteryAuditRepository,
        deviceId: String
    ): BatteryIndicator {
        // All audit records ordered by creation time.
        val batteryAudit = repository.batteryAuditDao.getAllBatteryRecords()

        // Split the records into consecutive charging and discharging sessions.
        var batterySession: BatterySession? = null
        // Filled only when a session is closed, so a session appears here once its last record has
        // been seen.
        val chargeSessionList = mutableListOf<BatterySession>()
        val dischargeSessionList = mutableListOf<BatterySession>()
        // Counts charging records at 100% or more in the session being built. It is reset whenever
        // a new session begins, so it never carries across sessions.
        var fullCount = 0

        // Relies on the records being in creation order. Otherwise "consecutive" runs and the time
        // gaps between neighbours lose their meaning.
        for (i in batteryAudit.indices) {
            val batteryAuditEntity = batteryAudit[i]

            // A new session begins at the first record or whenever isCharging flips. For example,
            // flags T,T,F,F,T give the sessions [T,T], [F,F] and [T].
            if (i == 0 || batteryAuditEntity.isCharging != batteryAudit[i - 1].isCharging) {
                // Closes the previous session before replacing it. It is null only on the first
                // record, so nothing is closed then.
                batterySession?.apply {
                    // compute overcharging session
                    isOverchargingSession = fullCount > 1

                    // Charging sessions go to chargeSessionList and discharging ones to
                    // dischargeSessionList.
                    this.isChargingSession.let {
                        if (it) chargeSessionList.add(this)
                        else dischargeSessionList.add(this)
                    }
                }
                // Each session is created holding its first record. This is why first() and last()
                // later never see an empty list.
                batterySession = BatterySession(
                    isChargingSession = batteryAuditEntity.isCharging,
                    auditRecords = arrayListOf<BatteryAuditEntity>().apply {
                        add(batteryAuditEntity)
                    }
                )
                fullCount = 0
            } else {
                // Same charging flag as the previous record, so the record extends the open
                // session.
                batterySession?.auditRecords?.apply {
                    add(batteryAuditEntity)
                }
            }

            // Runs after the record has joined its session, so it counts toward that session.
            // Discharging records never count, even at 100%.
            if (batteryAuditEntity.isCharging && batteryAuditEntity.percentage >= 100f) {
                fullCount++
            }
        }
        // The last session is still open when the loop ends. Without this block it would be
        // dropped from both lists.
        batterySession?.apply {
            // compute overcharging session
            isOverchargingSession = fullCount > 1

            this.isChargingSession.let {
                if (it) chargeSessionList.add(this)
                else dischargeSessionList.add(this)
            }
        }

        // Assigned once near the end, from chargeSessionList.size.
        var totalChargingSessionsX: Int
        var ratioOfOvernightChargingSessions: Float?

        // To get Average Percentage at the time when phone was plugged out.
        var avgEndingChargingLevel: Float? = null

        // To get discharging over hour in a day
        val totalTimeDiffAtHourXInMin = mutableMapOf<Int, Float>()
        // Keyed by end-record hour 0–23. It holds the summed percentage change of discharge
        // intervals, which is negative while the level falls.
        val totalPercentageDiffAtHourX = mutableMapOf<Int, Float>()

        // Keyed by DayOfWeek.ordinal, so MONDAY is 0 and SUNDAY is 6.
        val totalTimeDiffAtWeekDayXInMin = mutableMapOf<Int, Float>()

        val totalPercentageDiffAtWeekDayX = mutableMapOf<Int, Float>()
        // Keyed by whatever StatsUtils.toTimeSlot returns. Only slots 0 to 8 are read at the end.
        val totalTimeDiffAtTimeOfDayInMin = mutableMapOf<Int, Float>()
        val totalPercentageDiffAtTimeOfDay = mutableMapOf<Int, Float>()

        // Percentage change per minute for each bucket, filled only where the bucket's total time
        // is positive.
        val dischargeRatePerMinAtHourX = mutableMapOf<Int, Float>()
        val dischargeRatePerMinAtWeekDayX = mutableMapOf<Int, Float>()
        val dischargeRatePerMinAtTimeOfDay = mutableMapOf<Int, Float>()

        // Total minutes spent between two consecutive records both at 100% or more, summed over
        // overcharging sessions only.
        var totalOverchargingDuration = 0F

        // To get count at each hour when starting a charging session
        val totalStartHour = mutableMapOf<Int, Int>()
        // Counts only sessions with more than one record. A one-record session has no meaningful
        // end.
        val totalEndingHour = mutableMapOf<Int, Int>()
        var startHour: Int
        var endHour: Int
        // A session counts if it starts or ends in hours 0 to 5.
        var earlyMorningSessionCount = 0
        var totalSessionDurationInMin = 0F
        // Counts sessions lasting at least one whole minute. Shorter ones add 0 to the total and
        // are left out of the divisor.
        var statisticsSessionCount = 0
        // The divisor for the average ending level and for the ending-hour fractions.
        var endingSessionCount = 0

        var firstAuditRecord: BatteryAuditEntity
        var lastAuditRecord: BatteryAuditEntity
        // Number of charging sessions whose fullCount exceeded 1.
        var overchargeSessionsCount: Int = 0
        // Summed over every charging session, including one-record sessions.
        var startingAvgChargePercentage = 0F
        // Summed only over sessions with more than one record, matching endingSessionCount.
        var endingAvgChargePercentage = 0F


        for (session: BatterySession in chargeSessionList) {

            // Set when the session was closed, so at least two records in it are at 100% or more.
            if (session.isOverchargingSession) {
                overchargeSessionsCount++

                for (i in (session.auditRecords.size - 1) downTo 1) {
                    val endRecord = session.auditRecords[i]
                    val startRecord = session.auditRecords[i - 1]

                    // Only gaps where both ends are full count. For example, full records at
                    // 10:00, 10:05 and 10:15 add 5 + 10 = 15 minutes.
                    if (endRecord.percentage >= 100 && startRecord.percentage >= 100) {
                        val secondsDiff =
                            ChronoUnit.SECONDS.between(startRecord.createdAt, endRecord.createdAt)
                        totalOverchargingDuration += secondsDiff.toFloat().div(60)
                    }
                }
            }


            // Safe because every session was created with one record.
            firstAuditRecord = session.auditRecords.first()
            lastAuditRecord = session.auditRecords.last()
            startHour = firstAuditRecord.createdAt.hour
            endHour = lastAuditRecord.createdAt.hour

            // For early morning count and session duration.
            if (startHour in 0..5 || endHour in 0..5) earlyMorningSessionCount++
            val sessionMinuteDiff =
                ChronoUnit.SECONDS.between(firstAuditRecord.createdAt, lastAuditRecord.createdAt) / 60
            // The minute difference is whole-number division, so 119 seconds counts as 1 minute
            // and 59 seconds as 0. For example, sessions of 0, 30 and 60 minutes give 90 / 2 = 45.
            totalSessionDurationInMin += sessionMinuteDiff
            if (sessionMinuteDiff > 0) statisticsSessionCount++

            // To get starting avg percentage
            startingAvgChargePercentage += firstAuditRecord.percentage

            // To get count for starting charging session times
            totalStartHour[startHour] = totalStartHour.getOrDefault(startHour, 0) + 1


            //To get count for ending charging hour info
            if (session.auditRecords.size > 1) {
                // Same value as read above, from the same last record.
                endHour = lastAuditRecord.createdAt.hour
                endingSessionCount++
                endingAvgChargePercentage += lastAuditRecord.percentage
                // Tallies the end hour only for multi-record sessions, consistent with
                // endingSessionCount.
                totalEndingHour[endHour] = totalEndingHour.getOrDefault(endHour, 0) + 1
            }
        }

        // To get discharging info over hour
        for (session: BatterySession in dischargeSessionList) {
            // Each adjacent pair inside a discharging session is one interval. Pairs that straddle
            // two sessions are never formed.
            for (i in (session.auditRecords.size - 1) downTo 1) {
                val endRecord = session.auditRecords[i]
                val startRecord = session.auditRecords[i - 1]

                // Whole seconds are kept here and converted to fractional minutes below, unlike
                // the whole-minute session durations.
                val secondsDiff =
                    ChronoUnit.SECONDS.between(startRecord.createdAt, endRecord.createdAt)

                var hour: Int
                var timeSlot: Int

                var dayOfWeek: Int
                var batteryPercentageDiff: Float

                // The whole interval is booked under the end record's hour, weekday and slot. For
                // example, 9:50 at 80% to 10:10 at 78% puts 20 minutes and −2 into hour 10.
                hour = endRecord.createdAt.hour
                dayOfWeek = endRecord.createdAt.dayOfWeek.ordinal
                // End minus start, so a falling level gives a negative value and the resulting
                // rates are negative.
                batteryPercentageDiff = endRecord.percentage - startRecord.percentage

                totalTimeDiffAtHourXInMin[hour] =
                    totalTimeDiffAtHourXInMin.getOrDefault(hour, 0F)
                        .plus(secondsDiff.toFloat().div(60))

                totalPercentageDiffAtHourX[hour] =
                    totalPercentageDiffAtHourX.getOrDefault(hour, 0F)
                        .plus(batteryPercentageDiff)

                // Slot numbering comes entirely from StatsUtils.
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
            // Buckets whose intervals add up to zero minutes are skipped. This avoids dividing by
            // zero, and those buckets become null in the result.
            val denominatorValue = it.value

            if (denominatorValue > 0) {
                // For example, −6% over 120 minutes in a slot gives −0.05 per minute.
                dischargeRatePerMinAtTimeOfDay[it.key] = totalPercentageDiffAtTimeOfDay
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

        // Divides by every charging session, matching how startingAvgChargePercentage was summed.
        // For example, starts at 20% and 40% give 30.
        var avgStartingChargeLevel: Float? =
            if (chargeSessionList.isNotEmpty()) startingAvgChargePercentage.div(
                chargeSessionList.size
            ) else null
        // Null when no charging session lasted at least one minute.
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

        // The share of all charging sessions that started in each hour. Shares across the hours
        // present sum to 1, for example 2 of 4 sessions starting at hour 22 gives 0.5.
        val percentageAtStartingSessionX = totalStartHour.mapValues { (_, count) ->
            if (chargeSessionList.isEmpty()) null
            else count.toFloat().div(chargeSessionList.size)
        }
        // Shares among multi-record sessions only. A single-record session contributes neither to
        // the numerator nor to the denominator.
        val percentageAtEndingChargeSessionX = totalEndingHour.mapValues { (_, count) ->
            if (endingSessionCount == 0) null
            else count.toFloat().div(endingSessionCount)
        }
        // Both this and totalChargingSessionsY carry the same count.
        totalChargingSessionsX = chargeSessionList.size
        val totalChargingSessionsY = chargeSessionList.size
        // For example, 1 overcharging session out of 4 gives 0.25.
        val percentageOfOverchargeSessions =
            if (chargeSessionList.isNotEmpty()) overchargeSessionsCount.toFloat()
                .div(chargeSessionList.size) else null
        // For example, 3 early-hour sessions out of 6 gives 0.5. A session counts once even if it
        // both starts and ends in hours 0 to 5.
        ratioOfOvernightChargingSessions =
            if (chargeSessionList.isNotEmpty()) {
                earlyMorningSessionCount.toFloat().div(chargeSessionList.size)
            } else null
        // Null when no charging session had more than one record.
        avgEndingChargingLevel =
            if (endingSessionCount == 0) null else endingAvgChargePercentage.div(
                endingSessionCount
            )

        // Dense copies with every expected key present. Keys missing from the sparse maps are
        // stored as null, so each BatteryIndicator field is either a value or null.
        val dischargeRateTimeOfDayAverage = mutableMapOf<Int?, Float?>()
        val percentageAtStartingHourX = mutableMapOf<Int?, Float?>()
        val percentageAtEndingHourX = mutableMapOf<Int?, Float?>()
        val dischargeRateHourAverage = mutableMapOf<Int?, Float?>()
        val dischargeRateWeekDayAverage = mutableMapOf<Int?, Float?>()


// filling time of day wise discharge
        for (i in 0..8) {
            // Indices 0 to 8 map one-to-one onto the nine named time-of-day fields in the return.
            dischargeRateTimeOfDayAverage[i] = dischargeRatePerMinAtTimeOfDay[i]
        }
// filling hour wise discharge
        for (i in 0..23) {
            // Hours with no discharge interval ending in them, or with zero total time, stay null.
            dischargeRateHourAverage[i] = dischargeRatePerMinAtHourX[i]
        }

// filling week day wise discharge
        for (i in 0..6) {
            // Index 0 is MONDAY, following the DayOfWeek.ordinal keys.
            dischargeRateWeekDayAverage[i] = dischargeRatePerMinAtWeekDayX[i]
        }

// filling starting hour wise session ratio
        for (i in 0..23) {
            // Hours in which no charging session started stay null rather than 0.
            percentageAtStartingHourX[i] = percentageAtStartingSessionX[i]

        }


// filling ending hour wise session ratio
        for (i in 0..23) {
            // Hours in which no multi-record charging session ended stay null rather than 0.
            percentageAtEndingHourX[i] = percentageAtEndingChargeSessionX[i]
        }

        // The startingChargeHour and endingChargeHour fields receive fractions of sessions, not
        // counts.
        return BatteryIndicator(
            totalChargingSessionsX = totalChargingSessionsX,
            totalEarlyMorningSessions = earlyMorningSessionCount,
            ratioOfOvernightChargingSessions = ratioOfOvernightChargingSessions,
            avgEndingChargingLevel = avgEndingChargingLevel,
            deviceId = deviceId,
            dischargeRatePerMin1EarlyMorning = dischargeRateTimeOfDayAverage[0],
            dischargeRatePerMin2Dawn = dischargeRateTimeOfDayAverage[1],
            dischargeRatePerMin3Morning = dischargeRateTimeOfDayAverage[2],
            dischargeRatePerMin4MidMorning = dischargeRateTimeOfDayAverage[3],
            dischargeRatePerMin5Noon = dischargeRateTimeOfDayAverage[4],
            dischargeRatePerMin6Afternoon = dischargeRateTimeOfDayAverage[5],
            dischargeRatePerMin7Evening = dischargeRateTimeOfDayAverage[6],
            dischargeRatePerMin8Night = dischargeRateTimeOfDayAverage[7],
            dischargeRatePerMin9MidNight = dischargeRateTimeOfDayAverage[8],
            totalChargingSessionsY = totalChargingSessionsY,
            totalOverchargeSessions = overchargeSessionsCount,
            ratioOfOverchargeSessions = percentageOfOverchargeSessions,
            totalOverchargingDuration = totalOverchargingDuration,
            avgStartingChargingLevel = avgStartingChargeLevel,
            averageChargingDuration = avgSessionDurationMin,
            avgFreqOfChargesDaily = avgSessionsPerDay,
            startingChargeHour0 = percentageAtStartingHourX[0],
            startingChargeHour1 = percentageAtStartingHourX[1],
            startingChargeHour2 = percentageAtStartingHourX[2],
            startingChargeHour3 = percentageAtStartingHourX[3],
            startingChargeHour4 = percentageAtStartingHourX[4],
            startingChargeHour5 = percentageAtStartingHourX[5],
            startingChargeHour6 = percentageAtStartingHourX[6],
            startingChargeHour7 = percentageAtStartingHourX[7],
            startingChargeHour8 = percentageAtStartingHourX[8],
            startingChargeHour9 = percentageAtStartingHourX[9],
            startingChargeHour10 = percentageAtStartingHourX[10],
            startingChargeHour11 = percentageAtStartingHourX[11],
            startingChargeHour12 = percentageAtStartingHourX[12],
            startingChargeHour13 = percentageAtStartingHourX[13],
            startingChargeHour14 = percentageAtStartingHourX[14],
            startingChargeHour15 = percentageAtStartingHourX[15],
            startingChargeHour16 = percentageAtStartingHourX[16],
            startingChargeHour17 = percentageAtStartingHourX[17],
            startingChargeHour18 = percentageAtStartingHourX[18],
            startingChargeHour19 = percentageAtStartingHourX[19],
            startingChargeHour20 = percentageAtStartingHourX[20],
            startingChargeHour21 = percentageAtStartingHourX[21],
            startingChargeHour22 = percentageAtStartingHourX[22],
            startingChargeHour23 = percentageAtStartingHourX[23],
            dischargeRatePerMinAtHour0 = dischargeRateHourAverage[0],
            dischargeRatePerMinAtHour1 = dischargeRateHourAverage[1],
            dischargeRatePerMinAtHour2 = dischargeRateHourAverage[2],
            dischargeRatePerMinAtHour3 = dischargeRateHourAverage[3],
            dischargeRatePerMinAtHour4 = dischargeRateHourAverage[4],
            dischargeRatePerMinAtHour5 = dischargeRateHourAverage[5],
            dischargeRatePerMinAtHour6 = dischargeRateHourAverage[6],
            dischargeRatePerMinAtHour7 = dischargeRateHourAverage[7],
            dischargeRatePerMinAtHour8 = dischargeRateHourAverage[8],
            dischargeRatePerMinAtHour9 = dischargeRateHourAverage[9],
            dischargeRatePerMinAtHour10 = dischargeRateHourAverage[10],
            dischargeRatePerMinAtHour11 = dischargeRateHourAverage[11],
            dischargeRatePerMinAtHour12 = dischargeRateHourAverage[12],
            dischargeRatePerMinAtHour13 = dischargeRateHourAverage[13],
            dischargeRatePerMinAtHour14 = dischargeRateHourAverage[14],
            dischargeRatePerMinAtHour15 = dischargeRateHourAverage[15],
            dischargeRatePerMinAtHour16 = dischargeRateHourAverage[16],
            dischargeRatePerMinAtHour17 = dischargeRateHourAverage[17],
            dischargeRatePerMinAtHour18 = dischargeRateHourAverage[18],
            dischargeRatePerMinAtHour19 = dischargeRateHourAverage[19],
            dischargeRatePerMinAtHour20 = dischargeRateHourAverage[20],
            dischargeRatePerMinAtHour21 = dischargeRateHourAverage[21],
            dischargeRatePerMinAtHour22 = dischargeRateHourAverage[22],
            dischargeRatePerMinAtHour23 = dischargeRateHourAverage[23],
            dischargeRatePerMinAtWeekday0 = dischargeRateWeekDayAverage[0],
            dischargeRatePerMinAtWeekday1 = dischargeRateWeekDayAverage[1],
            dischargeRatePerMinAtWeekday2 = dischargeRateWeekDayAverage[2],
            dischargeRatePerMinAtWeekday3 = dischargeRateWeekDayAverage[3],
            dischargeRatePerMinAtWeekday4 = dischargeRateWeekDayAverage[4],
            dischargeRatePerMinAtWeekday5 = dischargeRateWeekDayAverage[5],
            dischargeRatePerMinAtWeekday6 = dischargeRateWeekDayAverage[6],
            endingChargeHour0 = percentageAtEndingHourX[0],
            endingChargeHour1 = percentageAtEndingHourX[1],
            endingChargeHour2 = percentageAtEndingHourX[2],
            endingChargeHour3 = percentageAtEndingHourX[3],
            endingChargeHour4 = percentageAtEndingHourX[4],
            endingChargeHour5 = percentageAtEndingHourX[5],
            endingChargeHour6 = percentageAtEndingHourX[6],
            endingChargeHour7 = percentageAtEndingHourX[7],
            endingChargeHour8 = percentageAtEndingHourX[8],
            endingChargeHour9 = percentageAtEndingHourX[9],
            endingChargeHour10 = percentageAtEndingHourX[10],
            endingChargeHour11 = percentageAtEndingHourX[11],
            endingChargeHour12 = percentageAtEndingHourX[12],
            endingChargeHour13 = percentageAtEndingHourX[13],
            endingChargeHour14 = percentageAtEndingHourX[14],
            endingChargeHour15 = percentageAtEndingHourX[15],
            endingChargeHour16 = percentageAtEndingHourX[16],
            endingChargeHour17 = percentageAtEndingHourX[17],
            endingChargeHour18 = percentageAtEndingHourX[18],
            endingChargeHour19 = percentageAtEndingHourX[19],
            endingChargeHour20 = percentageAtEndingHourX[20],
            endingChargeHour21 = percentageAtEndingHourX[21],
            endingChargeHour22 = percentageAtEndingHourX[22],
            endingChargeHour23 = percentageAtEndingHourX[23]
        )
    }
}
