package com.uisys.android_acl_scoring.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.OffsetDateTime

/**
 * The partner's configuration from the scoring backend. The pattern and list columns are
 * regular expressions on package names, or null when the partner sets none.
 */
@Entity(tableName = "ACLScoringConfig")
data class ACLScoringConfigEntity(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val createdAt: OffsetDateTime,
    @JvmField val updatedAt: OffsetDateTime,
    @JvmField val partnerId: String,
    @JvmField val apiEndpoint: String,
    @JvmField val apiKey: String,
    @JvmField val apiSecret: String,
    @JvmField val lastSync: OffsetDateTime?,
    @JvmField val packagePattern: String?,
    @JvmField val notiPattern: String?,
    @JvmField val loanApps: String?,
    @JvmField val loanAppsWhitelist: String?,
    @JvmField val loanMarketingSpam: String?,
    @JvmField val loanApproval: String?,
    @JvmField val loanRejection: String?,
    @JvmField val loanDisbursement: String?,
    @JvmField val loanOverdue: String?,
    @JvmField val loanAmount: String?,
    @JvmField val bankApps: String?,
    @JvmField val expenseDebit: String?,
    @JvmField val expenseCredit: String?,
    @JvmField val cashIn: String?,
    @JvmField val cashOut: String?,
    @JvmField val bankAmount: String?
)
