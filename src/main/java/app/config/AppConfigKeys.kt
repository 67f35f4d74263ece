package app.config

object AppConfigKeys {
    /** The 32-byte AES key shared with the scoring backend. */
    val aesKey: ByteArray = "acl-scoring-shared-aes-key-32byt".toByteArray(Charsets.US_ASCII)
}
