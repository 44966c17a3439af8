/*
 * Part of the stand-in backend (see StubServer.kt): the daily tasks of the user's training camp
 * (diet, exercise with the step count, meditation), their check-ins (table "clockIn", one row per
 * patient pack and day), the month calendar, and the medication reminders (table "medicant", each
 * row with its TIMES). The plans are seeded per pack: "dietDay" and "meditationDay" rows by cycle
 * day (repeated when the camp runs longer), "motion" exercises and the "walkTarget" step goal;
 * "music" holds the meditation tracks and "medicantName" the drug names offered.
 * The camp is a row of "patientPack" (made by CampFamily when a pack order is paid); the current one
 * is the user row's CURRENT_PATIENT_PACK_ID, else the newest owned one, as in CampFamily. Cycle days
 * run from START_TIME to END_TIME and "today" is store.now().
 * Steps come from the WeChat mini-program, which has no client here: tests report them with
 * miniProgramSteps(), and TodayTask/getPackWalkStep copies them into the day's check-in.
 */
package stubserver

import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit

object TodayFamily : Family {
    /** The three tasks: name shown in the calendar, check-in field, and whether a pack has it. */
    private class Task(val name: String, val clock: String, val has: (Store, String?) -> Boolean)

    private val tasks = listOf(
        Task("膳食", "ISDIETCLOCK") { st, pack -> st.table("dietDay").where("PACK_ID", pack).isNotEmpty() },
        Task("运动", "ISWALKCLOCK") { st, pack -> st.table("motion").where("PACK_ID", pack).isNotEmpty() || st.table("walkTarget").where("PACK_ID", pack).isNotEmpty() },
        Task("冥想", "ISMEDITATIONCLOCK") { st, pack -> st.table("meditationDay").where("PACK_ID", pack).isNotEmpty() })

