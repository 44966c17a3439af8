/*
 * Part of the stand-in backend (see StubServer.kt): the home summary and health archive, health
 * content (columns, articles, banners, ads, products), the services of the user's hospital, the
 * message centre and the face-to-face / scar-care histories. postMessage is how other families and
 * tests leave a notice for a user. The H5 pages the app opens in its WebView are in HomePages.kt.
 */
package stubserver

import java.time.LocalDate
import java.time.temporal.ChronoUnit

object HomeFamily : Family {
    /** History list of each service type on "my services": the table whose rows (by userId) it counts. */
    private val HISTORY = linkedMapOf(7 to "remoteFollowup", 4 to "consultation", 5 to "quickExam",
        8 to "appointment", 9 to "medicalBeauty")

    /** The plan flags of the home summary, sent also as isHave… */
    private val PLAN_KEYS = listOf("IsHaveDietPlan", "IsHaveMotionPlan", "IsHaveMeditationPlan")

    override fun register(s: StubServer) {
        val store = s.store

        // Home summary: 203 while the user owns no pack.
        s.route("userLogin/getMyToDayInfo") { r ->
            val u = r.me()
            summary(store, u) ?: throw Reply.Failure(203, "暂无服务包")
        }

        s.route("userLogin/getMyInformation") { r ->
            val u = r.me()
            val sum = summary(store, u)
            linkedMapOf("PATIENTID" to u.id.toString(), "USERNAME" to u["REAL_NAME"], "HEADIMGURL" to u["HEADIMGURL"],
                "packNum" to packsOf(store, u).size, "ID" to sum?.get("PATIENT_PACK_ID"), "PACK_ID" to sum?.get("PACK_ID"),
                "PACK_NAME" to sum?.get("PACK_NAME"), "ORDER_ID" to sum?.get("ORDER_ID"),
                "START_TIME" to (sum?.get("START_TIME") ?: ""), "END_TIME" to sum?.get("END_TIME"),
                "CREATE_TIME" to sum?.get("CREATE_TIME"), "IS_OVER" to if (sum?.get("flag") == 3) 1 else 0,
                "days" to (sum?.get("theDay") ?: -1), "IS_COMPLETE" to (sum?.get("IS_COMPLETE") ?: 0),
                "isNotHaveBaseInfo" to if (sum?.get("IsHaveBasicInfo") == 1) 0 else 1,
                "ISDIETCLOCK" to (sum?.get("ISDIETCLOCK") ?: 0), "ISWALKCLOCK" to (sum?.get("ISWALKCLOCK") ?: 0),
                "ISMEDITATIONCLOCK" to (sum?.get("ISMEDITATIONCLOCK") ?: 0),
                "remind" to store.table("medicant").where("userId", u.id).map {
                    mapOf("MEDICANT_ID" to it.str("MEDICANT_ID"), "MEDICANTNAME" to it["MEDICANTNAME"], "TIMES" to times(it))
                })
        }

        // Health content: columns, their articles, recommendations, ads, banners and products.
        s.route("healthy/getClassList", auth = false) {
            store.table("healthColumn").sortedBy { it.int("SEQ") }.map {
                mapOf("ID" to it.str("ID"), "COLUMN_NAME" to it["COLUMN_NAME"], "COLUMN_PICTURE" to img(s, it.str("COLUMN_PICTURE")))
            }
        }
        s.route("healthy/getList", auth = false) {
            store.table("healthColumn").sortedBy { it.int("SEQ") }.map { c ->
                mapOf("ID" to c.str("ID"), "COLUMN_NAME" to c["COLUMN_NAME"],
                    "value" to store.table("article").where("COLUMN_ID", c.str("ID")).map { article(s, it) })
            }
        }
        s.route("healthy/getArticleById", auth = false) { r ->
            val all = store.table("article").where("COLUMN_ID", r.need("id"))
            mapOf("rows" to all.page(r).map { article(s, it) }, "total" to all.size)
        }
        s.route("healthy/recommendList", auth = false) { r ->
            store.table("recommend").all("TYPE", r.int("type") ?: 0).mapNotNull { store.table("article").one("ID", it.str("ARTICLE_ID")) }
                .map { mapOf("NS_TITLE" to it["ARTICLE_TITLE"], "SMALLIMG" to img(s, it.str("COVER_PHOTO")), "urlString" to articleUrl(s, it)) }
        }
        s.route("healthy/getAdvertise", auth = false) { r ->
            store.table("advert").all("TYPE", r.int("type") ?: 0).firstOrNull()?.let { ad(s, store, it) }
        }
        s.route("healthy/getAdvertiseList", auth = false) { store.table("banner").all("LIST", 1).map { ad(s, store, it) } }
        s.route("healthy/getAdvertiseList2", auth = false) { store.table("banner").all("LIST", 2).map { ad(s, store, it) } }
        s.route("healthy/getHealthyList", auth = false) {
            store.table("product").map {
                mapOf("ID" to it.id, "PRODUCT_NAME" to it["PRODUCT_NAME"], "PRODUCT_DESCRIBE" to it["PRODUCT_DESCRIBE"],
                    "PRODUCT_MARK" to it["PRODUCT_MARK"], "FONT_COLOUR" to it["FONT_COLOUR"], "CREATE_TIME" to it["CREATE_TIME"],
                    "PRODUCT_PICTURE" to img(s, it.str("PRODUCT_PICTURE")), "PRODUCT_ICON" to img(s, it.str("PRODUCT_ICON")),
                    "PRODUCT_LINK" to "${s.baseUrl()}App/healthy/productPage?id=${it.id}", "DELETE_STATUS" to 0)
            }
        }

        // Services of the user's hospital (the grid, and the booking list with isHomePage=0).
        s.route("healthData/getServiceOfHospital") { r ->
            services(store, r.me()).map { service(s, it) }
        }
        // "My services": the services that have a history list, each with the user's count.
        s.route("healthData/healthServiceSummary") { r ->
            val u = r.me()
            services(store, u).filter { it.int("SERVICE_TYPE") in HISTORY }.map {
                val num = store.table(HISTORY.getValue(it.int("SERVICE_TYPE")!!)).where("userId", u.id).size
                service(s, it) + mapOf("Num" to num, "num" to num)
            }
        }

        // Messages by the app's pages: type 1 (全部) lists all of them, 2 训练营, 3 医生 and 4 优惠 the
        // messages of that MSG_TYPE; newest first.
        s.route("message/getMyMessageList") { r ->
            val type = r.int("type") ?: 1
            val all = store.table("message").where("userId", r.me().id)
                .filter { type == 1 || it.int("MSG_TYPE") == type }.sortedByDescending { it.id }
            mapOf("rows" to all.page(r).map { m ->
                mapOf("ID" to m.id.toString(), "MSG_TYPE" to m.int("MSG_TYPE"), "MESSAGE_TITLE" to m["MESSAGE_TITLE"],
                    "MESSAGE_CONTENT" to m["MESSAGE_CONTENT"], "JUMP_TYPE" to m.int("JUMP_TYPE"), "FOREIGN_KEY" to m.str("FOREIGN_KEY"),
                    "URL" to m["URL"], "PICTURE" to img(s, m.str("PICTURE")), "PATIENT_PACK_ID" to m.str("PATIENT_PACK_ID"),
                    "IS_READ" to m.int("IS_READ"), "CREATE_TIME" to m["CREATE_TIME"])
            }, "total" to all.size)
        }
        s.route("message/updateReadStatus") { r ->
            val m = store.table("message").where("userId", r.me().id).firstOrNull { it.id.toString() == r.need("id") }
                ?: throw Reply.Failure(500, "消息不存在")
            m["IS_READ"] = 1
            Reply.ok(null, "成功")
        }
        // Unread messages: the total and the count of each page's MSG_TYPE 2..4 as TYPE_n.
        s.route("message/getUnreadCountDetail") { r ->
            val unread = store.table("message").where("userId", r.me().id).filter { it.int("IS_READ") != 1 }
            linkedMapOf<String, Any?>("total" to unread.size) + (2..4).associate { t -> "TYPE_$t" to unread.count { it.int("MSG_TYPE") == t } }
        }

        // Face-to-face and scar-care bookings, made in the H5 pages.
        s.route("healthData/getAppointMentList") { r ->
            val all = store.table("appointment").where("userId", r.me().id).sortedByDescending { it.id }
            mapOf("rows" to all.page(r).map { a ->
                mapOf("APPLY_ID" to a.id.toString(), "DT_ID" to a.int("DT_ID"), "DOCTOR_NAME" to a["DOCTOR_NAME"],
                    "ADDRESS" to a["ADDRESS"], "RESERVATION_DATE" to a["RESERVATION_DATE"], "TIME_START" to a["TIME_START"],
                    "TIME_END" to a["TIME_END"], "ORDER_ID" to a.str("ORDER_ID"))
            }, "total" to all.size, "footer" to emptyList<Any>())
        }
        s.route("healthData/getMedicalBeautyList") { r ->
            val all = store.table("medicalBeauty").where("userId", r.me().id).sortedByDescending { it.id }
            mapOf("rows" to all.page(r).map { b ->
                mapOf("MB_ID" to b.id.toString(), "MB_DT_ID" to b.str("MB_DT_ID"), "REAL_NAME" to b["REAL_NAME"], "yTime" to b["yTime"])
            })
        }

        HomePages.register(s)
    }

