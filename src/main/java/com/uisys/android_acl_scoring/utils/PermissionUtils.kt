package com.uisys.android_acl_scoring.utils

import android.content.Context
import android.content.pm.PackageManager

object PermissionUtils {
    /** True when every one of the permissions is granted. */
    fun isPermissionsGranted(context: Context, names: List<String>): Boolean =
        names.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
}
