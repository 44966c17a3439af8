/*
 * Part of the stand-in backend (see StubServer.kt): the server-held record forms of the health
 * record family (RecordFamily.kt). A form is a template from the seed (table "recordForm": kind,
 * type, name, the fields its list summary shows, and the form tree the app renders). A stored
 * record (table "record") keeps what was sent: field → text, the rows of its row groups, and in
 * table "recordAtt" its uploaded images. Answers are the template filled with those values.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Suppress("UNCHECKED_CAST")
internal object RecordForms {
    private const val OTHER = "其他"

    fun form(store: Store, kind: String, type: Int?): Store.Row =
        store.table("recordForm").firstOrNull { it["kind"] == kind && it.int("type") == (type ?: 0) }
            ?: throw Reply.Failure(500, "类型不存在")

    /** The user's records of a kind (and type), newest first. */
    fun records(store: Store, user: Store.Row, kind: String, type: Int? = null): List<Store.Row> =
        store.table("record").filter { it["kind"] == kind && it.int("userId") == user.id && (type == null || it.int("type") == type) }
            .sortedByDescending { it.id }

    /** The user's record of that kind with this id; null for no id, 500 when there is none. */
    fun record(store: Store, user: Store.Row, kind: String, id: String?): Store.Row? {
        if (id.isNullOrEmpty()) return null
        return store.table("record").byId(id.toIntOrNull())?.takeIf { it["kind"] == kind && it.int("userId") == user.id }
            ?: throw Reply.Failure(500, "记录不存在")
    }

    private fun rows(rec: Store.Row?): MutableMap<String, MutableList<Map<String, Any?>>> =
        rec?.get("rows") as? MutableMap<String, MutableList<Map<String, Any?>>> ?: LinkedHashMap()

    /** The form tree with the record's values filled in (the empty form without a record). */
    fun filled(store: Store, form: Store.Row, rec: Store.Row?): List<Any?> {
        val tree = copy(form["form"]) as List<Any?>
        val atts = rec?.let { store.table("recordAtt").filter { a -> a.int("recordId") == it.id } } ?: emptyList()
        Fill(store, rec?.get("values") as? Map<String, String?> ?: emptyMap(), atts, rows(rec)).walk(tree)
        return tree
    }

    /** The list summary of a record: (itemName, itemValue, row type) per summary field of its form. */
    fun summary(store: Store, form: Store.Row, rec: Store.Row): List<Triple<Any?, String, Int>> {
        val tree = filled(store, form, rec)
        return (form["summary"] as List<Map<String, Any?>>).map { s ->
            val node = find(tree, s["field"] as String)
            Triple(node?.get("itemName"), display(node), (s["type"] as Number).toInt())
        }
    }

    /**
     * Creates or updates the user's record of a kind from a save: every sent field but the given
     * control ones is kept as sent, each row group (a JSON array of row maps) replaces that group's
     * rows, and each uploaded image is kept under its field.
     */
    fun save(store: Store, r: Req, kind: String, type: Int, rec0: Store.Row?, control: Set<String>): Store.Row {
        val user = r.me()
        val form = form(store, kind, rec0?.int("type") ?: type)
        val rec = rec0 ?: store.insert("record", "userId" to user.id, "kind" to kind, "type" to form.int("type"),
            "values" to LinkedHashMap<String, String?>(), "rows" to LinkedHashMap<String, MutableList<Map<String, Any?>>>())
        val groups = groups(form["form"])
        (rec["values"] as MutableMap<String, String?>).putAll(r.params.filterKeys { it !in control && it !in groups })
        groups.forEach { (group, idField) ->
            val sent = r.p(group) ?: return@forEach
            val list: List<Map<String, String?>> = Gson().fromJson(sent, object : TypeToken<List<Map<String, String?>>>() {}.type)
            rows(rec)[group] = list.mapTo(ArrayList()) { m ->
                mapOf("id" to (m[idField]?.takeIf { it.isNotEmpty() } ?: store.nextId().toString()), "values" to m - idField)
            }
        }
        r.files.forEach { (field, uploads) ->
            uploads.forEach { store.insert("recordAtt", "userId" to user.id, "recordId" to rec.id, "field" to field, "ATT_NAME" to store.saveFile(it)) }
        }
        return rec
    }

    fun delete(store: Store, rec: Store.Row) {
        store.table("record").remove(rec)
        store.table("recordAtt").filter { it.int("recordId") == rec.id }.forEach { deleteAtt(store, it) }
    }

    fun deleteAtt(store: Store, att: Store.Row) {
        store.table("recordAtt").remove(att)
        store.files.remove(att["ATT_NAME"])
    }

    /** Removes the row whose id field and id were sent from one of the user's surgery records. */
    fun deleteRow(store: Store, r: Req): Boolean {
        val groups = groups(form(store, "surgery", 0)["form"])
        return records(store, r.me(), "surgery").any { rec ->
            groups.any { (group, idField) -> r.p(idField)?.let { id -> rows(rec)[group]?.removeIf { it["id"] == id } } == true }
        }
    }

    /** Row groups of a form tree: group field → the field that carries a row's id. */
    private fun groups(x: Any?, out: MutableMap<String, String> = LinkedHashMap()): Map<String, String> {
        when (x) {
            is List<*> -> x.forEach { groups(it, out) }
            is Map<*, *> -> if (x.containsKey("template")) out[x["itemField"] as String] = x["itemChildField"] as String
                else x.values.forEach { groups(it, out) }
        }
        return out
    }

    /** A deep copy of seed JSON; whole numbers come back as Int. */
    private fun copy(x: Any?): Any? = when (x) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> x.forEach { (k, v) -> m[k as String] = copy(v) } }
        is List<*> -> x.mapTo(ArrayList()) { copy(it) }
        is Double -> if (x % 1.0 == 0.0) x.toInt() else x
        else -> x
    }

    private fun find(x: Any?, field: String): Map<String, Any?>? = when (x) {
        is List<*> -> x.firstNotNullOfOrNull { find(it, field) }
        is Map<*, *> -> if (x["itemField"] == field) x as Map<String, Any?>
            else x.filterKeys { it != "template" }.values.firstNotNullOfOrNull { find(it, field) }
        else -> null
    }

    private fun display(n: Map<String, Any?>?): String {
        n ?: return ""
        (n["selectValue"] as? Map<String, Any?>)?.get("selectName")?.let { return it.toString() }
        n["dayValue"]?.let { return it.toString() }
        n["stringValue"]?.let { return "$it${n["unit"] ?: ""}" }
        return (n["checkValue"] as? List<Map<String, Any?>>)?.filter { it["isCheck"] == 1 }?.joinToString(",") { it["checkName"].toString() } ?: ""
    }

    /** Fills a copied form tree from a record's values, images and rows. */
    private class Fill(val store: Store, val values: Map<String, String?>, val atts: List<Store.Row>,
                       val rows: Map<String, List<Map<String, Any?>>>) {
        fun walk(x: Any?) {
            when (x) {
                is List<*> -> x.forEach { walk(it) }
                is MutableMap<*, *> -> node(x as MutableMap<String, Any?>)
            }
        }

        private fun node(n: MutableMap<String, Any?>) {
            if (n.containsKey("template")) return group(n)
            val field = n["itemField"] as String?
            val v = field?.let { values[it] }?.takeIf { it.isNotEmpty() }
            (n["optionsList"] as List<MutableMap<String, Any?>>?)?.forEach { it["isSelect"] = if (v != null && it["optionsValue"] == v) 1 else 0 }
            when (n["itemType"]) {
                1, 8, 9, 11, 15, 16 -> n["selectValue"] = select(n, v)
                2 -> n["dayValue"] = v
                3, 4, 7, 17, 18, 19, 20 -> n["stringValue"] = v
                5 -> n["listValue"] = atts.filter { it["field"] == field }
                    .map { mapOf("ATT_ID" to it.id.toString(), "ATT_NAME" to it["ATT_NAME"], "type" to 1) }
                6 -> {
                    val checked = v?.split(',') ?: emptyList()
                    (n["checkValue"] as List<MutableMap<String, Any?>>).forEach { it["isCheck"] = if (it["checkName"] in checked) 1 else 0 }
                    (n["otherField"] as String?)?.let { n["otherValue"] = values[it] }
                }
                12 -> region(n)
            }
            (n["subOptions"] as List<Map<String, Any?>>?)?.forEach { walk(it["optionsItem"]) }
            listOf("typeValue", "listLymph", "relateItem", "itemList").forEach { walk(n[it]) }
        }

        private fun select(n: Map<String, Any?>, v: String?): Map<String, Any?>? {
            v ?: return null
            if (n["itemType"] == 8) return if (v == "1" || v == "0") sel(if (v == "1") "是" else "否", v) else null
            val o = (n["optionsList"] as List<Map<String, Any?>>?)?.firstOrNull { it["optionsValue"] == v } ?: return null
            val other = (o["otherField"] as String?)?.takeIf { o["optionsName"] == OTHER }?.let { values[it] }
            return sel(o["optionsName"], v, other)
        }

        private fun sel(name: Any?, value: String?, other: String? = null) =
            mapOf("selectName" to name, "selectValue" to value, "otherValue" to other)

        /**
         * Province and city (ids in itemField1/itemField2) and the choices: subOptions1 the provinces,
         * each with its cities in subOptions; subOptions2 every city (the bean's SelectValue list).
         */
        private fun region(n: MutableMap<String, Any?>) {
            val p = values[n["itemField1"]]
            val c = values[n["itemField2"]]
            n["selectValue1"] = sel(store.table("province").firstOrNull { it.str("SF_ID") == p }?.get("DZSZZXSZZQ") ?: "", p)
            n["selectValue2"] = sel(store.table("city").firstOrNull { it.str("CITYID") == c }?.get("DZSQZZZM") ?: "", c)
            val tree = store.table("province").map { pr ->
                val cities = store.table("city").filter { it.str("SF_ID") == pr.str("SF_ID") }.map { option(it["DZSQZZZM"], it.str("CITYID")) }
                option(pr["DZSZZXSZZQ"], pr.str("SF_ID")) + ("subOptions" to cities)
            }
            n["subOptions1"] = tree
            n["subOptions2"] = tree.flatMap { it["subOptions"] as List<*> }
        }

        private fun option(name: Any?, value: String?) =
            mapOf("optionsName" to name, "optionsValue" to value, "selectName" to name, "selectValue" to value)

        /** A row group: one tab per stored row, its fields (nfItem) filled from the row's values. */
        private fun group(n: MutableMap<String, Any?>) {
            val template = n["template"] as List<Any?>
            n["typeValue"] = rows[n["itemField"]].orEmpty().map { row ->
                val nf = copy(template)
                Fill(store, row["values"] as Map<String, String?>, emptyList(), emptyMap()).walk(nf)
                mapOf("itemType" to 10, "itemField" to n["itemChildField"], "ID" to row["id"],
                    "itemName" to (template.firstOrNull() as Map<String, Any?>?)?.get("itemName"), "nfItem" to nf)
            }
        }
    }
}