    /**
     * Leaves a notice for a user in the message centre (unread). type is the page it shows under
     * besides 全部: 2 训练营, 3 医生, 4 优惠. Returns its row; its ID is the row id.
     */
    @JvmStatic
    @JvmOverloads
    fun postMessage(store: Store, userId: Int, type: Int, title: String, text: String, jumpType: Int = 0,
                    foreignKey: String? = null, url: String? = null, picture: String? = null,
                    patientPackId: String? = null): Store.Row =
        store.insert("message", "userId" to userId, "MSG_TYPE" to type, "MESSAGE_TITLE" to title,
            "MESSAGE_CONTENT" to text, "JUMP_TYPE" to jumpType, "FOREIGN_KEY" to foreignKey, "URL" to url,
            "PICTURE" to picture, "PATIENT_PACK_ID" to patientPackId, "IS_READ" to 0, "CREATE_TIME" to store.stamp())

    /** The rows whose key reads as value (seed numbers are Doubles: compared as text without ".0"); none for null. */
    private fun Store.Table.all(key: String, value: Any?) = if (value == null) emptyList() else filter { it.str(key) == value.toString() }
    private fun Store.Table.one(key: String, value: Any?) = all(key, value).firstOrNull()

    /** A stored image path as the absolute URL the app loads it from (absolute URLs stay). */
    fun img(s: StubServer, path: String?): String? =
        path?.let { if (it.startsWith("http")) it else "${s.baseUrl()}App/pic/showImage?pic_type=1&path=$it" }

