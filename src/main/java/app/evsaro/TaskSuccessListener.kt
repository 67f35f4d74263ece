/*
 * Passes a successful Task result to a LocationResultCallback, casting it to a nullable Location.
 */
package app.evsaro

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

internal class TaskSuccessListener(private val callback: LocationResultCallback) : OnSuccessListener<Any?> {

    override fun onSuccess(value: Any?) {
        callback.invoke(value as Location?)
    }
}