    override fun register(s: StubServer) {
        val store = s.store

        s.route("TodayTask/getTaskList") { r ->
            val pp = r.p("PATIENT_PACK_ID")?.takeIf { it.isNotEmpty() }?.let { id -> CampFamily.owned(store, r.me()).firstOrNull { it.str("PATIENT_PACK_ID") == id } }
                ?: currentPack(store, r.me()) ?: throw Reply.Failure(203, "您还没有加入训练营")
            val flags = taskFlags(store, pp)
            flags + flags.mapKeys { "is" + it.key.drop(2) }
        }

        s.route("TodayTask/getDeitpageInfo") { r ->
            val (pp, day) = packDay(store, r)
            val plan = byCycleDay(store.table("dietDay").where("PACK_ID", pp.str("PACK_ID")), cycleDay(pp, day))
            mapOf("FOODS" to plan?.get("FOODS"), "TYPE" to plan?.str("TYPE"), "pushType" to null,
                "ISDIETCLOCK" to (clockOf(store, pp, day)?.int("ISDIETCLOCK") ?: 0), "IS_TODAY" to isToday(store, day),
                "data" to list(plan?.get("MENUS")).map { m ->
                    mapOf("MENU_TYPE" to plain(m["MENU_TYPE"]), "MENU_NAME" to m["MENU_NAME"], "MENU_PIC" to img(s, m["MENU_PIC"]?.toString()),
                        "MENU_PRACTICE" to html(s, m["MENU_PRACTICE"]?.toString()),
                        "materialList" to list(m["materialList"]).map { mapOf("material_name" to it["material_name"], "material_weight" to it["material_weight"]) })
                })
        }

        s.route("TodayTask/getMotionPageInfo") { r ->
            val (pp, day) = packDay(store, r)
            val clock = clockOf(store, pp, day)
            mapOf("ISWALKCLOCK" to (clock?.int("ISWALKCLOCK") ?: 0), "IS_TODAY" to isToday(store, day),
                "TARGETWALKSTEP" to store.table("walkTarget").first("PACK_ID", pp.str("PACK_ID"))?.str("TARGETWALKSTEP"),
                "WALKING_STEPS" to (clock?.int("WALKING_STEPS") ?: 0).toString(),
                "motionlist" to store.table("motion").where("PACK_ID", pp.str("PACK_ID")).sortedBy { it.int("SEQ") }.map { m ->
                    mapOf("ID" to m.id, "MOTION_ID" to m.int("MOTION_ID"), "COLUMN_NAME" to m["COLUMN_NAME"],
                        "DEMO" to (m.str("DEMO") ?: "") + (m.str("PIC")?.let { "<br><img src=\"${img(s, it)}\">" } ?: ""),
                        "VIDEOURL" to (m.str("VIDEOURL")?.takeIf { it.isNotEmpty() }?.let { img(s, it) } ?: ""), "DELETE_STATUS" to 0,
                        "CREATOR" to m["CREATOR"], "CREATE_USERID" to m.int("CREATE_USERID"), "CREATE_TIME" to m["CREATE_TIME"],
                        "OPERATOR" to null, "OPERATOR_USERID" to null, "OPERATOR_TIME" to null)
                })
        }

        s.route("TodayTask/saveDietClock") { r -> clockIn(store, r, "ISDIETCLOCK"); Reply.ok(null, "打卡成功") }
        s.route("TodayTask/saveMotionClock") { r -> clockIn(store, r, "ISWALKCLOCK"); Reply.ok(null, "打卡成功") }

        s.route("TodayTask/getMeditationList") {
            store.table("music").sortedBy { it.int("SEQ") }.map { music(s, it) }
        }

        s.route("TodayTask/getMeditationPageInfo") { r ->
            val (pp, day) = packDay(store, r)
            val clock = clockOf(store, pp, day)
            val id = r.p("MUSIC_ID")?.takeIf { it.isNotEmpty() } ?: clock?.str("MUSIC_ID")
                ?: byCycleDay(store.table("meditationDay").where("PACK_ID", pp.str("PACK_ID")), cycleDay(pp, day))?.str("MUSIC_ID")
            val m = store.table("music").first("MUSIC_ID", id) ?: store.table("music").minByOrNull { it.int("SEQ") ?: 0 }
            (m?.let { music(s, it) } ?: emptyMap()) +
                mapOf("ISMEDITATIONCLOCK" to (clock?.int("ISMEDITATIONCLOCK") ?: 0).toString(), "IS_TODAY" to isToday(store, day))
        }

        s.route("TodayTask/saveMeditationClock") { r ->
            val id = r.p("MUSIC_ID")?.takeIf { it.isNotEmpty() }
            if (id != null && store.table("music").first("MUSIC_ID", id) == null) throw Reply.Failure(500, "冥想音频不存在")
            val clock = clockIn(store, r, "ISMEDITATIONCLOCK")
            if (id != null) clock["MUSIC_ID"] = id
            Reply.ok(null, "打卡成功")
        }

        // Copies the steps the mini-program reported today into today's check-in; data is the count.
        s.route("TodayTask/getPackWalkStep") { r ->
            val me = r.me()
            val pp = currentPack(store, me) ?: throw Reply.Failure(203, "您还没有加入训练营")
            val steps = store.table("weRunStep").firstOrNull { it.str("userId") == me.id.toString() && it.str("DAY") == store.today() }?.int("STEPS")
            val clock = clockRow(store, me, pp, store.now().toLocalDate())
            steps?.let { clock["WALKING_STEPS"] = it }
            Reply.ok((clock.int("WALKING_STEPS") ?: 0).toString(), "同步成功")
        }

        // Each day of the month: timeVal 0 outside the camp, 1 its first day, 3 its last, 2 between;
        // allFinish 2 after today, else 1 when every task of the pack is checked in, 0 when not.
        s.route("TodayTask/getCycleInfoByMonth") { r ->
            val me = r.me()
            val pp = currentPack(store, me) ?: throw Reply.Failure(203, "您还没有加入训练营")
            val month = try { YearMonth.parse(r.need("month")) } catch (e: Exception) { throw Reply.Failure(500, "月份格式错误") }
            val start = LocalDate.parse(pp.str("START_TIME"))
            val end = LocalDate.parse(pp.str("END_TIME"))
            val today = store.now().toLocalDate()
            val own = tasks.filter { it.has(store, pp.str("PACK_ID")) }
            (1..month.lengthOfMonth()).map { d ->
                val date = month.atDay(d)
                val clock = clockOf(store, pp, date)
                val done = own.filter { clock?.int(it.clock) == 1 }
                mapOf("toDay" to date.toString(), "day" to if (date < start || date > end) 0 else cycleDay(pp, date),
                    "timeVal" to when { date < start || date > end -> 0; date == start -> 1; date == end -> 3; else -> 2 },
                    "allFinish" to when { date > today -> 2; done.size == own.size -> 1; else -> 0 },
                    "Is_Today" to if (date == today) 1 else 0, "PATIENT_PACK_ID" to pp.str("PATIENT_PACK_ID"),
                    "CREATE_DATE" to pp.str("START_TIME"), "END_DATE" to pp.str("END_TIME"),
                    "CYCLE_DAYS" to ChronoUnit.DAYS.between(start, end).toInt() + 1, "IS_OVER" to if (today > end) 1 else 0,
                    "ATTENDANCE_DATE" to if (done.isEmpty()) null else date.toString(), "ATTENDANCE_ITEMS" to done.joinToString(",") { it.name },
                    "NOCLOCKIN" to (own - done.toSet()).joinToString(",") { it.name }, "allTask" to own.joinToString(",") { it.name })
            }
        }

        registerMedicine(s)
    }