    /** One page of a list by the request's page (from 1) and rows. */
    private fun <T> List<T>.page(r: Req): List<T> {
        val rows = r.int("rows") ?: 10
        return drop(((r.int("page") ?: 1).coerceAtLeast(1) - 1) * rows).take(rows)
    }

    private fun articleUrl(s: StubServer, a: Store.Row) = "${s.baseUrl()}App/healthy/articlePage?id=${a.str("ID")}"

    private fun article(s: StubServer, a: Store.Row) = mapOf("ID" to a.str("ID"), "ARTICLE_TITLE" to a["ARTICLE_TITLE"],
        "ABSTRACT" to a["ABSTRACT"], "COVER_PHOTO" to img(s, a.str("COVER_PHOTO")), "URL" to articleUrl(s, a))

    private fun ad(s: StubServer, store: Store, ad: Store.Row) = mapOf("ID" to ad.id.toString(), "AD_PIC" to img(s, ad.str("AD_PIC")),
        "AD_URL" to (ad.str("AD_URL") ?: store.table("article").one("ID", ad.str("ARTICLE_ID"))?.let { articleUrl(s, it) }))

    private fun services(store: Store, u: Store.Row) =
        store.table("hospitalService").all("HOS_ID", u.str("HOS_ID")).sortedBy { it.int("SEQ") }

    private fun service(s: StubServer, row: Store.Row) = mapOf("SERVICE_ID" to row.str("SERVICE_ID"), "HOS_ID" to row.str("HOS_ID"),
        "SERVICE_TYPE" to row.int("SERVICE_TYPE"), "SERVICE_NAME" to row["SERVICE_NAME"], "SERVICE_INTRO" to row["SERVICE_INTRO"],
        "SERVICE_CONTENT" to row["SERVICE_CONTENT"], "ICON_APP" to img(s, row.str("ICON_APP")), "SEQ" to row.int("SEQ"),
        "DELETE_STATUS" to 0)

    /** The user's patient packs (table "patientPack", written by the packs family). */
    private fun packsOf(store: Store, u: Store.Row) = CampFamily.owned(store, u)

    private fun currentPack(store: Store, u: Store.Row): Store.Row? = CampFamily.currentPack(store, u)

    /** The health archive saved for a patient pack. */
    private fun archiveOf(store: Store, u: Store.Row, patientPackId: String?): Store.Row? = CampFamily.archiveOf(store, patientPackId)

