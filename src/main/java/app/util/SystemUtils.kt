package app.util

object SystemUtils {
    /** Every directory joined with every item. */
    fun buildSearchPaths(directories: List<String>, items: List<String>): List<String> =
        directories.flatMap { directory -> items.map { directory + it } }

    /** The value of an Android system property, or null when it can't be read. */
    fun getSystemProperty(name: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, name) as String?
    } catch (e: Throwable) {
        null
    }
}
