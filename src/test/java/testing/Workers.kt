/*
 * Lets tests wait on a suspend call running on another thread while the Robolectric main looper
 * keeps being idled on the test thread.
 */
package testing

import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLooper

/** Runs a suspend call on a worker while the main looper runs, as Play services callbacks need. */
fun <T> onWorker(block: suspend () -> T): T {
    val future = Executors.newSingleThreadExecutor().submit<T> { runBlocking { block() } }
    while (!future.isDone) ShadowLooper.idleMainLooper()
    // If block throws, get rethrows the failure wrapped in an ExecutionException.
    return future.get()
}
