/*
 * Part of the stand-in backend (see StubServer.kt): what the care families share. The online
 * consultation (ConsultFamily.kt), the remote follow-up (RemoteFollowupFamily.kt), the follow-up
 * management with its plan chat (FollowUpFamily.kt) and the quick exam (QuickExamFamily.kt) read
 * the doctors of table "doctor" (seed/care.json adds the care doctors beside the camp doctors of
 * seed/camps.json) and keep the open WebSockets of their two chats here (table "liveSocket", so
 * that a reset of the store forgets them with the rest).
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.WebSocket
import java.time.LocalDate
import java.time.temporal.ChronoUnit

object Care {
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** A doctor of table "doctor" by DOCTOR_ID. */
    fun doctor(store: Store, doctorId: String?): Store.Row? =
        doctorId?.let { id -> store.table("doctor").firstOrNull { it.str("DOCTOR_ID") == id } }

    /** Every field of a doctor row as the screens read it (whole numbers without a fraction); DEPARTMENT as the list beans name DPT_NAME. */
    fun doctorView(doc: Store.Row?): Map<String, Any?> {
        if (doc == null) return emptyMap()
        val m = LinkedHashMap<String, Any?>()
        doc.forEach { (k, v) -> if (k != "id") m[k] = plain(v) }
        m.putIfAbsent("DEPARTMENT", doc["DPT_NAME"])
        return m
    }

    /** The rows of a table whose key reads as value (seed numbers come back as Doubles, so compare as text). */
    fun rows(store: Store, table: String, key: String, value: Any?): List<Store.Row> =
        if (value == null) emptyList() else store.table(table).filter { it.str(key) == value.toString() }

    /** A seed number with no fraction as a whole number, so text fields don't read "3.0". */
    fun plain(v: Any?): Any? = if (v is Double && v % 1.0 == 0.0) v.toLong() else v

    fun num(row: Store.Row?, key: String): Double = row?.str(key)?.toDoubleOrNull() ?: 0.0

    /** The absolute URL the image route serves a stored path under (absolute URLs stay). */
    fun url(s: StubServer, path: String?, picType: Int = 1): String? =
        path?.takeIf { it.isNotEmpty() }?.let { if (it.startsWith("http")) it else "${s.baseUrl()}App/pic/showImage?pic_type=$picType&path=$it" }

    /** One page of a list by the request's page (from 1) and rows. */
    fun <T> page(list: List<T>, r: Req, rows: Int = 10): List<T> {
        val n = (r.int("rows") ?: rows).coerceAtLeast(1)
        return list.drop(((r.int("page") ?: 1).coerceAtLeast(1) - 1) * n).take(n)
    }

    /** A paged list as the list beans read it. */
    fun table(list: List<Any?>, r: Req): Map<String, Any?> =
        mapOf("total" to list.size, "rows" to page(list, r), "footer" to listOf<Any>())

    /** Whole years from a yyyy-MM-dd birthday to today, or null. */
    fun age(store: Store, birthday: String?): Int? = birthday?.takeIf { it.length >= 10 }
        ?.let { runCatching { ChronoUnit.YEARS.between(LocalDate.parse(it.take(10)), store.now().toLocalDate()).toInt() }.getOrNull() }

    /** Name of a province or city of the reference lists. */
    fun province(store: Store, id: String?): Any? = rows(store, "province", "SF_ID", id).firstOrNull()?.get("DZSZZXSZZQ")
    fun city(store: Store, id: String?): Any? = rows(store, "city", "CITYID", id).firstOrNull()?.get("DZSQZZZM")

    fun hospital(store: Store, user: Store.Row): Store.Row? = rows(store, "hospital", "HOS_ID", user.str("HOS_ID")).firstOrNull()

    /** The order of a service row (its ORDER_ID), lapsed when its pay time is over. */
    fun order(store: Store, row: Store.Row): Store.Row? =
        rows(store, "order", "ORDER_ID", row.str("ORDER_ID")).firstOrNull()?.also { OrderFamily.expire(store, it) }

    /** A paid order uses up its coupon. */
    fun useCoupon(store: Store, o: Store.Row) {
        o.str("PATIENT_COUPON_ID")?.let { rows(store, "patientCoupon", "PATIENT_COUPON_ID", it).firstOrNull() }
            ?.putAll(mapOf("STATUS" to 1, "USED_TIME" to store.stamp(), "ORDER_ID" to o.str("ORDER_ID")))
    }

    /** Files uploaded under a field, kept; their paths. */
    fun save(store: Store, r: Req, field: String): List<String> = r.files[field].orEmpty().map { store.saveFile(it) }

    /** A new row whose id is also its id field as text (CM_ID, RF_ID …). */
    fun insert(store: Store, table: String, idKey: String, vararg fields: Pair<String, Any?>): Store.Row =
        store.insert(table, *fields).also { it[idKey] = it.id.toString() }

    /** Keeps an open socket of a chat (kind "online" by CM_ID, "fum" by PLAN_ID). */
    fun open(store: Store, kind: String, key: String, ws: WebSocket) = synchronized(store) {
        store.insert("liveSocket", "kind" to kind, "key" to key, "ws" to ws)
        Unit
    }

    fun close(store: Store, ws: WebSocket) = synchronized(store) {
        store.table("liveSocket").removeIf { it["ws"] === ws }
        Unit
    }

    /** Sends a frame to every open socket of a chat. */
    fun push(store: Store, kind: String, key: String, frame: Map<String, Any?>) {
        val text = gson.toJson(frame)
        store.table("liveSocket").filter { it["kind"] == kind && it["key"] == key }.forEach { (it["ws"] as WebSocket).send(text) }
    }

    /** The app's heartbeat frame {"msg":"PING"}: it gets no answer. */
    fun isPing(frame: Map<*, *>): Boolean = frame.size == 1 && frame["msg"] == "PING"

    @Suppress("UNCHECKED_CAST")
    fun parse(text: String): Map<String, Any?>? =
        runCatching { gson.fromJson(text, Map::class.java) as Map<String, Any?> }.getOrNull()
}
