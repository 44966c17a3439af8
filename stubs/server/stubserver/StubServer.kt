/*
 * Stand-in for the app's backend (REST under /App/, the image route, the H5 pages and the two
 * WebSockets), which can't be had here. It keeps its state in memory (Store), starts its world
 * from the seed files in stubs/server/seed, and computes every answer from what was sent and
 * stored. Families of paths are registered by the Family objects listed in FAMILIES.
 * Tests and the start command run it in-process on a free loopback port; main() runs it alone.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.logging.Level
import java.util.logging.Logger

/** One family of paths: registers its routes on the server. */
interface Family {
    fun register(s: StubServer)
}

/** The families; each lives in its own file. */
val FAMILIES: List<Family> = listOf(
    CoreFamily,
    RecordFamily,
    HomeFamily,
    OrderFamily,
    CampFamily,
    CourseFamily,
    TodayFamily,
    TestFamily,
    ConsultFamily,
    RemoteFollowupFamily,
    FollowUpFamily,
    QuickExamFamily,
)

class StubServer(val seedDir: String = System.getProperty("stub.seed", "stubs/server/seed")) {
    val web = MockWebServer()
    val store = Store(seedDir)
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = HashMap<String, Route>()
    private val sockets = ArrayList<Pair<String, (Req) -> WebSocketListener>>()

    class Route(val auth: Boolean, val api: Boolean, val handler: (Req) -> Any?)

    init {
        quiet.level = Level.WARNING
        FAMILIES.forEach { it.register(this) }
    }

    /**
     * A path after App/. With auth, a call without a logged-in user answers 400. With api (REST
     * calls made through OkGo), the call must carry the header ApiVersion: v1; images and pages
     * fetched by Glide or a WebView don't.
     */
    fun route(path: String, auth: Boolean = true, api: Boolean = true, handler: (Req) -> Any?) {
        routes[path.trim('/')] = Route(auth, api, handler)
    }

    /** A WebSocket whose URL path starts with prefix. */
    fun socket(prefix: String, listener: (Req) -> WebSocketListener) {
        sockets += prefix to listener
    }

    /** Starts on loopback (port 0: a free one); returns the base URL to put in the app's ajzx.server. */
    fun start(port: Int = 0): String {
        web.setDispatcher(object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        })
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return baseUrl()
    }

    fun baseUrl() = "http://127.0.0.1:${web.port}/"

    fun shutdown() = web.shutdown()

    private fun handle(rr: RecordedRequest): MockResponse {
        val req = Req(this, rr)
        sockets.firstOrNull { req.rawPath.startsWith(it.first) }?.let {
            return MockResponse().withWebSocketUpgrade(it.second(req))
        }
        val route = routes[req.path]
            ?: return MockResponse().setResponseCode(404).setBody("no route ${req.path}")
        val result = synchronized(store) {
            try {
                when {
                    route.api && req.raw.getHeader("ApiVersion") != "v1" -> Reply.fail(500, "ApiVersion")
                    route.auth && req.user == null -> Reply.fail(400, "请先登录")
                    else -> route.handler(req)
                }
            } catch (e: Reply.Failure) {
                Reply.fail(e.code, e.message ?: "")
            }
        }
        val response = when (result) {
            is MockResponse -> result
            is Reply -> MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(result.envelope))
            else -> MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(gson.toJson(Reply.ok(result).envelope))
        }
        req.newCookie?.let { response.addHeader("Set-Cookie", "JSESSIONID=$it; Path=/") }
        return response
    }

    companion object {
        private val quiet = Logger.getLogger(MockWebServer::class.java.name)
        @Volatile private var shared: StubServer? = null

        /** One server for a whole JVM run (the app reads its address once); reset between tests. */
        @JvmStatic
        @Synchronized
        fun shared(): StubServer = shared ?: StubServer().also {
            it.start()
            System.setProperty("ajzx.server", it.baseUrl())
            shared = it
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val url = StubServer().start(args.firstOrNull()?.toInt() ?: 0)
            println("stub server at $url  (run the app with -Dajzx.server=$url)")
        }
    }
}

/** What a handler may return besides a plain data value (sent as code 200). */
class Reply(val envelope: Map<String, Any?>) {
    /** Thrown anywhere in a handler to answer with a code and msg. */
    class Failure(val code: Int, msg: String) : RuntimeException(msg)

    companion object {
        fun ok(data: Any?, msg: String = "成功", extra: Map<String, Any?> = emptyMap()) =
            Reply(linkedMapOf("code" to 200, "msg" to msg, "data" to data) + extra)

        fun fail(code: Int, msg: String, data: Any? = null) =
            Reply(linkedMapOf("code" to code, "msg" to msg, "data" to data))

        fun html(body: String): MockResponse =
            MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody(body)
    }
}

/** One request: its path after App/, its parameters (query, form, multipart fields), files and session. */
class Req(val server: StubServer, val raw: RecordedRequest) {
    val rawPath: String = (raw.path ?: "/").substringBefore('?')
    val path: String = rawPath.replace(Regex("/+"), "/").trim('/').removePrefix("App").trim('/')
    val params = LinkedHashMap<String, String>()
    val files = LinkedHashMap<String, MutableList<Upload>>()
    var newCookie: String? = null
        private set

    class Upload(val field: String, val fileName: String, val bytes: ByteArray)

    init {
        raw.path?.substringAfter('?', "")?.let { parseForm(it) }
        val type = raw.getHeader("Content-Type") ?: ""
        val body = raw.body.readByteArray()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> parseForm(String(body, Charsets.UTF_8))
            type.startsWith("multipart/") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'))
            type.startsWith("application/json") -> params["json"] = String(body, Charsets.UTF_8)
        }
    }

    private fun parseForm(s: String) {
        s.split('&').filter { it.isNotEmpty() }.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            params[k] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    private fun parseMultipart(body: ByteArray, boundary: String) {
        val text = String(body, Charsets.ISO_8859_1)
        text.split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            if (head.isEmpty()) return@forEach
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            val bytes = content.toByteArray(Charsets.ISO_8859_1)
            if (file == null) params[name] = String(bytes, Charsets.UTF_8)
            else files.getOrPut(name) { ArrayList() } += Upload(name, file, bytes)
        }
    }

    fun p(name: String): String? = params[name]
    fun need(name: String): String = params[name]?.takeIf { it.isNotEmpty() } ?: throw Reply.Failure(500, "缺少参数$name")
    fun int(name: String): Int? = params[name]?.toDoubleOrNull()?.toInt()

    /** The session the JSESSIONID cookie names, if the server knows it. */
    private val known: Store.Session? by lazy {
        server.store.sessions[raw.getHeader("Cookie")?.split(';')?.map { it.trim() }
            ?.firstOrNull { it.startsWith("JSESSIONID=") }?.substringAfter('=')]
    }
    private var created: Store.Session? = null

    /**
     * The session from the JSESSIONID cookie; a new one (and its Set-Cookie) when there is none. Only a call
     * that keeps something in it makes one, so the app's other calls, answering meanwhile, don't replace it.
     */
    val session: Store.Session get() = known ?: created ?: server.store.newSession().also { created = it; newCookie = it.id }

    /** The logged-in user, or null. */
    val user: Store.Row? get() = (known ?: created)?.userId?.let { server.store.table("user").byId(it) }
    fun me(): Store.Row = user ?: throw Reply.Failure(400, "请先登录")
}