    private fun registerMedicine(s: StubServer) {
        val store = s.store
        fun mine(r: Req) = store.table("medicant").filter { it.str("userId") == r.me().id.toString() }
        fun medicant(r: Req) = mine(r).firstOrNull { it.id.toString() == r.need("MEDICANT_ID") } ?: throw Reply.Failure(500, "药物不存在")
        @Suppress("UNCHECKED_CAST")
        fun times(m: Store.Row) = m.getOrPut("TIMES") { ArrayList<Map<String, Any?>>() } as MutableList<Map<String, Any?>>

        s.route("TodayTask/getMedicantName") { store.table("medicantName").map { it.str("MEDICANTNAME") } }

        s.route("microCourse/getRemind") { r ->
            mine(r).map { m ->
                mapOf("MEDICANT_ID" to m.id.toString(), "MEDICANTNAME" to m["MEDICANTNAME"], "TIMES" to times(m).sortedBy { it["TAKE_MEDICINE_TIME"].toString() })
            }
        }

        s.route("microCourse/saveMedicantName") { r ->
            val name = r.need("MEDICANTNAME")
            val m = r.p("MEDICANT_ID")?.takeIf { it.isNotEmpty() }?.let { medicant(r) }
                ?: store.insert("medicant", "userId" to r.me().id, "TIMES" to ArrayList<Map<String, Any?>>())
            m["MEDICANTNAME"] = name
            Reply.ok(m.id.toString(), "保存成功")
        }

        s.route("microCourse/saveMedicantTime") { r ->
            val time = r.need("TAKE_MEDICINE_TIME")
            val list = times(medicant(r))
            val id = r.p("ID")?.takeIf { it.isNotEmpty() }
            val at = if (id == null) -1 else list.indexOfFirst { it["ID"] == id }.also { if (it < 0) throw Reply.Failure(500, "提醒时间不存在") }
            val row = mapOf("ID" to (id ?: store.nextId().toString()), "TAKE_MEDICINE_TIME" to time)
            if (at < 0) list += row else list[at] = row
            Reply.ok(row["ID"], "保存成功")
        }

        // The app drops a medicine whose last time is deleted, so the server does too.
        s.route("microCourse/deleteMedicantTime") { r ->
            val m = medicant(r)
            if (!times(m).removeIf { it["ID"] == r.need("ID") }) throw Reply.Failure(500, "提醒时间不存在")
            if (times(m).isEmpty()) store.table("medicant").remove(m)
            Reply.ok(null, "删除成功")
        }
    }

    /** For tests: the steps the WeChat mini-program reports for a user and day (yyyy-MM-dd). */
    fun miniProgramSteps(store: Store, userId: Int, day: String, steps: Int) {
        val row = store.table("weRunStep").firstOrNull { it.str("userId") == userId.toString() && it.str("DAY") == day }
            ?: store.insert("weRunStep", "userId" to userId, "DAY" to day)
        row["STEPS"] = steps
    }

    /** Which plans a patient pack has, under the keys of JobListBean (1 or 0). */
    fun taskFlags(store: Store, pp: Store.Row): Map<String, Int> =
        listOf("IsHaveDietPlan", "IsHaveMotionPlan", "IsHaveMeditationPlan").zip(tasks)
            .associate { (k, t) -> k to if (t.has(store, pp.str("PACK_ID"))) 1 else 0 }

    fun currentPack(store: Store, user: Store.Row): Store.Row? = CampFamily.currentPack(store, user)

    /** The names on today's plan cards: the lunch of the diet day and the meditation track (checked in, else the day's). */
    fun cardNames(store: Store, pp: Store.Row): Map<String, Any?> {
        val today = store.now().toLocalDate()
        val day = cycleDay(pp, today)
        val diet = byCycleDay(store.table("dietDay").where("PACK_ID", pp.str("PACK_ID")), day)
        val music = clockOf(store, pp, today)?.str("MUSIC_ID")
            ?: byCycleDay(store.table("meditationDay").where("PACK_ID", pp.str("PACK_ID")), day)?.str("MUSIC_ID")
        return mapOf("MENU_NAME" to list(diet?.get("MENUS")).firstOrNull { plain(it["MENU_TYPE"]) == 2 }?.get("MENU_NAME"),
            "MUSIC_NAME" to store.table("music").first("MUSIC_ID", music)?.get("MUSIC_NAME"))
    }

