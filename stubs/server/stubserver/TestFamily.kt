/*
 * Part of the stand-in backend (see StubServer.kt): self tests and vital signs. The daily health
 * data (table "healthData", one row per user and CREAT_DAY, each save merging one metric), the TCM
 * constitution test (table "bodyRound": a round per TEST_TIMES holding the converted score 0-100
 * the app sends for each of the nine "physical" constitutions of the seed, judged here), the
 * moxibustion plan (the "acupoint" rows of the user's constitution, PHYSICAL_ID "0" without one,
 * under the "moxiMark" period of the date) and the emotion test (table "moodTest": the raw sums of
 * the depression and anxiety questionnaires, graded by the "moodLevel" rows).
 */
package stubserver

import java.time.LocalDate
import java.time.MonthDay

object TestFamily : Family {
    /** Health data fields, as the app sends them and the beans read them. */
    private val METRICS = listOf("BMI", "BODY_TEMPERATURE", "BLOOD_PRESSURE_HIGH", "BLOOD_PRESSURE_LOW", "HEART_RATE", "OXYGEN_SATURATION")

    /** Constitution judgement on converted scores: the balanced type, a biased type, an inclination. */
    private const val BALANCED = 60
    private const val BIASED = 40
    private const val INCLINED = 30

    override fun register(s: StubServer) {
        val store = s.store
        registerHealthData(s)

        s.route("physical/toPhysicalEvaluation") { r ->
            val me = r.me()
            body(store, rounds(store, me).lastOrNull() ?: newRound(store, me, 1))
        }

        // A new round after TEST_TIMES (the latest when not sent); asking again gives the same round.
        s.route("physical/testAgain") { r ->
            val me = r.me()
            val times = (r.int("TEST_TIMES") ?: rounds(store, me).lastOrNull()?.int("TEST_TIMES") ?: 0) + 1
            body(store, rounds(store, me).firstOrNull { it.int("TEST_TIMES") == times } ?: newRound(store, me, times))
        }

        s.route("physical/saveScore") { r ->
            val round = rounds(store, r.me()).firstOrNull { it.str("TEST_TIMES") == r.need("TEST_TIMES") } ?: throw Reply.Failure(500, "测评不存在")
            val item = store.table("physical").first("PHYSICAL_ID", r.need("PHYSICAL_ID")) ?: throw Reply.Failure(500, "体质不存在")
            val score = r.int("allScore") ?: throw Reply.Failure(500, "缺少参数allScore")
            scores(round)[item.str("PHYSICAL_ID")!!] = score
            Reply.ok(null, "保存成功")
        }

        s.route("physical/getResult") { r ->
            val round = rounds(store, r.me()).firstOrNull { it.id.toString() == r.need("ID") } ?: throw Reply.Failure(500, "测评不存在")
            val (main, second) = judge(store, round) ?: throw Reply.Failure(500, "请先完成全部体质测评")
            mapOf("MAIN_PHYSICAL" to main["PHYSICAL_NAME"], "MAIN_TEXT" to main["TEXT"],
                "INCLINATION_PHYSICAL" to (second?.get("PHYSICAL_NAME") ?: "无"), "SECOND_TEXT" to (second?.get("TEXT") ?: ""),
                "TEST_TIMES" to round.str("TEST_TIMES"))
        }

        s.route("privateCenter/hasPhysical") { r ->
            val has = if (latestResult(store, r.me()) != null) 1 else 0
            mapOf("HASPHYSICAL" to has, "hasphysical" to has)
        }

        // The plan of a date (a message's date, maybe with a time; else today): its period, and the
        // acupoints of the constitution of the latest finished test.
        s.route("message/warmPlan") { r ->
            val date = r.p("date")?.take(10)?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: store.now().toLocalDate()
            val physical = latestResult(store, r.me())?.first
            val marks = store.table("moxiMark").sortedBy { MonthDay.parse("--" + it.str("FROM")) }
            val mark = marks.lastOrNull { MonthDay.parse("--" + it.str("FROM")) <= MonthDay.from(date) } ?: marks.lastOrNull()
            mapOf("date" to date.toString(), "markName" to mark?.get("MARK_NAME"), "havePhysical" to if (physical != null) 1 else 0,
                "physicalName" to physical?.get("PHYSICAL_NAME"),
                "acupointList" to store.table("acupoint").where("PHYSICAL_ID", physical?.str("PHYSICAL_ID") ?: "0").map {
                    mapOf("ACUPOINT_ID" to it.int("ACUPOINT_ID"), "ACUPOINT_NAME" to it["ACUPOINT_NAME"], "ACUPOINT_TYPE" to it.int("ACUPOINT_TYPE"),
                        "ACUPOINT_RESOURCE" to TodayFamily.img(s, it.str("ACUPOINT_RESOURCE")))
                })
        }

        // A test belongs to the current camp (the app sends no pack with it).
        s.route("message/saveMoodTestInfo") { r ->
            val me = r.me()
            val anxiety = r.int("ANXIETY") ?: throw Reply.Failure(500, "缺少参数ANXIETY")
            val depression = r.int("DEPRESSION") ?: throw Reply.Failure(500, "缺少参数DEPRESSION")
            store.insert("moodTest", "userId" to me.id, "PATIENT_PACK_ID" to TodayFamily.currentPack(store, me)?.str("PATIENT_PACK_ID"),
                "TIMES" to (r.int("TIMES") ?: 1), "ANXIETY" to anxiety, "DEPRESSION" to depression, "TEST_DATE" to store.today())
            Reply.ok(null, "提交成功")
        }

        // The latest test of each TIMES (first screening, re-screening) of the pack, first screening first.
        s.route("message/getMoodTestInfo") { r ->
            val ppid = r.p("patientPackId")?.takeIf { it.isNotEmpty() }
            store.table("moodTest").filter { it.str("userId") == r.me().id.toString() && (ppid == null || it.str("PATIENT_PACK_ID") == ppid) }
                .groupBy { it.int("TIMES") }.toSortedMap(compareBy { it }).values.map { it.last() }.map { t ->
                    val anxious = level(store, "ANXIETY", t.int("ANXIETY"))
                    mapOf("TIMES" to t.int("TIMES"), "TEST_DATE" to t["TEST_DATE"], "ANXIETY" to t.str("ANXIETY"), "DEPRESSION" to t.str("DEPRESSION"),
                        "Anxious" to anxious, "anxious" to anxious, "depressed" to level(store, "DEPRESSION", t.int("DEPRESSION")))
                }
        }
    }

