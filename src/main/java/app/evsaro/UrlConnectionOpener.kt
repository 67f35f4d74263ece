/*
 * Wraps URL.openConnection in a suspend invoke operator for coroutine callers.
 */
package app.evsaro

import java.net.URL
import java.net.URLConnection

internal class UrlConnectionOpener(private val url: URL) {

    suspend operator fun invoke(): URLConnection = url.openConnection()
}
