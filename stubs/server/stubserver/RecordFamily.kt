/*
 * Part of the stand-in backend (see StubServer.kt): the patient's health records. TSH therapy and
 * I-131 treatments are plain records with option lists from the seed; basic history, surgeries,
 * lab tests, punctures, other exams and imaging exams are forms the server holds (RecordForms.kt),
 * with their images and the surgery row groups.
 */
package stubserver

object RecordFamily : Family {
    /**
     * An exam kind listed by category: its paths (list, detail, save, delete), the keys of its list
     * answer (records, summary items, category name, category type), the type parameter of detail,
     * save and delete, and the record id (parameter and list key).
     */
    private class Exam(val kind: String, val paths: List<String>, val keys: List<String>, val typeParams: List<String>, val id: String)

    private val exams = listOf(
        Exam("lab", listOf("labIns/getLabInsList", "labIns/getLabInsInfo", "labIns/saveLabIns", "labIns/deleteLabIns"),
            listOf("labInsItemList", "labInsItem", "labInsName", "labInsType"), List(3) { "labInsType" }, "EXAM_ID"),
        Exam("punch", listOf("punctureExam/getPunctureExamList", "punctureExam/getPunctureExamInfo", "punctureExam/savePunctureExam",
            "punctureExam/deletePunctureExam"), listOf("punctureExamItemList", "punctureExamItem", "punctureExamName", "punctureExamType"),
            List(3) { "punctureExamType" }, "PIERCING_ID"),
        Exam("other", listOf("otherExam/getOtherExamList", "otherExam/getOtherExamInfo", "otherExam/saveOtherExam", "otherExam/deleteOtherExam"),
            listOf("otherExamItemList", "otherExamItem", "otherExamName", "otherExamType"), List(3) { "otherExamType" }, "FCID"),
        Exam("img", listOf("imgExam/getImgExamData", "imgExam/getImgExamInfo", "imgExam/saveImgExamInfo", "imgExam/deleteImgExamInfo"),
            listOf("imgData", "imgItem", "imgName", "imgType"), listOf("detailType", "saveType", "deleteType"), "ID"),
    )

    override fun register(s: StubServer) {
        val store = s.store
        registerTsh(s)
        registerI131(s)

        s.route("basicInfo/getPatientBasicInfo") { r ->
            mapOf("viewDate" to RecordForms.filled(store, RecordForms.form(store, "basic", 0), RecordForms.records(store, r.me(), "basic").firstOrNull()))
        }
        s.route("basicInfo/savePatientBasicInfo") { r ->
            RecordForms.save(store, r, "basic", 0, RecordForms.records(store, r.me(), "basic").firstOrNull(), emptySet())
            Reply.ok(null, "保存成功")
        }

        s.route("surgeryInfo/getPatientSurgeryList") { r ->
            val form = RecordForms.form(store, "surgery", 0)
            RecordForms.records(store, r.me(), "surgery").map { rec ->
                mapOf("OP_ID" to rec.id.toString(), "itemList" to RecordForms.summary(store, form, rec)
                    .map { (name, value, type) -> mapOf("itemName" to name, "itemType" to type, "itemValue" to value) })
            }
        }
        s.route("surgeryInfo/getSurgeryInfo") { r ->
            val rec = RecordForms.record(store, r.me(), "surgery", r.p("OP_ID"))
            mapOf("info" to mapOf("OP_ID" to rec?.id?.toString()), "viewDate" to RecordForms.filled(store, RecordForms.form(store, "surgery", 0), rec))
        }
        s.route("surgeryInfo/saveSurgeryInfo") { r ->
            RecordForms.save(store, r, "surgery", 0, RecordForms.record(store, r.me(), "surgery", r.p("OP_ID")), setOf("OP_ID"))
            Reply.ok(null, "保存成功")
        }
        s.route("surgeryInfo/deleteSurgeryInfo") { r ->
            RecordForms.delete(store, RecordForms.record(store, r.me(), "surgery", r.need("OP_ID"))!!)
            Reply.ok(null, "删除成功")
        }
        // One row of a surgery row group: the request is {<the row's id field>: <row id>}.
        s.route("surgeryInfo/deleteChildNode") { r ->
            if (!RecordForms.deleteRow(store, r)) throw Reply.Failure(500, "记录不存在")
            Reply.ok(null, "删除成功")
        }
        // One uploaded image of any record (listValue ATT_ID).
        s.route("pic/deleteRecordImg") { r ->
            val att = store.table("recordAtt").byId(r.need("ATT_ID").toIntOrNull())?.takeIf { it.int("userId") == r.me().id }
                ?: throw Reply.Failure(500, "图片不存在")
            RecordForms.deleteAtt(store, att)
            Reply.ok(null, "删除成功")
        }

        exams.forEach { e ->
            val (list, detail, save, delete) = e.paths
            val (records, items, name, type) = e.keys
            s.route(list) { r ->
                store.table("recordForm").filter { it["kind"] == e.kind }.sortedBy { it.int("type") }.map { form ->
                    mapOf(records to RecordForms.records(store, r.me(), e.kind, form.int("type")).map { rec ->
                        mapOf(e.id to rec.id.toString(), items to RecordForms.summary(store, form, rec)
                            .map { (itemName, value, rowType) -> mapOf("itemName" to itemName, "itemValue" to value, "type" to rowType) })
                    }, name to form["name"], type to form.int("type"), "isOpen" to false)
                }
            }
            s.route(detail) { r ->
                val rec = RecordForms.record(store, r.me(), e.kind, r.p(e.id))
                val tree = RecordForms.filled(store, RecordForms.form(store, e.kind, rec?.int("type") ?: r.int(e.typeParams[0])), rec)
                if (e.kind == "punch") mapOf("info" to mapOf("PIERCING_ID" to rec?.id?.toString()), "viewData" to tree)
                else mapOf("itemList" to tree)
            }
            s.route(save) { r ->
                val rec = RecordForms.record(store, r.me(), e.kind, r.p(e.id))
                RecordForms.save(store, r, e.kind, r.int(e.typeParams[1]) ?: 0, rec, setOf(e.typeParams[1], e.id))
                Reply.ok(null, "保存成功")
            }
            s.route(delete) { r ->
                RecordForms.delete(store, RecordForms.record(store, r.me(), e.kind, r.need(e.id))!!)
                Reply.ok(null, "删除成功")
            }
        }
    }

