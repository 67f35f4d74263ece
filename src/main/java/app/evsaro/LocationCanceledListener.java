/*
 * Resumes a waiting coroutine with null when the listened task is cancelled, but only while that
 * continuation is still active.
 */
package app.evsaro;

import com.google.android.gms.tasks.OnCanceledListener;

import kotlinx.coroutines.CancellableContinuation;

public final class LocationCanceledListener implements OnCanceledListener {
    public final CancellableContinuation<Object> continuation;

    public LocationCanceledListener(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    public final void onCanceled() {
        // Skips the resume once the coroutine has already finished, because resuming it a second
        // time throws.
        if (continuation.isActive()) {
            // A successful Result is the value itself once compiled.
            continuation.resumeWith(null);
        }
    }
}
