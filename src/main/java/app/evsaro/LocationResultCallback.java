package app.evsaro;

import android.location.Location;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class LocationResultCallback implements Function1<Location, Unit> {
    public final CancellableContinuationImpl continuation;

    public LocationResultCallback(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(Location it) {
        // Resumes only while active, so a cancelled or already resumed continuation is never
        // resumed again. The location may be null.
        if (continuation.isActive()) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(it));
        }
        return Unit.INSTANCE;
    }
}
