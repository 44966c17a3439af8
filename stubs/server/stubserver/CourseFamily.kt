/*
 * Part of the stand-in backend (see StubServer.kt): the camps' micro-course. Classes (table
 * "course"), chapters (table "chapter", chapter n opens on the camp's day UNLOCK_DAY) and questions
 * (table "exercise": TYPE 1 chapter exercise with FOREIGN_KEY = CHAPTER_ID, TYPE 2 graduation test
 * with FOREIGN_KEY = CUR_ID). Per user: studied chapters ("chapterStudy"), answers
 * ("exerciseAnswer"), notes ("note") and likes ("noteLike"). Only owners of a pack with the class
 * reach it; a call without classId means the class of the current pack. The graduation test opens
 * the day after the last chapter opens.
 */
package stubserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDate

object CourseFamily : Family {
    private class Answer(val QUEST_ID: Int?, val ANSWER: List<String>?)

    override fun register(s: StubServer) {
        val store = s.store

        s.route("microCourse/getChapterList") { r ->
            val me = r.me()
            val pp = packOfClass(store, me, r.p("classId"))
            val locked = testLocked(store, pp)
            chapters(store, pp.str("CUR_ID")).map { c ->
                val studied = studied(store, me, c.str("CHAPTER_ID"))
                mapOf("CHAPTER_ID" to c.str("CHAPTER_ID"), "CUR_ID" to c.str("CUR_ID"), "SEQUENCE" to c.int("SEQUENCE"),
                    "CHAPTER_NAME" to c["CHAPTER_NAME"], "CHAPTER_CONTENT" to c["CHAPTER_CONTENT"], "HOMEWORK_COUNT" to exercises(store, 1, c.str("CHAPTER_ID")).size,
                    "DELETE_STATUS" to 0, "CREATOR" to c["CREATOR"], "CREATE_USERID" to c.int("CREATE_USERID"), "CREATE_TIME" to c["CREATE_TIME"],
                    "IS_STUDY" to if (studied) 1 else 0, "ISLOCK" to if (CampFamily.theDay(store, pp) >= (c.int("UNLOCK_DAY") ?: 1)) 0 else 1,
                    "ISLOCKTEST" to if (locked) 1 else 0)
            }
        }

        s.route("microCourse/getGraduationAndPackageState") { r ->
            val me = r.me()
            val pp = packOfClass(store, me, r.p("classId"))
            mapOf("ISLOCKTEST" to if (testLocked(store, pp)) 1 else 0,
                "isFinishServicePackage" to if (store.now().toLocalDate().isAfter(LocalDate.parse(pp.str("END_TIME")))) 1 else 0,
                "isDoneGraduation" to if (answers(store, me, 2, pp.str("CUR_ID")).isEmpty()) 0 else 1)
        }

        s.route("microCourse/getChapterContentById") { r ->
            val c = chapterOf(store, r.me(), r.need("chapterId"))
            // The app shows the HTML without a base address: stored image paths become pic/showImage addresses.
            val html = c.str("CHAPTER_CONTENT")?.replace(Regex("src=\"(?!https?:)([^\"]+)\"")) { "src=\"${CampFamily.img(s, it.groupValues[1])}\"" }
            val content = mapOf("CHAPTER_ID" to c.str("CHAPTER_ID"), "CHAPTER_NAME" to c["CHAPTER_NAME"], "CHAPTER_CONTENT" to html)
            mapOf("chaptercontent" to content, "CHAPTERCONTENT" to content)
        }

        s.route("microCourse/updateStudyState") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            val row = store.table("chapterStudy").where("userId", me.id).firstOrNull { it.str("CHAPTER_ID") == c.str("CHAPTER_ID") }
                ?: store.insert("chapterStudy", "userId" to me.id, "CHAPTER_ID" to c.str("CHAPTER_ID"), "CUR_ID" to c.str("CUR_ID"))
            row["STUDY_TIME"] = store.stamp()
            Reply.ok(null, "成功")
        }

