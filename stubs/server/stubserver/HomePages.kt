/*
 * Part of the stand-in backend (see StubServer.kt), registered by HomeFamily: the pages the app
 * opens in WebAty. The H5 pages sit at the host root, where userLogin/h5UserLoginByWechat
 * redirects after logging the WebView in; the legal texts, articles and products sit under App/.
 * Plain HTML; inside the app the pages call its bridge jsSubject (finishIt, go, getSsId). The forms
 * post to routes here that store what was sent: face-to-face bookings (table "appointment"),
 * scar-care bookings ("medicalBeauty"), self-test results ("healthTestResult") and day-surgery
 * review requests ("returnReview").
 */
package stubserver

import okhttp3.mockwebserver.MockResponse

internal object HomePages {
    fun register(s: StubServer) {
        val store = s.store
        fun legal(key: String): MockResponse =
            store.table("page").first("KEY", key)?.let { html(it.str("TITLE")!!, "<p>${esc(it.str("CONTENT"))}</p>") } ?: MockResponse().setResponseCode(404)
        s.route("userLogin/registerAgreement", auth = false, api = false) { legal("registerAgreement") }
        s.route("userLogin/privacyPolicy", auth = false, api = false) { legal("privacyPolicy") }

        s.route("healthy/articlePage", auth = false, api = false) { r ->
            val a = store.table("article").first("ID", r.p("id")) ?: return@route MockResponse().setResponseCode(404)
            html(a.str("ARTICLE_TITLE")!!, "<img src=\"${HomeFamily.img(s, a.str("COVER_PHOTO"))}\" width=\"100%\"><p>${esc(a.str("CONTENT"))}</p>")
        }
        s.route("healthy/productPage", auth = false, api = false) { r ->
            val p = store.table("product").byId(r.int("id")) ?: return@route MockResponse().setResponseCode(404)
            html(p.str("PRODUCT_NAME")!!, "<img src=\"${HomeFamily.img(s, p.str("PRODUCT_PICTURE"))}\" width=\"100%\"><p>${esc(p.str("PRODUCT_DESCRIBE"))}</p>")
        }

        // Face-to-face: pick a doctor's time, book it, see the bookings (also the page after paying).
        s.route("seeDoctor/toDoctorListPage", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            val slots = store.table("seeDoctorTime").joinToString("") { t ->
                radio("DT_ID", t.str("DT_ID"), "${t.str("DOCTOR_NAME")} ${slotDate(store, t)} ${t.str("TIME_START")}-${t.str("TIME_END")} ${t.str("ADDRESS")}")
            }
            html("名家面对面", "<form method=\"post\" action=\"/seeDoctor/saveApply\">$SSID$slots" +
                field("姓名", "REAL_NAME", u.str("REAL_NAME")) + field("电话", "PHONE", u.str("PHONE")) +
                "<button type=\"submit\">预约</button></form>")
        }
        s.route("seeDoctor/saveApply", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            val t = store.table("seeDoctorTime").first("DT_ID", r.p("DT_ID")) ?: return@route html("名家面对面", "<p>请选择预约时间</p>")
            store.insert("appointment", "userId" to u.id, "DT_ID" to t.str("DT_ID"), "DOCTOR_NAME" to t["DOCTOR_NAME"],
                "ADDRESS" to t["ADDRESS"], "RESERVATION_DATE" to slotDate(store, t), "TIME_START" to t["TIME_START"],
                "TIME_END" to t["TIME_END"], "REAL_NAME" to r.p("REAL_NAME"), "PHONE" to r.p("PHONE"), "CREATE_TIME" to store.stamp())
            appointments(store, u)
        }
        s.route("seeDoctor/applyFor", auth = false, api = false) { r ->
            appointments(store, pageUser(store, r) ?: return@route needLogin())
        }

        // Scar care: what it is, pick a time, book it.
        s.route("medicalBeauty/toExplain", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            scarCare(store, u)
        }
        s.route("medicalBeauty/saveApply", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            val t = store.table("medicalBeautyTime").first("MB_DT_ID", r.p("MB_DT_ID"))
            if (t == null || r.p("REAL_NAME").isNullOrEmpty()) return@route scarCare(store, u, "<p>请选择预约时间并填写姓名</p>")
            store.insert("medicalBeauty", "userId" to u.id, "MB_DT_ID" to t.str("MB_DT_ID"), "REAL_NAME" to r.p("REAL_NAME"),
                "yTime" to "${slotDate(store, t)} ${t.str("TIME_START")}-${t.str("TIME_END")}", "CREATE_TIME" to store.stamp())
            scarCare(store, u, "<p>预约成功</p>")
        }

        // Self evaluations (type 1..4) and the post-op risk test: questions, then a scored result.
        s.route("healthyTest/evaluation", auth = false, api = false) { r ->
            testPage(store, pageUser(store, r) ?: return@route needLogin(), r.p("type") ?: "1")
        }
        s.route("healthyTest/riskPage", auth = false, api = false) { r ->
            testPage(store, pageUser(store, r) ?: return@route needLogin(), "risk")
        }
        s.route("healthyTest/saveTest", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            val t = store.table("healthTest").first("TEST", r.p("TEST")) ?: return@route MockResponse().setResponseCode(404)
            val qs = questions(t)
            if (qs.indices.any { r.int("a$it") == null }) return@route testPage(store, u, t.str("TEST")!!, "<p>请回答全部问题</p>")
            val score = qs.indices.sumOf { i -> r.int("a$i")!!.coerceIn(0, qs[i].second.size - 1) }
            val result = (t["LEVELS"] as List<*>).filterIsInstance<Map<*, *>>()
                .last { (it["MIN"] as Number).toInt() <= score }["TEXT"].toString()
            store.insert("healthTestResult", "userId" to u.id, "TEST" to t.str("TEST"), "SCORE" to score,
                "RESULT" to result, "TIME" to store.stamp())
            html(t.str("TITLE")!!, "<p>得分：$score</p><p>${esc(result)}</p>" +
                "<p>${GO_FACE}名家面对面</button> " +
                "<button onclick=\"window.jsSubject && jsSubject.go(2)\">在线咨询</button></p>")
        }

        // Day-surgery review: the user's hospital, a date to ask for, the requests made.
        s.route("daySurgery/returnReview", auth = false, api = false) { r ->
            review(store, pageUser(store, r) ?: return@route needLogin())
        }
        s.route("daySurgery/saveReview", auth = false, api = false) { r ->
            val u = pageUser(store, r) ?: return@route needLogin()
            if (r.p("REVIEW_DATE").isNullOrEmpty()) return@route review(store, u, "<p>请选择复查日期</p>")
            store.insert("returnReview", "userId" to u.id, "HOS_ID" to u.str("HOS_ID"), "REVIEW_DATE" to r.p("REVIEW_DATE"),
                "REMARK" to r.p("REMARK"), "CREATE_TIME" to store.stamp())
            review(store, u, "<p>提交成功</p>")
        }
    }

