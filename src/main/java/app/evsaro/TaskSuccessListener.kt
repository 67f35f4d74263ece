package app.evsaro

import com.google.android.gms.tasks.OnSuccessListener

internal class TaskSuccessListener(private val function: LocationResultCallback) : OnSuccessListener<Any?> {

    /**
     * Passes the task result, possibly null, unchanged to the callback.
     */
    override fun onSuccess(value: Any?) {
        function.invoke(value)
    }
}
