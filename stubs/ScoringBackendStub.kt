// Stand-in for the scoring backend, which can't be had: a small HTTP server on 127.0.0.1 written
// from ApiClient's side of the exchange. It checks the partner's key and secret against
// stubs/partners.json, decrypts each payload, logs it and answers it. It also stands in for the
// IP location service (GET /api/json): the caller's address is looked up in stubs/ip-locations.json.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

class ScoringBackendStub(private val partners: JSONObject, private val ipLocations: JSONObject) {
    // The AES key the library encrypts with (app.config.AppConfigKeys).
    private val key = "acl-scoring-shared-aes-key-32byt".toByteArray(Charsets.US_ASCII)

    /** Every decrypted payload, with the path it was posted to, in arrival order. */
    val received = CopyOnWriteArrayList<Pair<String, JSONObject>>()

    fun start(port: Int = 0): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange -> exchange.use { handle(it) } }
            start()
        }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (exchange.requestMethod == "GET" && path == "/api/json") {
            val address = exchange.remoteAddress.address.hostAddress
            val location = ipLocations.optJSONObject(address)
                ?: return answer(exchange, 404, error("No location for $address", "NOT_FOUND"))
            return answer(exchange, 200, JSONObject(location.toString()).put("ipAddress", address))
        }
        val partner = partners.getJSONArray("partners").let { list ->
            (0 until list.length()).map { list.getJSONObject(it) }.firstOrNull {
                it.getString("apiKey") == exchange.requestHeaders.getFirst("X-GTECH-API-KEY") &&
                    it.getString("apiSecret") == exchange.requestHeaders.getFirst("X-GTECH-API-SECRET")
            }
        } ?: return answer(exchange, 401, error("Unknown API key or secret", "UNAUTHORIZED"))

        val payload = try {
            val sealed = Base64.getDecoder().decode(JSONObject(exchange.requestBody.reader().readText()).getString("data"))
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // Layout: a 12-byte IV, then the ciphertext with its 16-byte tag.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed, 0, 12))
            JSONObject(String(cipher.doFinal(sealed, 12, sealed.size - 12), Charsets.UTF_8))
        } catch (e: Exception) {
            return answer(exchange, 400, error("Cannot decrypt or parse data: $e", "BAD_PAYLOAD"))
        }
        println("[scoring-backend] ${partner.getString("partnerId")} $path ${payload.toString().take(300)}")
        received.add(path to payload)
        if (path == "/config") return answer(exchange, 200, partner.getJSONObject("config").put("partnerId", partner.getString("partnerId")))
        answer(exchange, 200, JSONObject().put("path", path).put("device_id", payload.opt("device_id")).put("keys", payload.length()))
    }

    private fun error(message: String, code: String) =
        JSONObject().put("message", message).put("errorCode", code).put("errorDetails", JSONObject())

    private fun answer(exchange: HttpExchange, status: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        fun fromFile(dir: File = File("stubs")) = ScoringBackendStub(
            JSONObject(File(dir, "partners.json").readText()), JSONObject(File(dir, "ip-locations.json").readText())
        )

        @JvmStatic
        fun main(args: Array<String>) {
            val server = fromFile().start(args.firstOrNull()?.toInt() ?: 8787)
            println("[scoring-backend] listening on http://127.0.0.1:${server.address.port}")
        }
    }
}
