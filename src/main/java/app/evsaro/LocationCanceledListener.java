package app.evsaro;

import com.google.android.gms.tasks.OnCanceledListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LocationCanceledListener implements OnCanceledListener {
    public final CancellableContinuationImpl continuation;

    public LocationCanceledListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    public final void onCanceled() {
        // When the task is cancelled, the coroutine resumes with null rather than an exception,
        // but only if it is still active.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(null));
        }
    }
}