    /** The user's row of a table with this id; null for no id, 500 when there is none. */
    private fun own(store: Store, table: String, r: Req, id: String?): Store.Row? {
        if (id.isNullOrEmpty()) return null
        return store.table(table).byId(id.toIntOrNull())?.takeIf { it.int("userId") == r.me().id } ?: throw Reply.Failure(500, "记录不存在")
    }

    private fun mine(store: Store, table: String, r: Req) =
        store.table(table).filter { it.int("userId") == r.me().id }.sortedByDescending { it.id }

    private fun registerTsh(s: StubServer) {
        val store = s.store
        // The app sends the TYPE codes of the drug and target lists and shows their names.
        fun drug(type: String?) = store.table("tshDrug").firstOrNull { it.str("TYPE") == type }
        fun target(type: String?) = store.table("tshTarget").firstOrNull { it.str("TYPE") == type }

        s.route("tsh/getTshRecord") { r ->
            val list = mine(store, "tsh", r).map {
                mapOf("ID" to it.id.toString(), "CREATE_TIME" to it["CREATE_TIME"], "START_DATE" to it["START_DATE"],
                    "UPDATE_DATE" to it["UPDATE_DATE"], "DRUG_NAME" to drug(it.str("DRUG_TYPE"))?.get("NAME"), "DOSE" to it["DOSE"],
                    "TSH_TARGET" to target(it.str("TARGET_TYPE"))?.get("TARGET"))
            }
            if (list.isEmpty()) throw Reply.Failure(201, "暂无记录")
            list
        }
        s.route("tsh/getTshRecordDetail") { r ->
            val rec = own(store, "tsh", r, r.p("ID"))
            val drugType = rec?.str("DRUG_TYPE")
            val targetType = rec?.str("TARGET_TYPE")
            mapOf("ID" to rec?.id?.toString(), "START_DATE" to rec?.get("START_DATE"), "UPDATE_DATE" to rec?.get("UPDATE_DATE"),
                "DOSE" to rec?.get("DOSE"), "DRUG_NAME" to drug(drugType)?.get("NAME"), "TSH_TARGET" to target(targetType)?.get("TARGET"),
                "OTHER_DRUG_NAME" to (rec?.get("OTHER_DRUG_NAME") ?: ""),
                "DRUG_LIST" to store.table("tshDrug").map {
                    val checked = it.str("TYPE") == drugType
                    mapOf("NAME" to it["NAME"], "TYPE" to it.int("TYPE"), "isChecked" to if (checked) 1 else 0,
                        "OTHER_DRUG_NAME" to if (checked) rec?.get("OTHER_DRUG_NAME") else null)
                },
                "TARGET_LIST" to store.table("tshTarget").map {
                    mapOf("TARGET" to it["TARGET"], "TYPE" to it.int("TYPE"), "isChecked" to if (it.str("TYPE") == targetType) 1 else 0)
                })
        }
        s.route("tsh/saveTshRecord") { r ->
            val fields = mapOf("START_DATE" to r.need("START_DATE"), "UPDATE_DATE" to (r.p("UPDATE_DATE") ?: ""),
                "DRUG_TYPE" to r.need("DRUG_NAME"), "DOSE" to r.need("DOSE"), "TARGET_TYPE" to r.p("TSH_TARGET"),
                "OTHER_DRUG_NAME" to r.p("OTHER_DRUG_NAME"))
            val rec = own(store, "tsh", r, r.p("ID")) ?: store.insert("tsh", "userId" to r.me().id, "CREATE_TIME" to store.stamp())
            rec.putAll(fields)
            Reply.ok(null, "保存成功")
        }
        s.route("tsh/deleteTshRecord") { r ->
            store.table("tsh").remove(own(store, "tsh", r, r.need("ID")))
            Reply.ok(null, "删除成功")
        }
    }

