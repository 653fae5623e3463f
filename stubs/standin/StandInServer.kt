// Stands in for the outside servers: TianAPI, the wallpaper config/image host and the sticker host.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDate
import java.time.MonthDay
import kotlin.math.abs

/** TianAPI paths <name>/index answer from tianapi/<name>.json; any other path serves files/<path>. */
object StandInServer {
    private var server: HttpServer? = null
    val base: String get() = System.getProperty("standin.url") ?: "http://127.0.0.1:18089/"
    private val dir = File("stubs/server")

    @Synchronized
    fun start() {
        if (server != null) return
        // A bound port means another class loader of this JVM (another Robolectric sandbox) serves it.
        server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", URI(base).port), 0)
        } catch (e: java.net.BindException) {
            return
        }.apply {
            createContext("/") { ex -> ex.use { handle(it) } }
            start()
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private class Err(val code: Int) : Exception()

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        val api = File(dir, "tianapi/${path.removeSuffix("/index")}.json")
        if (path.endsWith("/index") && api.isFile) {
            val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val body = try {
                // Any non-blank key passes, where TianAPI checks the key against an account. Only
                // a missing or blank key gives code 230.
                if (q["key"].isNullOrBlank()) throw Err(230)
                mapOf("code" to 200, "result" to answer(JsonParser.parseString(api.readText()).asJsonObject, q))
            } catch (e: Err) {
                // Error bodies hold only the code, without the msg field TianAPI sends.
                mapOf("code" to e.code)
            }
            send(ex, Gson().toJson(body).toByteArray(), "application/json;charset=utf-8")
            return
        }
        val file = File(dir, "files/$path")
        if (!file.isFile) return ex.sendResponseHeaders(404, -1)
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val text = file.extension == "json" || file.extension == "txt"
        send(ex, if (text) file.readText().replace("{BASE}", base).toByteArray() else file.readBytes(), type)
    }

    private fun send(ex: HttpExchange, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun Map<String, String>.need(k: String) = this[k]?.takeIf { it.isNotBlank() } ?: throw Err(280)

    private fun JsonObject.names(k: String) = getAsJsonArray(k).map { it.asString }

    private fun answer(d: JsonObject, q: Map<String, String>): Any {
        val listKey = listOf("list", "newslist").firstOrNull { d.has(it) }
        if (listKey != null) {
            val n = q.need("num").toIntOrNull()?.takeIf { it in 1..10 } ?: throw Err(280)
            val word = q["word"].orEmpty()
            val items = d.names(listKey).filter { word in it }.take(n)
            if (items.isEmpty()) throw Err(250)
            return mapOf(listKey to items.map { mapOf("content" to it) })
        }
        if (d.has("astro")) {
            val i = d.names("astro").indexOf(q.need("astro").removeSuffix("座"))
            val day = runCatching { LocalDate.parse(q.need("date")).toEpochDay() }.getOrNull() ?: throw Err(280)
            if (i < 0) throw Err(250)
            val values = d.getAsJsonArray("values").map { it.asJsonArray }
            // Readings are a fixed rotation through the file's values, not forecasts. For example,
            // sign index 1, epoch day 3 and type 0 with 5 values pick values[0][4].
            return mapOf("list" to d.names("types").mapIndexed { t, type ->
                mapOf("type" to type, "content" to values[t][Math.floorMod(i + day + t, values[t].size())].asString)
            })
        }
        if (d.has("month")) {
            val m = q.need("m").toIntOrNull() ?: throw Err(280)
            val day = q.need("d").toIntOrNull() ?: throw Err(280)
            runCatching { MonthDay.of(m, day) }.getOrNull() ?: throw Err(280)
            return mapOf("content" to d.names("month")[m - 1] + d.names("part")[minOf((day - 1) / 10, 2)])
        }
        val signs = d.names("signs")
        val i = signs.indexOf(q.need("me"))
        val j = signs.indexOf(q.need("he"))
        if (i < 0 || j < 0) throw Err(250)
        val pairs = d.getAsJsonObject("pairs")
        if (d.has("element")) {
            val e = d.get("element").asString
            return pairs.get("${e[i % 4]}${e[j % 4]}") ?: pairs.get("${e[j % 4]}${e[i % 4]}")
        }
        return pairs.get(when {
            i % 4 == j % 4 -> "sanhe"
            (i + j) % 12 == 1 -> "liuhe"
            abs(i - j) == 6 -> "chong"
            else -> "ping"
        })
    }
}
