/*
 * Part of the stand-in backend (see StubServer.kt): sessions and account (login by WeChat
 * identity, SMS registration, the patient profile, logout, message switches, feedback), the
 * reference lists (provinces, cities, hospitals), the image route and the H5 login.
 */
package stubserver

import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object CoreFamily : Family {
    override fun register(s: StubServer) {
        val store = s.store

        s.route("userLogin/androidUserLoginByWechat", auth = false) { r ->
            val unionid = r.p("unionid") ?: r.p("openid") ?: throw Reply.Failure(500, "缺少unionid")
            val user = store.table("user").first("unionid", unionid)
            r.session.data["wechat"] = mapOf("nickname" to r.p("nickname"), "headimgurl" to r.p("headimgurl"),
                "openid" to r.p("openid"), "unionid" to unionid)
            if (user == null) {
                r.session.userId = null
                throw Reply.Failure(201, "未注册")
            }
            r.session.userId = user.id
            user["NICKNAME"] = r.p("nickname") ?: user["NICKNAME"]
            user["HEADIMGURL"] = r.p("headimgurl") ?: user["HEADIMGURL"]
            Reply.ok(mapOf("PATIENT_ID" to user.id.toString(), "USERNAME" to user["REAL_NAME"],
                "HEADIMGURL" to user["HEADIMGURL"], "SESSION_ID" to r.session.id), "登录成功")
        }

        s.route("userRegister/sendCode", auth = false) { r ->
            val phone = r.need("phone")
            if (r.session.data["wechat"] == null) throw Reply.Failure(400, "请先登录")
            // The code is only kept in the session and in the "sms" table, so no text message goes
            // to the phone, unlike a real SMS registration, which texts the code to the user.
            val code = (100000 + (phone.hashCode() xor store.nextId()).mod(900000)).toString()
            r.session.data["sms"] = phone to code
            store.insert("sms", "phone" to phone, "code" to code, "time" to store.stamp())
            Reply.ok(null, "验证码已发送")
        }

        s.route("userRegister/validationPhone", auth = false) { r ->
            val sent = r.session.data["sms"] as? Pair<*, *>
            if (sent == null || sent.first != r.p("phone") || sent.second != r.p("code")) throw Reply.Failure(500, "验证码错误")
            r.session.data["phone"] = sent.first
            Reply.ok(null, "验证成功")
        }

        s.route("userRegister/savePatient", auth = false) { r ->
            @Suppress("UNCHECKED_CAST")
            val wx = r.session.data["wechat"] as? Map<String, String?> ?: throw Reply.Failure(400, "请先登录")
            val phone = r.session.data["phone"] ?: throw Reply.Failure(500, "请先验证手机号")
            val user = store.table("user").first("unionid", wx["unionid"]) ?: store.insert("user", "unionid" to wx["unionid"])
            user.putAll(mapOf("openid" to wx["openid"], "NICKNAME" to wx["nickname"], "HEADIMGURL" to wx["headimgurl"],
                "PHONE" to phone, "REAL_NAME" to r.p("REAL_NAME"), "SEX" to r.p("SEX"), "BTHDAY" to r.p("BTHDAY"),
                "DISEASE_TYPE" to r.p("DISEASE_TYPE"), "PROVINCEID" to r.p("PROVINCEID"), "CITYID" to r.p("CITYID"),
                "HOS_ID" to r.p("HOS_ID"), "IS_APP_REMIND" to 1, "IS_REMIND" to 1))
            r.session.userId = user.id
            Reply.ok(null, "注册成功")
        }

        s.route("userLogin/logout") { r ->
            store.sessions.remove(r.session.id)
            Reply.ok(null, "退出成功")
        }

        s.route("oftenUsed/getAllProvinces", auth = false) { store.table("province").map { mapOf("SF_ID" to it.str("SF_ID"), "DZSZZXSZZQ" to it["DZSZZXSZZQ"]) } }
        s.route("oftenUsed/getCityListByProvinceId", auth = false) { r ->
            store.table("city").where("SF_ID", r.p("provinceid")).map { mapOf("CITYID" to it.str("CITYID"), "DZSQZZZM" to it["DZSQZZZM"]) }
        }
        s.route("oftenUsed/getHospitalList", auth = false) { store.table("hospital").map { mapOf("HOS_ID" to it.str("HOS_ID"), "HOS_NAME" to it["HOS_NAME"]) } }

        s.route("privateCenter/feedBack") { r ->
            store.insert("feedback", "userId" to r.me().id, "information" to r.need("information"), "time" to store.stamp())
            Reply.ok(null, "提交成功")
        }

        s.route("userLogin/getMessageSetInfo") { r ->
            val u = r.me()
            mapOf("IS_APP_REMIND" to (u.int("IS_APP_REMIND") ?: 1), "IS_REMIND" to (u.int("IS_REMIND") ?: 1))
        }
        s.route("privateCenter/saveMessageSet") { r ->
            val u = r.me()
            r.int("IS_APP_REMIND")?.let { u["IS_APP_REMIND"] = it }
            r.int("IS_REMIND")?.let { u["IS_REMIND"] = it }
            Reply.ok(null, "设置成功")
        }

        // Images by path (uploads and the seed's placeholders); pic_type is not needed to find them.
        s.route("pic/showImage", auth = false, api = false) { r ->
            val bytes = store.files[r.p("path") ?: ""] ?: return@route MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(bytes))
        }

        // The WebView logs in by unionid (it shares no cookie with the app), then goes to url.
        s.route("userLogin/h5UserLoginByWechat", auth = false, api = false) { r ->
            val user = store.table("user").first("unionid", r.p("unionid"))
            r.session.userId = user?.id
            val target = r.p("url") ?: "/"
            MockResponse().setResponseCode(302).setHeader("Location", target)
        }
    }
}