    /** Filled with jsSubject.getSsId() by the page script, for a form sent without the WebView's cookie. */
    private const val SSID = "<input type=\"hidden\" name=\"ssid\">"

    /** Opens a button that goes to the face-to-face doctors (the app's go(1)). */
    private const val GO_FACE = "<button onclick=\"window.jsSubject ? jsSubject.go(1) : location.href='/seeDoctor/toDoctorListPage'\">"

    /** The WebView's user: its cookie session (set by the H5 login), else the app session the form names. */
    private fun pageUser(store: Store, r: Req): Store.Row? =
        r.user ?: store.sessions[r.p("ssid")]?.userId?.let { store.table("user").byId(it) }

    private fun needLogin() = html("请先登录", "<p>请先登录后再使用此服务</p>")

    private fun esc(t: String?) = (t ?: "").replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun radio(name: String, value: String?, label: String) =
        "<p><label><input type=\"radio\" name=\"$name\" value=\"${esc(value)}\"> ${esc(label)}</label></p>"

    private fun field(label: String, name: String, value: String?) =
        "<p>$label <input name=\"$name\" value=\"${esc(value)}\"></p>"

    private fun slotDate(store: Store, slot: Store.Row) = store.now().toLocalDate().plusDays((slot.int("DAYS_AHEAD") ?: 0).toLong()).toString()

