package app.evsaro

import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

internal class TaskSuccessListener(private val function: LocationResultCallback) : OnSuccessListener<Any?> {

    /**
     * Passes the task result, possibly null, unchanged to the callback.
     */
    override fun onSuccess(value: Any?) {
        function.invoke(value as Location?)
    }
}
