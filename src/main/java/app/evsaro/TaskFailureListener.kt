/*
 * Resumes a suspended coroutine with null when a Play services Task fails, so the caller sees a
 * failure as "no result" rather than as an exception.
 */
package app.evsaro

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation

internal class TaskFailureListener(private val continuation: CancellableContinuation<Any?>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        if (continuation.isActive) {
            continuation.resumeWith(Result.success(null))
        }
    }
}