    private fun times(medicant: Store.Row) = (medicant["TIMES"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        .map { mapOf("ID" to plain(it["ID"])?.toString(), "TAKE_MEDICINE_TIME" to it["TAKE_MEDICINE_TIME"]) }

    /** A seed number with no fraction as a whole number, so that text fields don't read "3.0". */
    private fun plain(v: Any?): Any? = if (v is Double && v % 1.0 == 0.0) v.toLong() else v

    private fun date(s: String?): LocalDate? = s?.takeIf { it.length >= 10 }?.let { LocalDate.parse(it.take(10)) }

    /**
     * The home summary of the user's current pack, or null without one. flag: 1 bought but not
     * started (no START_TIME yet, or before it), 2 started in a class, 3 past END_TIME, 4 started
     * but in no class (no CUR_ID). Day theDay of allDay counts from START_TIME.
     */
    private fun summary(store: Store, u: Store.Row): Map<String, Any?>? {
        val pp = currentPack(store, u) ?: return null
        val ppid = pp.str("PATIENT_PACK_ID")
        val pack = store.table("pack").one("PACK_ID", pp.str("PACK_ID"))
        val today = store.now().toLocalDate()
        val start = date(pp.str("START_TIME"))
        val end = date(pp.str("END_TIME"))
        val flag = when {
            end != null && today > end -> 3
            start == null || today < start -> 1
            pp.str("CUR_ID").isNullOrEmpty() -> 4
            else -> 2
        }
        val allDay = if (start != null && end != null) ChronoUnit.DAYS.between(start, end).toInt() + 1 else null
        val theDay = if (start != null && today >= start) (ChronoUnit.DAYS.between(start, today).toInt() + 1).coerceAtMost(allDay ?: Int.MAX_VALUE) else 0
        val archive = archiveOf(store, u, ppid)
        // The pack's IS_COMPLETE says which profile its camp asks for (1 the full form, else the short one).
        val filled = if (archive != null) 1 else 0
        val now = store.now().toLocalTime().toString().take(5)
        val doses = store.table("medicant").where("userId", u.id)
            .flatMap { m -> times(m).map { m["MEDICANTNAME"] to it["TAKE_MEDICINE_TIME"].toString() } }.sortedBy { it.second }
        val next = doses.firstOrNull { it.second >= now } ?: doses.firstOrNull()
        val clock = store.table("clockIn").where("PATIENT_PACK_ID", ppid).firstOrNull { it.str("DAY") == store.today() }
        val data = linkedMapOf<String, Any?>("USERNAME" to u["REAL_NAME"], "HEADIMGURL" to u["HEADIMGURL"],
            "PACK_ID" to pp.str("PACK_ID"), "PATIENT_PACK_ID" to ppid, "ORDER_ID" to pp.str("ORDER_ID"),
            "PACK_NAME" to (pp.str("PACK_NAME") ?: pack?.str("PACK_NAME")), "packNum" to packsOf(store, u).size,
            "flag" to flag, "theDay" to theDay, "allDay" to allDay, "toDay" to store.today(),
            "START_TIME" to pp.str("START_TIME"), "END_TIME" to pp.str("END_TIME"), "CREATE_TIME" to pp.str("CREATE_TIME"),
            "DOCTOR_NAME" to store.table("doctor").one("DOCTOR_ID", pp.str("DOCTOR_ID"))?.get("DOCTOR_NAME"),
            "IS_COMPLETE" to (pack?.int("IS_COMPLETE") ?: 0), "IsHaveBasicInfo" to filled, "isHaveBasicInfo" to filled,
            "IS_HASMEDICANT" to if (next != null) 1 else 0, "MEDICANTNAME" to next?.first, "TAKE_MEDICINE_TIME" to next?.second,
            "ISDIETCLOCK" to (clock?.int("ISDIETCLOCK") ?: 0), "ISWALKCLOCK" to (clock?.int("ISWALKCLOCK") ?: 0),
            "ISMEDITATIONCLOCK" to (clock?.int("ISMEDITATIONCLOCK") ?: 0), "WALKING_STEPS" to (clock?.int("WALKING_STEPS") ?: 0))
        data.putAll(TodayFamily.taskFlags(store, pp))
        data["TARGETWALKSTEP"] = store.table("walkTarget").first("PACK_ID", pp.str("PACK_ID"))?.str("TARGETWALKSTEP")
        if (theDay > 0) data.putAll(TodayFamily.cardNames(store, pp))
        data.putAll(courseStage(store, pp, theDay))
        PLAN_KEYS.forEach { k -> data["is" + k.drop(2)] = data[k] }
        return data
    }

    /**
     * Course progress on day theDay of the camp: studyStage 1 before its first chapter opens (chapterNum
     * the next one), 2 while chapters open (the latest open one), 3 once the graduation test is open
     * (the day after the last chapter opens), as the course family unlocks them.
     */
    private fun courseStage(store: Store, pp: Store.Row, theDay: Int): Map<String, Any?> {
        val chapters = CourseFamily.chapters(store, pp.str("CUR_ID"))
        if (chapters.isEmpty()) return emptyMap()
        val open = chapters.lastOrNull { (it.int("UNLOCK_DAY") ?: 1) <= theDay }
        return when {
            theDay > (chapters.mapNotNull { it.int("UNLOCK_DAY") }.maxOrNull() ?: 0) -> mapOf("studyStage" to 3, "chapterNum" to chapters.size.toString())
            open == null -> mapOf("studyStage" to 1, "chapterNum" to chapters.first().str("SEQUENCE"))
            else -> mapOf("studyStage" to 2, "chapterNum" to open.str("SEQUENCE"), "chapter_name" to open["CHAPTER_NAME"])
        }
    }
}