    /** Day of the camp, 1 on START_TIME. */
    fun cycleDay(pp: Store.Row, date: LocalDate): Int = ChronoUnit.DAYS.between(LocalDate.parse(pp.str("START_TIME")), date).toInt() + 1

    /** The current pack and the asked day (toDay, else today); 500 for a day outside the camp. */
    private fun packDay(store: Store, r: Req): Pair<Store.Row, LocalDate> {
        val pp = currentPack(store, r.me()) ?: throw Reply.Failure(203, "您还没有加入训练营")
        val day = r.p("toDay")?.takeIf { it.isNotEmpty() }?.let {
            try { LocalDate.parse(it.take(10)) } catch (e: Exception) { throw Reply.Failure(500, "日期格式错误") }
        } ?: store.now().toLocalDate()
        if (day < LocalDate.parse(pp.str("START_TIME")) || day > LocalDate.parse(pp.str("END_TIME"))) throw Reply.Failure(500, "不在周期内")
        return pp to day
    }

    /** Checks today in for one task of the current pack; 500 when today is outside the camp. */
    private fun clockIn(store: Store, r: Req, field: String): Store.Row {
        val me = r.me()
        val pp = currentPack(store, me) ?: throw Reply.Failure(203, "您还没有加入训练营")
        val today = store.now().toLocalDate()
        if (today < LocalDate.parse(pp.str("START_TIME")) || today > LocalDate.parse(pp.str("END_TIME"))) throw Reply.Failure(500, "不在周期内")
        return clockRow(store, me, pp, today).also { it[field] = 1 }
    }

    private fun clockOf(store: Store, pp: Store.Row, day: LocalDate): Store.Row? =
        store.table("clockIn").firstOrNull { it.str("PATIENT_PACK_ID") == pp.str("PATIENT_PACK_ID") && it.str("DAY") == day.toString() }

    private fun clockRow(store: Store, user: Store.Row, pp: Store.Row, day: LocalDate): Store.Row = clockOf(store, pp, day)
        ?: store.insert("clockIn", "userId" to user.id, "PATIENT_PACK_ID" to pp.str("PATIENT_PACK_ID"), "DAY" to day.toString(),
            "ISDIETCLOCK" to 0, "ISWALKCLOCK" to 0, "ISMEDITATIONCLOCK" to 0, "WALKING_STEPS" to 0)

    /** The plan row of a cycle day among rows numbered by DAY, repeated when the camp is longer. */
    private fun byCycleDay(rows: List<Store.Row>, day: Int): Store.Row? =
        rows.sortedBy { it.int("DAY") }.takeIf { it.isNotEmpty() }?.let { it[(day - 1).mod(it.size)] }

    private fun isToday(store: Store, day: LocalDate) = if (day == store.now().toLocalDate()) 1 else 0

    private fun music(s: StubServer, m: Store.Row): Map<String, Any?> = mapOf("MUSIC_ID" to m.str("MUSIC_ID"), "MUSIC_NAME" to m["MUSIC_NAME"],
        "MUSICPATH" to img(s, m.str("MUSICPATH")), "MEDITATIONTIME" to m.int("MEDITATIONTIME"), "SEQ" to m.int("SEQ"), "DELETE_STATUS" to 0,
        "CREATOR" to m["CREATOR"], "CREATE_USERID" to m.int("CREATE_USERID"), "CREATE_TIME" to m["CREATE_TIME"],
        "OPERATOR" to null, "OPERATOR_USERID" to null, "OPERATOR_TIME" to null)

    /** A stored path as the address pic/showImage serves it under (the app loads these by URL). */
    fun img(s: StubServer, path: String?): String? = path?.takeIf { it.isNotEmpty() }?.let { "${s.baseUrl()}App/pic/showImage?pic_type=1&path=$it" }

    /** Seed HTML whose <img src> holds stored paths, with those paths made addresses. */
    private fun html(s: StubServer, text: String?): String? = text?.replace(Regex("src=\"([^\":]*)\"")) { "src=\"${img(s, it.groupValues[1])}\"" }

    /** A nested seed list of objects (Gson maps). */
    private fun list(v: Any?): List<Map<*, *>> = (v as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()

    /** A seed number with no fraction as a whole number. */
    private fun plain(v: Any?): Any? = if (v is Double && v % 1.0 == 0.0) v.toInt() else v
}
