/*
 * Part of the stand-in backend (see StubServer.kt): its in-memory state. Tables of rows (JSON-like
 * maps) start from the seed files; sessions, uploaded files and a clock that tests can set.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class Store(private val seedDir: String) {
    class Row : LinkedHashMap<String, Any?>() {
        val id: Int get() = (this["id"] as Number).toInt()
        fun str(key: String): String? = this[key]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() }
        fun int(key: String): Int? = this[key]?.let { (it as? Number)?.toInt() ?: it.toString().toDoubleOrNull()?.toInt() }
    }

    class Table : ArrayList<Row>() {
        fun byId(id: Int?): Row? = firstOrNull { it.id == id }
        fun where(key: String, value: Any?): List<Row> = filter { it[key]?.toString() == value?.toString() }
        fun first(key: String, value: Any?): Row? = where(key, value).firstOrNull()
    }

    class Session(val id: String) {
        var userId: Int? = null
        /** What a session keeps besides its user: a pending WeChat identity, an SMS code … */
        val data = HashMap<String, Any?>()
    }

    val sessions = HashMap<String?, Session>()
    val files = HashMap<String, ByteArray>()
    private val tables = HashMap<String, Table>()
    private var lastId = 1000

    /** "Now" for every date the server computes; tests may set it. */
    var fixedNow: LocalDateTime? = null
    fun now(): LocalDateTime = fixedNow ?: LocalDateTime.now()
    fun today(): String = now().format(DAY)
    fun stamp(): String = now().format(TIME)

    init {
        reset()
    }

    /** Back to the seed: every table, session and file as at start. */
    @Synchronized
    fun reset() {
        tables.clear(); sessions.clear(); files.clear(); fixedNow = null; lastId = 1000
        val type = object : TypeToken<Map<String, List<Row>>>() {}.type
        File(seedDir).listFiles { f -> f.name.endsWith(".json") }?.sorted()?.forEach { f ->
            val seed: Map<String, List<Row>> = Gson().fromJson(f.readText(), type)
            seed.forEach { (name, rows) -> table(name).addAll(rows) }
        }
        File(seedDir).listFiles { f -> f.name.endsWith(".png") || f.name.endsWith(".jpg") }
            ?.forEach { files[it.name] = it.readBytes() }
    }

    /** Per ORDER_TYPE, what paying an order does (the patient's pack, the consultation …). */
    val onPaid = HashMap<Int, (Row) -> Unit>()

    /**
     * Marks an order (a row of table "order") paid and runs its type's on-paid step. The billing
     * stand-ins never pay: only test code, and an order whose price to pay is 0, come here.
     */
    fun markPaid(order: Row) {
        order["ORDER_STATUS"] = 1
        order["PAY_TIME"] = stamp()
        onPaid[order.int("ORDER_TYPE")]?.invoke(order)
    }

    fun table(name: String): Table = tables.getOrPut(name) { Table() }

    fun nextId(): Int = ++lastId

    /** Adds a row with a new id; returns it. */
    fun insert(table: String, vararg fields: Pair<String, Any?>): Row =
        Row().also { it["id"] = nextId(); it.putAll(fields); table(table).add(it) }

    fun newSession(): Session = Session(UUID.randomUUID().toString().replace("-", "")).also { sessions[it.id] = it }

    /** Keeps an uploaded file; returns the path that pic/showImage serves it under. */
    fun saveFile(upload: Req.Upload): String {
        val path = "upload/${nextId()}_${upload.fileName.substringAfterLast('/')}"
        files[path] = upload.bytes
        return path
    }

    companion object {
        val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    }
}