    private fun appointments(store: Store, u: Store.Row): MockResponse {
        val rows = store.table("appointment").where("userId", u.id).sortedByDescending { it.id }
        val list = if (rows.isEmpty()) "<p>暂无预约</p>" else rows.joinToString("") {
            "<p>${esc(it.str("DOCTOR_NAME"))} ${it.str("RESERVATION_DATE")} ${it.str("TIME_START")}-${it.str("TIME_END")} ${esc(it.str("ADDRESS"))} 已预约</p>"
        }
        return html("我的预约", "$list<p>${GO_FACE}继续预约</button></p>")
    }

    private fun scarCare(store: Store, u: Store.Row, note: String = ""): MockResponse {
        val slots = store.table("medicalBeautyTime").joinToString("") { t ->
            radio("MB_DT_ID", t.str("MB_DT_ID"), "${slotDate(store, t)} ${t.str("TIME_START")}-${t.str("TIME_END")}")
        }
        val mine = store.table("medicalBeauty").where("userId", u.id).sortedByDescending { it.id }
            .joinToString("") { "<p>${esc(it.str("REAL_NAME"))} ${it.str("yTime")} 已预约</p>" }
        return html("疤痕护理", "$note<p>${esc(store.table("page").first("KEY", "medicalBeauty")?.str("CONTENT"))}</p>" +
            "<form method=\"post\" action=\"/medicalBeauty/saveApply\">$SSID$slots" + field("姓名", "REAL_NAME", u.str("REAL_NAME")) +
            "<button type=\"submit\">预约</button></form>$mine")
    }

    /** A test's questions: (question, options); an option's score is its index. */
    private fun questions(t: Store.Row) = (t["QUESTIONS"] as List<*>).filterIsInstance<Map<*, *>>()
        .map { it["Q"].toString() to (it["OPTIONS"] as List<*>).map { o -> o.toString() } }

    private fun testPage(store: Store, u: Store.Row, test: String, note: String = ""): MockResponse {
        val t = store.table("healthTest").first("TEST", test) ?: return MockResponse().setResponseCode(404)
        val form = questions(t).withIndex().joinToString("") { (i, q) ->
            "<p>${i + 1}. ${esc(q.first)}</p>" + q.second.withIndex().joinToString("") { (j, o) -> radio("a$i", j.toString(), o) }
        }
        val last = store.table("healthTestResult").where("userId", u.id).lastOrNull { it.str("TEST") == test }
            ?.let { "<p>上次结果（${it.str("TIME")}）：${esc(it.str("RESULT"))}</p>" } ?: ""
        return html(t.str("TITLE")!!, "$note$last<form method=\"post\" action=\"/healthyTest/saveTest\">$SSID" +
            "<input type=\"hidden\" name=\"TEST\" value=\"${esc(test)}\">$form<button type=\"submit\">提交</button></form>")
    }

    private fun review(store: Store, u: Store.Row, note: String = ""): MockResponse {
        val hos = store.table("hospital").first("HOS_ID", u.str("HOS_ID"))?.str("HOS_NAME") ?: ""
        val mine = store.table("returnReview").where("userId", u.id).sortedByDescending { it.id }
            .joinToString("") { "<p>${it.str("REVIEW_DATE")} ${esc(it.str("REMARK"))} 已提交</p>" }
        return html("术后复查", "$note<p>${esc(u.str("REAL_NAME"))} ${esc(hos)}</p>" +
            "<form method=\"post\" action=\"/daySurgery/saveReview\">$SSID<p>复查日期 <input type=\"date\" name=\"REVIEW_DATE\"></p>" +
            field("备注", "REMARK", null) + "<button type=\"submit\">提交</button></form>$mine")
    }

    /** A page: title, body, a back button that closes WebAty, and the session id for the forms. */
    private fun html(title: String, body: String): MockResponse = Reply.html(
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<title>${esc(title)}</title></head><body><h3>${esc(title)}</h3>$body" +
            "<p><button onclick=\"window.jsSubject ? jsSubject.finishIt() : history.back()\">返回</button></p>" +
            "<script>var ss = document.getElementsByName('ssid');" +
            "for (var i = 0; i < ss.length; i++) ss[i].value = window.jsSubject ? jsSubject.getSsId() : '';</script></body></html>")
}