    private fun registerHealthData(s: StubServer) {
        val store = s.store
        fun mine(r: Req) = store.table("healthData").filter { it.str("userId") == r.me().id.toString() }

        // Merges the metrics sent into the user's row of CREAT_DAY.
        s.route("healthData/saveHealthData") { r ->
            val day = r.p("CREAT_DAY")?.takeIf { it.isNotEmpty() }?.take(10) ?: store.today()
            val sent = METRICS.filter { !r.p(it).isNullOrEmpty() }
            val row = mine(r).firstOrNull { it.str("CREAT_DAY") == day } ?: store.insert("healthData", "userId" to r.me().id, "CREAT_DAY" to day)
            sent.forEach { k -> row[k] = r.p(k) }
            Reply.ok(null, "保存成功")
        }

        s.route("healthData/getHealthDataByDate") { r ->
            val day = r.p("CREAT_DAY")?.takeIf { it.isNotEmpty() }?.take(10) ?: store.today()
            mine(r).firstOrNull { it.str("CREAT_DAY") == day }?.let { row ->
                mapOf("HEALTH_ID" to row.id.toString(), "PATIENTID" to r.me().id.toString(), "CREAT_DAY" to day) + METRICS.associateWith { row.str(it) }
            }
        }

        // Newest day first, values as numbers (absent ones null), paged by page (from 1) and rows.
        s.route("healthData/getHealthDataStatistics") { r ->
            val all = mine(r).sortedByDescending { it.str("CREAT_DAY") }
            val size = (r.int("rows") ?: 10).coerceAtLeast(1)
            val page = (r.int("page") ?: 1).coerceAtLeast(1)
            mapOf("total" to all.size, "footer" to emptyList<Any>(),
                "rows" to all.drop((page - 1) * size).take(size).map { row ->
                    mapOf("HEALTH_ID" to row.id.toString(), "PATIENTID" to r.me().id, "CREAT_DAY" to row.str("CREAT_DAY")) +
                        METRICS.associateWith { row.str(it)?.toDoubleOrNull() }
                })
        }
    }