        s.route("microCourse/isDoneExercise") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            val done = answers(store, me, 1, c.str("CHAPTER_ID"))
            val flag = if (done.isEmpty()) 0 else 1
            mapOf("ISDONEEXERCISE" to flag, "isdoneexercise" to flag, "ANSWER_TIME" to done.mapNotNull { it.str("ANSWER_TIME") }.maxOrNull())
        }

        s.route("microCourse/getExerciseListByChapterId") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            questions(store, me, 1, c.str("CHAPTER_ID"))
        }

        s.route("microCourse/saveExerciseAnswer") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            save(store, me, 1, c.str("CHAPTER_ID"), r.need("answerParams"))
            Reply.ok(null, "保存成功")
        }

        s.route("microCourse/getGraduationList") { r ->
            val me = r.me()
            questions(store, me, 2, packOfClass(store, me, r.p("classId")).str("CUR_ID"))
        }

        s.route("microCourse/saveGraduationAnswer") { r ->
            val me = r.me()
            val pp = packOfClass(store, me, r.p("classId"))
            if (testLocked(store, pp)) throw Reply.Failure(500, "测试会在课程结束后开启")
            save(store, me, 2, pp.str("CUR_ID"), r.need("answerParams"))
            Reply.ok(null, "提交成功")
        }

        s.route("microCourse/getNotesByPatientIdAndChapterId") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            noteOf(store, me.id.toString(), c.str("CHAPTER_ID"))?.let { n ->
                mapOf("NOTES" to n["NOTES"], "NOTES_DATE" to n["NOTES_DATE"], "noteS_DATE" to n["NOTES_DATE"], "IS_OPEN" to n.str("IS_OPEN"),
                    "iS_OPEN" to n.str("IS_OPEN"), "IS_SHIELD" to n.str("IS_SHIELD"), "iS_SHIELD" to n.str("IS_SHIELD"),
                    "SHIELD_REASON" to n["SHIELD_REASON"], "shielD_REASON" to n["SHIELD_REASON"])
            }
        }

        s.route("microCourse/saveNotes") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("CHAPTER_ID"))
            val n = noteOf(store, me.id.toString(), c.str("CHAPTER_ID"))
                ?: store.insert("note", "userId" to me.id, "CHAPTER_ID" to c.str("CHAPTER_ID"), "IS_SHIELD" to "0")
            n.putAll(mapOf("NOTES" to r.need("NOTES"), "IS_OPEN" to if (r.p("IS_OPEN") == "1") "1" else "0", "NOTES_DATE" to store.stamp()))
            Reply.ok(null, "保存成功")
        }

        s.route("myNote/isShow") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            if (shared(store, me, c.str("CHAPTER_ID")).isEmpty()) 0 else 1
        }

        s.route("microCourse/getShareNotesAndLikes") { r ->
            val me = r.me()
            val c = chapterOf(store, me, r.need("chapterId"))
            shared(store, me, c.str("CHAPTER_ID")).map { n ->
                val author = store.table("user").byId(n.int("userId"))
                val likes = store.table("noteLike").where("noteId", n.id)
                mapOf("ID" to n.id.toString(), "NAME" to (author?.get("REAL_NAME") ?: author?.get("NICKNAME")), "HEADIMGURL" to author?.get("HEADIMGURL"),
                    "NOTES" to n["NOTES"], "STUDY_TIME" to n["NOTES_DATE"], "THUMBSUP" to likes.size,
                    "ISLIKE" to if (likes.any { it.str("userId") == me.id.toString() }) 1 else 0)
            }
        }

        s.route("microCourse/updateLikes") { r ->
            val me = r.me()
            val n = store.table("note").byId(r.need("id").toIntOrNull())?.takeIf { it.str("IS_OPEN") == "1" } ?: throw Reply.Failure(500, "笔记不存在")
            chapterOf(store, me, n.str("CHAPTER_ID")!!)
            val mine = store.table("noteLike").where("noteId", n.id).firstOrNull { it.str("userId") == me.id.toString() }
            if (mine != null) store.table("noteLike").remove(mine) else store.insert("noteLike", "noteId" to n.id, "userId" to me.id)
            Reply.ok(null, if (mine != null) "已取消点赞" else "点赞成功")
        }
    }

    /** The user's pack whose class a call is about (classId, else the current pack's); 203 without one. */
    private fun packOfClass(store: Store, user: Store.Row, classId: String?): Store.Row {
        val current = CampFamily.currentPack(store, user) ?: throw Reply.Failure(203, "您还没有加入训练营")
        if (classId.isNullOrEmpty() || current.str("CUR_ID") == classId) return current
        return CampFamily.owned(store, user).lastOrNull { it.str("CUR_ID") == classId } ?: throw Reply.Failure(500, "您还没有购买该课程")
    }

    /** A chapter of a class the user owns (500 otherwise). */
    private fun chapterOf(store: Store, user: Store.Row, chapterId: String): Store.Row {
        val c = store.table("chapter").first("CHAPTER_ID", chapterId) ?: throw Reply.Failure(500, "章节不存在")
        packOfClass(store, user, c.str("CUR_ID"))
        return c
    }

    fun chapters(store: Store, classId: String?): List<Store.Row> = store.table("chapter").where("CUR_ID", classId).sortedBy { it.int("SEQUENCE") }

    fun studied(store: Store, user: Store.Row, chapterId: String?): Boolean =
        store.table("chapterStudy").where("userId", user.id).any { it.str("CHAPTER_ID") == chapterId }

    /** The graduation test stays locked until the day after the class's last chapter opens. */
    private fun testLocked(store: Store, pp: Store.Row): Boolean =
        CampFamily.theDay(store, pp) <= (chapters(store, pp.str("CUR_ID")).mapNotNull { it.int("UNLOCK_DAY") }.maxOrNull() ?: 0)

    private fun exercises(store: Store, type: Int, key: String?): List<Store.Row> =
        store.table("exercise").filter { it.int("TYPE") == type && it.str("FOREIGN_KEY") == key }.sortedBy { it.int("SEQUENCE") }

    private fun answers(store: Store, user: Store.Row, type: Int, key: String?): List<Store.Row> =
        store.table("exerciseAnswer").where("userId", user.id).filter { it.int("TYPE") == type && it.str("FOREIGN_KEY") == key }

    private fun questions(store: Store, user: Store.Row, type: Int, key: String?): List<Map<String, Any?>> {
        val mine = answers(store, user, type, key)
        return exercises(store, type, key).map { q ->
            linkedMapOf("QUEST_ID" to q.int("QUEST_ID"), "QUECSTION" to q["QUECSTION"], "QUEST_TYPE" to q.int("QUEST_TYPE"),
                "A" to q["A"], "B" to q["B"], "C" to q["C"], "D" to q["D"], "ANSWER" to q["ANSWER"], "ANALYSIS" to q["ANALYSIS"],
                "FOREIGN_KEY" to q.int("FOREIGN_KEY"), "TYPE" to type, "SEQUENCE" to q.int("SEQUENCE"), "DELETE_STATUS" to 0,
                "MYANSWER" to mine.firstOrNull { it.int("QUEST_ID") == q.int("QUEST_ID") }?.get("MYANSWER"))
        }
    }

    /** Keeps the answers (a JSON array of {QUEST_ID, ANSWER:[…]}) to the questions of type and key; letters are joined. */
    private fun save(store: Store, user: Store.Row, type: Int, key: String?, json: String) {
        val list: List<Answer> = try {
            Gson().fromJson(json, object : TypeToken<List<Answer>>() {}.type) ?: emptyList()
        } catch (e: RuntimeException) {
            throw Reply.Failure(500, "答案格式错误")
        }
        val ids = exercises(store, type, key).mapNotNull { it.int("QUEST_ID") }
        if (list.any { it.QUEST_ID !in ids }) throw Reply.Failure(500, "题目不存在")
        val now = store.stamp()
        list.forEach { a ->
            val row = answers(store, user, type, key).firstOrNull { it.int("QUEST_ID") == a.QUEST_ID }
                ?: store.insert("exerciseAnswer", "userId" to user.id, "TYPE" to type, "FOREIGN_KEY" to key, "QUEST_ID" to a.QUEST_ID)
            row["MYANSWER"] = a.ANSWER.orEmpty().joinToString("")
            row["ANSWER_TIME"] = now
        }
    }

    private fun noteOf(store: Store, userId: String, chapterId: String?): Store.Row? =
        store.table("note").where("CHAPTER_ID", chapterId).firstOrNull { it.str("userId") == userId }

    /** Classmates' public notes on a chapter (not the user's own, not shielded), newest first. */
    private fun shared(store: Store, user: Store.Row, chapterId: String?): List<Store.Row> =
        store.table("note").where("CHAPTER_ID", chapterId)
            .filter { it.str("IS_OPEN") == "1" && it.str("IS_SHIELD") != "1" && it.str("userId") != user.id.toString() }
            .sortedByDescending { it.str("NOTES_DATE") }
}