    private fun registerI131(s: StubServer) {
        val store = s.store
        s.route("i131/getI131Record") { r ->
            mine(store, "i131", r).map {
                mapOf("I131_ID" to it.id.toString(), "CREATE_TIME" to it["CREATE_TIME"], "I131_DATE" to it["I131_DATE"],
                    "I131_DOSE" to it["I131_DOSE"], "I131_ABSORPTION_RATE" to it["I131_ABSORPTION_RATE"])
            }
        }
        s.route("i131/getI131DetailInfo") { r ->
            val rec = own(store, "i131", r, r.p("I131_ID"))
            val events = rec?.str("I131_ADVERSE_EVENT")?.split(',') ?: emptyList()
            mapOf("I131_ID" to rec?.id?.toString(), "I131_DATE" to rec?.get("I131_DATE"), "I131_DOSE" to rec?.get("I131_DOSE"),
                "I131_ABSORPTION_RATE" to rec?.get("I131_ABSORPTION_RATE"), "I131_PURPOSE" to rec?.get("I131_PURPOSE"),
                "I131_ADVERSE_EVENT" to rec?.get("I131_ADVERSE_EVENT"), "I131_ADVERSE_OTHER" to rec?.get("I131_ADVERSE_OTHER"),
                "PURPOSELIST" to store.table("i131Purpose").map {
                    mapOf("value" to it["value"], "isChecked" to if (it["value"] == rec?.get("I131_PURPOSE")) 1 else 0)
                },
                "ADVERSEEVENTLIST" to store.table("i131Adverse").map {
                    mapOf("value" to it["value"], "isChecked" to if (it["value"] in events) 1 else 0)
                })
        }
        s.route("i131/saveI131RecordInfo") { r ->
            val fields = mapOf("I131_DATE" to r.need("I131_DATE"), "I131_DOSE" to r.need("I131_DOSE"),
                "I131_ABSORPTION_RATE" to r.need("I131_ABSORPTION_RATE"), "I131_PURPOSE" to r.p("I131_PURPOSE"),
                "I131_ADVERSE_EVENT" to r.p("I131_ADVERSE_EVENT"), "I131_ADVERSE_OTHER" to r.p("I131_ADVERSE_OTHER"))
            val rec = own(store, "i131", r, r.p("I131_ID")) ?: store.insert("i131", "userId" to r.me().id, "CREATE_TIME" to store.stamp())
            rec.putAll(fields)
            Reply.ok(null, "保存成功")
        }
        s.route("i131/deleteI131RecordInfo") { r ->
            store.table("i131").remove(own(store, "i131", r, r.need("I131_ID")))
            Reply.ok(null, "删除成功")
        }
    }
}