    private fun rounds(store: Store, user: Store.Row) =
        store.table("bodyRound").filter { it.str("userId") == user.id.toString() }.sortedBy { it.int("TEST_TIMES") }

    private fun newRound(store: Store, user: Store.Row, times: Int) =
        store.insert("bodyRound", "userId" to user.id, "TEST_TIMES" to times, "SCORES" to LinkedHashMap<String, Int>(), "CREATE_TIME" to store.stamp())

    @Suppress("UNCHECKED_CAST")
    private fun scores(round: Store.Row) = round.getOrPut("SCORES") { LinkedHashMap<String, Int>() } as MutableMap<String, Int>

    /** The constitutions in the order the app's test screens take them (its item position picks the questionnaire). */
    private fun physicals(store: Store) = store.table("physical").sortedBy { it.int("SEQ") }

    private fun body(store: Store, round: Store.Row) = mapOf("ID" to round.id.toString(), "TEST_TIMES" to round.str("TEST_TIMES"),
        "physicalList" to physicals(store).map {
            mapOf("PHYSICAL_ID" to it.str("PHYSICAL_ID"), "PHYSICAL_NAME" to it["PHYSICAL_NAME"], "isTest" to if (scores(round).containsKey(it.str("PHYSICAL_ID"))) 1 else 0)
        })

    /**
     * The main constitution and the inclination (null for none) of a finished round; null while an
     * item is untested. The balanced type (first in order) is the main one when it scores 60 or more
     * and no biased type reaches 40; otherwise the highest biased type is. The inclination is the
     * next biased type scoring 30 or more.
     */
    private fun judge(store: Store, round: Store.Row): Pair<Store.Row, Store.Row?>? {
        val all = physicals(store)
        val score = scores(round)
        if (all.isEmpty() || all.any { !score.containsKey(it.str("PHYSICAL_ID")) }) return null
        val balanced = all.first()
        val biased = all.drop(1).sortedByDescending { score[it.str("PHYSICAL_ID")] }
        val top = biased.firstOrNull()
        return if (top == null || score[balanced.str("PHYSICAL_ID")]!! >= BALANCED && score[top.str("PHYSICAL_ID")]!! < BIASED)
            balanced to biased.firstOrNull { score[it.str("PHYSICAL_ID")]!! >= INCLINED }
        else top to biased.drop(1).firstOrNull { score[it.str("PHYSICAL_ID")]!! >= INCLINED }
    }

    /** The result of the user's latest finished round, or null. */
    private fun latestResult(store: Store, user: Store.Row) = rounds(store, user).asReversed().firstNotNullOfOrNull { judge(store, it) }

    /** The grade text of a questionnaire sum: the level with the highest MIN at or below it. */
    private fun level(store: Store, kind: String, score: Int?) = store.table("moodLevel").where("KIND", kind)
        .filter { (it.int("MIN") ?: 0) <= (score ?: 0) }.maxByOrNull { it.int("MIN") ?: 0 }?.get("TEXT")
}
