/*
 * Passes a delivered Location, which may be null, to a waiting coroutine as its result. It does
 * nothing once the continuation is no longer active, and returns Unit as a Kotlin function
 * callback.
 */
package app.evsaro;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

public final class LocationResultCallback implements Function1<Location, Unit> {
    public final CancellableContinuation<Object> continuation;

    public LocationResultCallback(CancellableContinuation<Object> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Unit invoke(Location it) {
        if (continuation.isActive()) {
            // A successful Result is the value itself once compiled.
            continuation.resumeWith(it);
        }
        return Unit.INSTANCE;
    }
}
