/*
 * Builds the app's server calls as RxJava Observables, with one function of the stateless Apis
 * object per endpoint. Each function starts an OkGo GET or POST on a Urls constant and adds query
 * or form fields, files or a raw JSON body. It names the result bean through an anonymous
 * JsonConvert subclass and adapts the request with okrx2's ObservableResponse, so nothing is sent
 * until a caller subscribes. Most chains add doOnSubscribe(LoadingConsum(context)), which runs at
 * subscription, before the request leaves; context reaches nothing else. Threading is left to
 * callers, except in login, which subscribes on the io scheduler and copies the JSESSIONID cookie
 * into Constant.sissionId.
 */
package com.quavaren.ajzx.http

import android.content.Context
import com.example.mymvp.okrx.BaseBean
import com.example.mymvp.okrx.JsonConvert
import com.quavaren.ajzx.Constant
import com.quavaren.ajzx.logs
import com.quavaren.ajzx.toJsonStr
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.javabean.AddI131DetailBean
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean
import com.quavaren.ajzx.javabean.AdvBean
import com.quavaren.ajzx.javabean.AfterListBean
import com.quavaren.ajzx.javabean.AliBean
import com.quavaren.ajzx.javabean.BannerBean
import com.quavaren.ajzx.javabean.BodyBean
import com.quavaren.ajzx.javabean.BodyEnableBean
import com.quavaren.ajzx.javabean.BodyResultBean
import com.quavaren.ajzx.javabean.CalenderBean
import com.quavaren.ajzx.javabean.CampListBean
import com.quavaren.ajzx.javabean.ChatUiBean
import com.quavaren.ajzx.javabean.ChooseCouponListBean
import com.quavaren.ajzx.javabean.ChooseOnlineDocBean
import com.quavaren.ajzx.javabean.CityBean
import com.quavaren.ajzx.javabean.ConfirmOrderDetailBean
import com.quavaren.ajzx.javabean.ConfirmPayInfoBean
import com.quavaren.ajzx.javabean.ConfirmQuickCheckBean
import com.quavaren.ajzx.javabean.CurriculumListBean
import com.quavaren.ajzx.javabean.CutupdateListBean
import com.quavaren.ajzx.javabean.EatInfoBean
import com.quavaren.ajzx.javabean.EndInfoBean
import com.quavaren.ajzx.javabean.EvTagBean
import com.quavaren.ajzx.javabean.GetCouponListBean
import com.quavaren.ajzx.javabean.HealCatBean
import com.quavaren.ajzx.javabean.HealCatDetailBean2
import com.quavaren.ajzx.javabean.HealCatListBean
import com.quavaren.ajzx.javabean.HealDataChartBean
import com.quavaren.ajzx.javabean.HealProduct
import com.quavaren.ajzx.javabean.HealthServiceGridBean
import com.quavaren.ajzx.javabean.HealthServiceListBean
import com.quavaren.ajzx.javabean.HistoryMessageBean
import com.quavaren.ajzx.javabean.HosBean
import com.quavaren.ajzx.javabean.I131ListBean
import com.quavaren.ajzx.javabean.IsGoodToBean
import com.quavaren.ajzx.javabean.IsNearBean
import com.quavaren.ajzx.javabean.IsPracticeDoneBean
import com.quavaren.ajzx.javabean.JobListBean
import com.quavaren.ajzx.javabean.LabDetailBean
import com.quavaren.ajzx.javabean.LabListBean
import com.quavaren.ajzx.javabean.LoginBean
import com.quavaren.ajzx.javabean.MRIListBean
import com.quavaren.ajzx.javabean.ManagerChooseDocBean
import com.quavaren.ajzx.javabean.ManagerPlanDocBean
import com.quavaren.ajzx.javabean.ManagerStatusBean
import com.quavaren.ajzx.javabean.ManagerUpFileBean
import com.quavaren.ajzx.javabean.MediListBean
import com.quavaren.ajzx.javabean.MediNamesBean
import com.quavaren.ajzx.javabean.MessageListBean
import com.quavaren.ajzx.javabean.MessageUnreadBean
import com.quavaren.ajzx.javabean.MotionBean
import com.quavaren.ajzx.javabean.MotionTestResultBean
import com.quavaren.ajzx.javabean.MoxiousBean
import com.quavaren.ajzx.javabean.MyCampBean
import com.quavaren.ajzx.javabean.MyDocBean
import com.quavaren.ajzx.javabean.MyInfoBean
import com.quavaren.ajzx.javabean.MyProfileBean
import com.quavaren.ajzx.javabean.OffLineListBean
import com.quavaren.ajzx.javabean.OnlineHisBean
import com.quavaren.ajzx.javabean.OnlineHosBean
import com.quavaren.ajzx.javabean.OrderDetailBean
import com.quavaren.ajzx.javabean.OrderDetailBean2
import com.quavaren.ajzx.javabean.OrderListBean
import com.quavaren.ajzx.javabean.OtherListBean
import com.quavaren.ajzx.javabean.PackNewBean
import com.quavaren.ajzx.javabean.PatientBean
import com.quavaren.ajzx.javabean.PracticeBean
import com.quavaren.ajzx.javabean.ProvenceBean
import com.quavaren.ajzx.javabean.PunchDetailBean
import com.quavaren.ajzx.javabean.PunchListBean
import com.quavaren.ajzx.javabean.QuickCheckHisBean
import com.quavaren.ajzx.javabean.QuickCheckInfoBean
import com.quavaren.ajzx.javabean.QuickPreInfo
import com.quavaren.ajzx.javabean.RecommendListBean
import com.quavaren.ajzx.javabean.RemoteChatHisBean
import com.quavaren.ajzx.javabean.RemoteChatRoomBean
import com.quavaren.ajzx.javabean.RemoteChooseDocBean
import com.quavaren.ajzx.javabean.RemoteConfirmOrderBean
import com.quavaren.ajzx.javabean.RemoteDetailBean
import com.quavaren.ajzx.javabean.RemoteDocStatusBean
import com.quavaren.ajzx.javabean.RemoteHisListBean
import com.quavaren.ajzx.javabean.RemoteManagerFileAdpBean
import com.quavaren.ajzx.javabean.RemotePlanBean
import com.quavaren.ajzx.javabean.ServiceDetailBean
import com.quavaren.ajzx.javabean.ServiceListBean
import com.quavaren.ajzx.javabean.SettingRemindBean
import com.quavaren.ajzx.javabean.ShareListBean
import com.quavaren.ajzx.javabean.StudyBean
import com.quavaren.ajzx.javabean.SurgeryListBean
import com.quavaren.ajzx.javabean.TSHLIstBean
import com.quavaren.ajzx.javabean.TagsBean
import com.quavaren.ajzx.javabean.ThinkDetailInfoBean
import com.quavaren.ajzx.javabean.ThinkListBean
import com.quavaren.ajzx.javabean.TodayHealthDataBean
import com.quavaren.ajzx.javabean.TodayUserInfoBean
import com.quavaren.ajzx.javabean.TryItBean
import com.quavaren.ajzx.javabean.TshDetailBean
import com.quavaren.ajzx.javabean.UserInfoBean
import com.quavaren.ajzx.javabean.WxBean
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl
import java.io.File

/**
 * Holds no fields, so every call builds a fresh request chain, and two calls with the same
 * arguments give two independent Observables. Most functions declare a nullable return type, yet
 * each body is one return of a fully built chain, so none of them hands back null. Keys differ in
 * case and spelling from endpoint to endpoint (PACK_ID, packId, ORDER_ID, orderId, ORDERID), so a
 * new call must copy the key its own endpoint uses.
 */
object Apis {

    //点赞
    fun Zan(context: Context, id: String): Observable<Response<BaseBean>>? {
        // Posts the single id form field and parses the reply as a BaseBean. The empty anonymous
        // object subclassing JsonConvert<BaseBean> records BaseBean in its generic superclass,
        // which keeps the type argument readable by reflection at runtime. A plain
        // JsonConvert<BaseBean>() instance would not keep it, because of erasure; every function
        // below repeats this pattern with its own bean.
        return OkGo.post<BaseBean>(Urls.zan)
            .params("id", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取当前视频的分享列表
    fun getTagsShareList(
        context: Context,
        cid: String?,
        cpid: String
    ): Observable<Response<ShareListBean>>? {
        // Both ids go as POST form fields. cpid fills chapterId and cid fills classId, the same
        // pairing getCurriculumList (classId) and getStudyInfo (chapterId) use. cid is nullable
        // here and passed on as given, while cpid must be present.
        return OkGo.post<ShareListBean>(Urls.shareList)
            .params("chapterId", cpid)
            .params("classId", cid)
            .converter(object : JsonConvert<ShareListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    /**
     * Posts orderId in camelCase and parses ConfirmOrderDetailBean. The coupon and payment calls
     * below send the same order as ORDER_ID, and getOrderDetail2 sends it as ORDERID, so the key
     * belongs to each endpoint and cannot be shared.
     */
    fun confirmOrderDetail(context: Context, oid: String): Observable<Response<ConfirmOrderDetailBean>>? {
        return OkGo.post<ConfirmOrderDetailBean>(Urls.confirmOrderDetail)
            .params("orderId", oid)
            .converter(object : JsonConvert<ConfirmOrderDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //点击试听
    fun tryIt(context: Context, packId: String): Observable<Response<TryItBean>>? {
        // Sends the pack id as PACK_ID to the commitOrderWithoutCut URL and parses the reply as
        // TryItBean. No other function here uses that URL, so changes to its fields touch only
        // this call.
        return OkGo.post<TryItBean>(Urls.commitOrderWithoutCut)
            .params("PACK_ID", packId)
            .converter(object : JsonConvert<TryItBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //判断当前是否可以试听
    fun isOkto(
        context: Context,
        chapterId: String,
        classId: String
    ): Observable<Response<IsGoodToBean>>? {

        // Sends the same chapterId and classId pair as getTagsShareList, but both are non-null
        // here. The loading hook runs on subscription only, so building this Observable without
        // subscribing sends nothing and shows nothing.
        return OkGo.post<IsGoodToBean>(Urls.isGoodtoLook)
            .params("chapterId", chapterId)
            .params("classId", classId)
            .converter(object : JsonConvert<IsGoodToBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //保存笔记
    fun saveNotes(
        context: Context,
        content: String,
        cid: String?,
        isOpen: String
    ): Observable<Response<BaseBean>>? {

        // The note text goes as the NOTES field in the POST body, so long notes do not lengthen a
        // URL as they would in the GET calls. IS_OPEN is forwarded as the caller's string without
        // conversion. CHAPTER_ID may be null.
        return OkGo.post<BaseBean>(Urls.saveNotes)
            .params("NOTES", content)
            .params("CHAPTER_ID", cid)
            .params("IS_OPEN", isOpen)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //完善档案
    fun saveProfile(
        context: Context,
        packId: String,
        name: String,
        sex: String,
        body: String,
        age: String,
        height: String,
        weight: String,
        bloodPressureH: String,
        bloodPressureL: String,
        heartRate: String,
        surgeryTime: String,
        patientPackId: String
    ): Observable<Response<BaseBean>>? {
        // This overload and the much longer one below share the name and the Urls.saveProfile
        // endpoint, and Kotlin chooses between them by the argument list. This one sends only
        // identity, body measures, vitals and surgery time, every value a non-null String, so it
        // cannot clear a field by passing null.
        return OkGo.post<BaseBean>(Urls.saveProfile)
            .params("PACK_ID", packId)
            .params("NAME", name)
            .params("SEX", sex)
            .params("BODY", body)
            .params("AGE", age)
            .params("HEIGHT", height)
            .params("WEIGHT", weight)
            .params("BLOOD_PRESSURE_H", bloodPressureH)
            .params("BLOOD_PRESSURE_L", bloodPressureL)
            .params("HEART_RATE", heartRate)
            .params("SURGERY_TIME", surgeryTime)
            .params("PATIENT_PACK_ID", patientPackId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //商品下单后和点击确认支付后发送
    fun insertOrder(context: Context, oid: String): Observable<Response<BaseBean>>? {

        // Uses GET, so ORDER_ID travels in the query string rather than in a body, and the reply
        // is only a BaseBean status.
        return OkGo.get<BaseBean>(Urls.orderInterface)
            .params("ORDER_ID", oid)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //简单档案
    fun saveSimpleProfile(
        context: Context,
        packId: String,
        patientPackId: String,
        name: String,
        sex: String,
        age: String,
        surgeryTime: String
    ): Observable<Response<BaseBean>>? {


        // Posts to the same Urls.saveProfile endpoint as both saveProfile overloads, but with just
        // six fields, so body measures and history are not sent at all. Its parameter order
        // differs from saveProfile: patientPackId comes second, right after packId. Positional
        // callers switching between the two must reorder their arguments.
        return OkGo.post<BaseBean>(Urls.saveProfile)
            .params("PACK_ID", packId)
            .params("PATIENT_PACK_ID", patientPackId)
            .params("NAME", name)
            .params("SEX", sex)
            .params("AGE", age)
            .params("SURGERY_TIME", surgeryTime)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //完整档案
    fun saveProfile(
        context: Context,
        packId: String,
        name: String,
        sex: String,
        body: String,
        age: String,
        height: String,
        weight: String,
        bloodPressureH: String?,
        bloodPressureL: String?,
        heartRate: String?,
        surgeryTime: String,
        patientPackId: String,
        smokingStatus: String,
        heartDisease: String,
        isI131: Int,
        isHypertensionHistory: Int,
        isDiabetesMellitus: Int,
        isHyperuricemia: Int,
        isHyperlipemia: Int,
        dietTaboo: Int,
        cookingWay: Int,
        isBellyache: Int,
        exerciseTime: Int,
        isSomnipathy: Int,
        somnipathy: String,
        isAdequateSleep: Int,
        isMetastasis: Int,
        lymphNodeMetastases: Int,
        isFamilyHistory: String?,
        radiationHistory: String?,
        tnmT: String?, tnmN: String?, tnmM: String?,
        braf: String?, tert: String?, tp53: String?,
        extraGlandInvasion: String?,
        mustDiameter: String?,
        isTgExceed: String?,
        lymphMustDiameter: String?,
        lymphMetastasesNum: String?,
        pregnantStatus: String?,
        mensesStatus: String?
    ): Observable<Response<BaseBean>>? {


        // The Int flags from IS_I131 through LYMPH_NODE_METASTASES take OkGo's int overload of
        // params, while the Strings take the String overload. Unlike the short overload, blood
        // pressure and heart rate are nullable here, as are the history, TNM, gene, size and
        // pregnancy fields. Adding a field means adding a parameter and a matching params line,
        // and every positional caller of this long list must be updated in step.
        return OkGo.post<BaseBean>(Urls.saveProfile)
            .params("PACK_ID", packId)
            .params("NAME", name)
            .params("SEX", sex)
            .params("BODY", body)
            .params("AGE", age)
            .params("HEIGHT", height)
            .params("WEIGHT", weight)
            .params("SMOKING_STATUS", smokingStatus)
            .params("HEART_DISEASE", heartDisease)
            .params("HEART_RATE", heartRate)
            .params("SURGERY_TIME", surgeryTime)
            .params("PATIENT_PACK_ID", patientPackId)
            .params("BLOOD_PRESSURE_H", bloodPressureH)
            .params("BLOOD_PRESSURE_L", bloodPressureL)
            .params("IS_I131", isI131)//不为空，若选中出现下列问题
            .params("IS_HYPERTENSION_HISTORY", isHypertensionHistory)//不为空
            .params("IS_DIABETES_MELLITUS", isDiabetesMellitus)//不为空
            .params("IS_HYPERURICEMIA", isHyperuricemia)//不为空
            .params("IS_HYPERLIPEMIA", isHyperlipemia)//不为空
            .params("DIETTABOO", dietTaboo)//不为空
            .params("COOKINGWAY", cookingWay)//不为空
            .params("IS_BELLYACHE", isBellyache)//不为空
            .params("EXERCISE_TIME", exerciseTime)//不为空
            .params("IS_SOMNIPATHY", isSomnipathy)//不为空
            .params("SOMNIPATHY", somnipathy)//不为空
            .params("IS_ADEQUATE_SLEEP", isAdequateSleep)//不为空
            .params("IS_METASTASIS", isMetastasis)//不为空
            .params("LYMPH_NODE_METASTASES", lymphNodeMetastases)//不为空
            .params("IS_FAMILY_HISTORY", isFamilyHistory)//空
            .params("RADIATION_HISTORY", radiationHistory)//空
            .params("TNM_T", tnmT)
            .params("TNM_N", tnmN)
            .params("TNM_M", tnmM)
            .params("BRAF", braf)
            .params("TERT", tert)
            .params("TP53", tp53)
            .params("EXTRA_GLAND_INVASION", extraGlandInvasion)//出现才有
            .params("MUST_DIAMETER", mustDiameter)
            .params("IS_TG_EXCEED", isTgExceed)
            .params("LYMPH_MUST_DIAMETER", lymphMustDiameter)
            .params("LYMPH_METASTASES_NUM", lymphMetastasesNum)
            .params("PREGNANT_STATUS", pregnantStatus)
            .params("MENSES_STATUS", mensesStatus)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //提醒设置
    fun saveRemind(
        context: Context,
        patientPackId: String,
        packId: String,
        list: String
    ): Observable<Response<BaseBean>>? {

        // upJson sets the string in list as the raw JSON request body, so no form fields are
        // attached in this call. The caller must pass text that is already serialised JSON.
        return OkGo.post<BaseBean>(Urls.editRemind)
            .upJson(list)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取艾灸今日灸法
    fun getMoxi(
        context: Context,
        time: String,
        ppid: String
    ): Observable<Response<MoxiousBean>>? {
        // GET with date and patientPackId in the query. The time string is sent exactly as given,
        // so its format is whatever the caller builds.
        return OkGo.get<MoxiousBean>(Urls.moxi)
            .params("date", time)
            .params("patientPackId", ppid)
            .converter(object : JsonConvert<MoxiousBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取我的信息
    fun getMyinfomation(context: Context): Observable<Response<MyInfoBean>>? {

        // GET with no parameters. The bean is MyInfoBean, which is distinct from the UserInfoBean
        // that getUserInfo parses from its own URL.
        return OkGo.get<MyInfoBean>(Urls.myInfomation)
            .converter(object : JsonConvert<MyInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取消息列表
    //"0"系统消息，"1"随访提醒，"2"订单通知，"3"优惠券通知，"4"课程通知，"5"评课有礼
    fun getCastList(
        page: Int,
        rows: Int,
        context: Context,
        type: Int
    ): Observable<Response<MessageListBean>>? {
        // Sends page, type and rows as query fields, passed straight through, so getCastList(1,
        // 20, ctx, 2) sends page=1, type=2 and rows=20. Context is the third argument here rather
        // than the first. No LoadingConsum is attached, unlike most calls here, so subscribing
        // runs only the request.
        return OkGo.get<MessageListBean>(Urls.messageList)
            .params("page", page)
            .params("type", type)
            .params("rows", rows)
            .converter(object : JsonConvert<MessageListBean>() {})
            .adapt(ObservableResponse())
    }


    //微信支付
    fun getWecaht(context: Context, orderId: String?): Observable<Response<WxBean>>? {

        // GET with a nullable orderId in the query, parsed into WxBean. It has the same shape as
        // getAli; only the URL and the bean type differ.
        return OkGo.get<WxBean>(Urls.wechatPay)
            .params("orderId", orderId)
            .converter(object : JsonConvert<WxBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //支付宝支付
    fun getAli(context: Context, orderId: String?): Observable<Response<AliBean>>? {
        // Mirrors getWecaht, with Urls.aLipay and AliBean. Both send the order under the camelCase
        // key orderId, unlike the ORDER_ID used by confirmPayInfo.
        return OkGo.get<AliBean>(Urls.aLipay)
            .params("orderId", orderId)
            .converter(object : JsonConvert<AliBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取今日健康图片列表
    fun getBanners(context: Context): Observable<Response<BannerBean>>? {
        // GET with no fields against healBanner. getBanner2 parses the same BannerBean from
        // healServiceBanner, so the two share a bean but not a source.
        return OkGo.get<BannerBean>(Urls.healBanner)
            .converter(object : JsonConvert<BannerBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //今日健康--获取标签列表
    fun getHealCatList(context: Context): Observable<Response<HealCatListBean>>? {
        // GET with no fields against catList, parsed into HealCatListBean.
        return OkGo.get<HealCatListBean>(Urls.catList)
            .converter(object : JsonConvert<HealCatListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //今日健康--类别
    fun getHealCats(context: Context): Observable<Response<HealCatBean>> {
        // One of the two functions here declared with a non-null Observable return, the other
        // being getHealCatDetailList. The chain itself is built exactly like the nullable ones.
        return OkGo.get<HealCatBean>(Urls.health_CatList)
            .converter(object : JsonConvert<HealCatBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //今日健康--类别详细数据
    fun getHealCatDetailList(
        id: String,
        page: Int,
        pageSize: Int
    ): Observable<Response<HealCatDetailBean2>> {

        // pageSize is sent under the key rows, as in the other paged calls, so
        // getHealCatDetailList("5", 2, 10) sends id=5, page=2 and rows=10. The function takes no
        // Context, so it attaches no loading hook.
        return OkGo.get<HealCatDetailBean2>(Urls.health_CatDetail)
            .params("id", id)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<HealCatDetailBean2>() {})
            .adapt(ObservableResponse())

    }


    //今日健康--推荐文章列表
    fun getRecommendList(
        context: Context,
        type: Int
    ): Observable<Response<RecommendListBean>>? {

        // type is an Int and goes through the int overload of params into the query string.
        // getAdvs follows the same pattern.
        return OkGo.get<RecommendListBean>(Urls.recmendArticals)
            .params("type", type)
            .converter(object : JsonConvert<RecommendListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //今日健康--推广位
    fun getAdvs(context: Context, type: Int): Observable<Response<AdvBean>>? {

        // Same pattern as getRecommendList, with Urls.adv and AdvBean. The Int type is sent
        // unchanged in the query.
        return OkGo.get<AdvBean>(Urls.adv)
            .params("type", type)
            .converter(object : JsonConvert<AdvBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //微信登录
    fun login(
        nickname: String?,
        headimgurl: String?,
        openid: String?,
        unionid: String?,
        context: Context
    ): Observable<Response<LoginBean>>? {
        val params = HttpParams()
        params.put("nickname", nickname)
        params.put("headimgurl", headimgurl)
        params.put("openid", openid)
        params.put("unionid", unionid)
        // Posts the four nullable profile values as form fields, passed as given. No LoadingConsum
        // is attached. Instead, subscribeOn(Schedulers.io()) at the end moves the subscription,
        // and with it the request, onto the io scheduler, so callers need not choose a thread for
        // this call.
        return OkGo.post<LoginBean>(Urls.login)
            .params("nickname", nickname)
            .params("headimgurl", headimgurl)
            .params("openid", openid)
            .params("unionid", unionid)
            .converter(object : JsonConvert<LoginBean>() {})
            .adapt(ObservableResponse())
            // The session that the login opens is kept for the H5 pages (WebInterface.getSsId).
            .doOnNext {
                // Runs for each emitted Response before the subscriber's onNext, whatever the bean
                // says. It asks the OkGo client's cookie jar which cookies it would send to
                // Urls.login, takes the first one named JSESSIONID and stores its value. With no
                // such cookie it stores an empty string, replacing any earlier id. HttpUrl.parse
                // returns null for an unparseable URL; the !! would then throw inside the stream
                // and reach the subscriber as onError.
                Constant.sissionId = OkGo.getInstance().okHttpClient.cookieJar().loadForRequest(HttpUrl.parse(Urls.login)!!)
                    .firstOrNull { it.name() == "JSESSIONID" }?.value() ?: ""
            }
            .subscribeOn(Schedulers.io())
    }


    //获取验证码
    fun sendSms(
        phone: String,
        context: Context
    ): Observable<Response<BaseBean>>? {
        // Posts phone only and gets a plain BaseBean back. regis then posts the same lowercase
        // phone key together with a code.
        return OkGo.post<BaseBean>(Urls.sms)
            .params("phone", phone)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //注册进入
    fun regis(
        phone: String,
        code: String,
        context: Context
    ): Observable<Response<BaseBean>>? {
        // Posts phone and code as lowercase form fields to Urls.regis. The profile calls use
        // upper-case keys, so each key has to be copied from its own endpoint.
        return OkGo.post<BaseBean>(Urls.regis)
            .params("phone", phone)
            .params("code", code)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //补全信息
    fun ComplishInfo(
        hosId: String,
        cityId: String,
        provinceId: String,
        bthday: String,
        realName: String,
        sex: Int,
        diseaseType: String,
        context: Context
    ): Observable<Response<BaseBean>>? {

        // Sends seven form fields. sex is the only Int and takes the int overload, while
        // savePatient sends SEX as a String. The remaining six, the hospital, city, province,
        // birthday, name and disease type, are all non-null Strings.
        return OkGo.post<BaseBean>(Urls.complishInfo)
            .params("HOS_ID", hosId)
            .params("CITYID", cityId)
            .params("PROVINCEID", provinceId)
            .params("BTHDAY", bthday)
            .params("REAL_NAME", realName)
            .params("SEX", sex)
            .params("DISEASE_TYPE", diseaseType)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取所有省份
    fun getProvence(context: Context): Observable<Response<ProvenceBean>>? {
        // GET with no fields. getCity then takes a provinceid to narrow the results to that
        // province.
        return OkGo.get<ProvenceBean>(Urls.provence)
            .converter(object : JsonConvert<ProvenceBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取所在省下属城市
    fun getCity(
        provinceid: String,
        context: Context
    ): Observable<Response<CityBean>>? {
        // Sends the province id under the lowercase key provinceid in the query string, not
        // PROVINCEID as ComplishInfo and savePatient do.
        return OkGo.get<CityBean>(Urls.city)
            .params("provinceid", provinceid)
            .converter(object : JsonConvert<CityBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取当前城市下属医院列表
    fun getHos(context: Context): Observable<Response<HosBean>>? {
        // GET with no fields, so the hospital list is not narrowed by any argument from this side.
        return OkGo.get<HosBean>(Urls.hosList)
            .converter(object : JsonConvert<HosBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //意见反馈
    fun report(content: String, context: Context): Observable<Response<BaseBean>>? {
        // Sends the feedback text as the information field of a GET. It therefore travels
        // URL-encoded in the query string, and long text lengthens the URL.
        return OkGo.get<BaseBean>(Urls.feedBack)
            .params("information", content)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取个人主页档案
    fun getMyProfiel(
        context: Context,
        pid: String,
        ppid: String
    ): Observable<Response<MyProfileBean>>? {
        // pid goes out as packId and ppid as patientPackId, both camelCase keys, whereas
        // saveProfile sends the same kinds of id as PACK_ID and PATIENT_PACK_ID.
        return OkGo.get<MyProfileBean>(Urls.myProfile)
            .params("packId", pid)
            .params("patientPackId", ppid)
            .converter(object : JsonConvert<MyProfileBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取个人信息
    fun getUserInfo(context: Context): Observable<Response<UserInfoBean>>? {
        // GET with no fields, parsed into UserInfoBean.
        return OkGo.get<UserInfoBean>(Urls.userInfo)
            .converter(object : JsonConvert<UserInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取课程大纲
    fun getCurriculumList(
        context: Context,
        cid: String?
    ): Observable<Response<CurriculumListBean>>? {
        // cid is nullable and sent as classId. The same class id keys getEndInfo, getEndPractice
        // and saveEndPractice.
        return OkGo.get<CurriculumListBean>(Urls.curriculumList)
            .params("classId", cid)
            .converter(object : JsonConvert<CurriculumListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //结课考核
    fun getEndInfo(
        context: Context,
        cid: String?
    ): Observable<Response<EndInfoBean>>? {

        // Same classId query as getCurriculumList, parsed into EndInfoBean instead.
        return OkGo.get<EndInfoBean>(Urls.endDetail)
            .params("classId", cid)
            .converter(object : JsonConvert<EndInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //课程详情
    fun getStudyInfo(context: Context, cpid: String): Observable<Response<StudyBean>>? {

        // Sends only chapterId. The chapter-scoped calls after it (getIsPracticeOver,
        // getChapterNotes, getPracticeList and tap) use the same key.
        return OkGo.get<StudyBean>(Urls.curriculumDetail)
            .params("chapterId", cpid)
            .converter(object : JsonConvert<StudyBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //判断当前随堂测试是否完成
    fun getIsPracticeOver(
        context: Context,
        cpid: String
    ): Observable<Response<IsPracticeDoneBean>>? {

        // GET keyed by chapterId, parsed into IsPracticeDoneBean.
        return OkGo.get<IsPracticeDoneBean>(Urls.IsPraticeOver)
            .params("chapterId", cpid)
            .converter(object : JsonConvert<IsPracticeDoneBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取当前笔记
    fun getChapterNotes(
        context: Context,
        cpid: String
    ): Observable<Response<TagsBean>>? {

        // The notes for a chapter come back as a TagsBean, a bean no other call here uses.
        return OkGo.get<TagsBean>(Urls.chapterNotes)
            .params("chapterId", cpid)
            .converter(object : JsonConvert<TagsBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取当前随堂测试
    fun getPracticeList(
        context: Context,
        cpid: String
    ): Observable<Response<PracticeBean>>? {

        // Chapter practice and the end-of-class test from getEndPractice both parse into
        // PracticeBean. Only the URL and the id key differ: chapterId here, classId there.
        return OkGo.get<PracticeBean>(Urls.chapterPratices)
            .params("chapterId", cpid)
            .converter(object : JsonConvert<PracticeBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存随堂测试答案
    fun savePracticeAnwser(
        context: Context,
        answerParams: String,
        cid: String?,
        chapterId: String
    ): Observable<Response<BaseBean>>? {

        // answerParams is an already built string sent as one form field, so serialising the
        // answers is up to the caller. Both classId and chapterId are sent, and classId may be
        // null.
        return OkGo.post<BaseBean>(Urls.savePractice)
            .params("answerParams", answerParams)
            .params("classId", cid)
            .params("chapterId", chapterId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取结课测试详情
    fun getEndPractice(context: Context, cid: String?)
            : Observable<Response<PracticeBean>>? {

        // Keyed by the nullable class id alone, unlike getPracticeList, which is keyed by the
        // chapter.
        return OkGo.get<PracticeBean>(Urls.endPratices)
            .params("classId", cid)
            .converter(object : JsonConvert<PracticeBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存结课测试答案
    fun saveEndPractice(
        context: Context,
        answerParams: String,
        cid: String?
    ): Observable<Response<BaseBean>>? {


        // Same answerParams convention as savePracticeAnwser, but without chapterId.
        return OkGo.post<BaseBean>(Urls.saveEndPratice)
            .params("answerParams", answerParams)
            .params("classId", cid)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //记录上一次浏览时间
    fun tap(cpid: String): Observable<Response<BaseBean>>? {

        // GET with chapterId. The function has no Context parameter at all, so no loading hook can
        // run, and the BaseBean reply carries only a status.
        return OkGo.get<BaseBean>(Urls.tapChapter)
            .params("chapterId", cpid)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
    }

    //退出登录
    fun loginOut(context: Context): Observable<Response<BaseBean>>? {
        // GET with no fields.
        return OkGo.get<BaseBean>(Urls.loginOut)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取暂无服包的详情
    fun serviceDetail(context: Context): Observable<Response<ServiceDetailBean>>? {

        // GET with no fields against Urls.checkService, parsed into ServiceDetailBean.
        return OkGo.get<ServiceDetailBean>(Urls.checkService)
            .converter(object : JsonConvert<ServiceDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //免费拿服包
    //1:需完善信息，手术等 2，包过期了，，，，
    fun serviceList(context: Context): Observable<Response<ServiceListBean>>? {

        // GET with no fields against Urls.serviceList, parsed into ServiceListBean.
        return OkGo.get<ServiceListBean>(Urls.serviceList)
            .converter(object : JsonConvert<ServiceListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //列表数据true为已购买，false为未购买，status=0改签结果
    fun getOrderList(context: Context, page: Int, pageSize: Int):
            Observable<Response<OrderListBean>>? {
        // Paged like the others, with page as given and pageSize under rows. Page 3 with size 10
        // sends page=3 and rows=10 to Urls.orderList2.
        return OkGo.get<OrderListBean>(Urls.orderList2)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<OrderListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //订单详情
    fun getOrderDetail(context: Context, oid: String): Observable<Response<OrderDetailBean>>? {
        // GET with the camelCase orderId, parsed into OrderDetailBean. getOrderDetail2 fetches
        // OrderDetailBean2 by POST under ORDERID, so the two are not interchangeable.
        return OkGo.get<OrderDetailBean>(Urls.orderDetial)
            .params("orderId", oid)
            .converter(object : JsonConvert<OrderDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取体测结果
    fun getBody(context: Context): Observable<Response<BodyBean>>? {
        // GET with no fields. testAgain parses the same BodyBean from its own URL.
        return OkGo.get<BodyBean>(Urls.body)
            .converter(object : JsonConvert<BodyBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //体测重测
    fun testAgain(context: Context, times: String): Observable<Response<BodyBean>>? {

        // times is a String sent as TEST_TIMES, the same key saveBodyPoint uses.
        return OkGo.get<BodyBean>(Urls.bodyTestAgain)
            .params("TEST_TIMES", times)
            .converter(object : JsonConvert<BodyBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //判断是否可以生成体测结果
    fun isBodyEnable(context: Context): Observable<Response<BodyEnableBean>>? {

        // GET with no fields, parsed into BodyEnableBean.
        return OkGo.get<BodyEnableBean>(Urls.bodyEnable)
            .converter(object : JsonConvert<BodyEnableBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存体测记录
    fun saveBodyPoint(
        context: Context,
        physicalId: String,
        testTimes: String,
        allScore: String
    ): Observable<Response<BaseBean>>? {

        // The keys mix case: PHYSICAL_ID and TEST_TIMES are upper case while allScore is
        // camelCase. All three values are Strings.
        return OkGo.post<BaseBean>(Urls.saveBodyPoint)
            .params("PHYSICAL_ID", physicalId)
            .params("TEST_TIMES", testTimes)
            .params("allScore", allScore)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取体测记录详情
    fun getBodyResult(context: Context, id: String): Observable<Response<BodyResultBean>>? {
        // GET with the record id under the upper-case key ID.
        return OkGo.get<BodyResultBean>(Urls.getBodyResult)
            .params("ID", id)
            .converter(object : JsonConvert<BodyResultBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    // 保存情绪管理测试结果
    fun saveMotionPoint(
        context: Context,
        anxiety: String,
        depression: String,
        times: Int
    ): Observable<Response<BaseBean>>? {
        // A save that uses GET, so ANXIETY, TIMES and DEPRESSION all travel in the query string.
        // times is an Int taking the int overload; the two scores are Strings.
        return OkGo.get<BaseBean>(Urls.saveMotionPoint)
            .params("ANXIETY", anxiety)
            .params("TIMES", times)
            .params("DEPRESSION", depression)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取情绪管理测试结果
    fun getMotionResult(
        context: Context,
        ppid: String
    ): Observable<Response<MotionTestResultBean>>? {

        // GET with the camelCase patientPackId, parsed into MotionTestResultBean.
        return OkGo.get<MotionTestResultBean>(Urls.motionTestResult)
            .params("patientPackId", ppid)
            .converter(object : JsonConvert<MotionTestResultBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //判断是否重复领用
    fun packageVerify(
        packId: String,
        context: Context
    ): Observable<Response<BaseBean>>? {


        // GET with PACK_ID, and the answer arrives only as the BaseBean status.
        return OkGo.get<BaseBean>(Urls.packageVerify)
            .params("PACK_ID", packId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //下单选择优惠券
    fun chooseOrderCoupon(
        context: Context,
        orderId: String
    ): Observable<Response<ChooseCouponListBean>>? {
        // GET with ORDER_ID, parsed into ChooseCouponListBean. chooseCoupon2 returns the same bean
        // but is keyed by service rather than by order.
        return OkGo.get<ChooseCouponListBean>(Urls.orderCouponList)
            .params("ORDER_ID", orderId)
            .converter(object : JsonConvert<ChooseCouponListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //下单绑定优惠券
    fun commitCoupon(
        context: Context,
        orderId: String,
        patientCouponId: String
    ): Observable<Response<BaseBean>>? {
        // Posts the order and the chosen coupon together. unBindCoupon later sends only ORDER_ID
        // to its own URL.
        return OkGo.post<BaseBean>(Urls.bindCoupon)
            .params("ORDER_ID", orderId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取不同状态的优惠券列表
    //status0是未使用，1是已使用，2是已经过期
    fun getCouponList(
        context: Context,
        isAll: Int
    ): Observable<Response<GetCouponListBean>>? {
        // isAll is an Int sent as IS_ALL in the query.
        return OkGo.get<GetCouponListBean>(Urls.getCoupon)
            .params("IS_ALL", isAll)
            .converter(object : JsonConvert<GetCouponListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取列表
    fun getCutList(
        context: Context,
        packId: String
    ): Observable<Response<CutupdateListBean>>? {
        // GET with PACK_ID, parsed into CutupdateListBean.
        return OkGo.get<CutupdateListBean>(Urls.cutList)
            .params("PACK_ID", packId)
            .converter(object : JsonConvert<CutupdateListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //点击改期确认
    fun cutPay(
        context: Context,
        packId: String,
        patientPackId: String,
        reducedDay: String
    ): Observable<Response<BaseBean>>? {
        // A confirming step sent as GET, so PACK_ID, PATIENT_PACK_ID and reducedDay all sit in the
        // query, and reducedDay stays a String.
        return OkGo.get<BaseBean>(Urls.cutPay)
            .params("PACK_ID", packId)
            .params("PATIENT_PACK_ID", patientPackId)
            .params("reducedDay", reducedDay)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //点击进优惠券列表领取
    fun earnCoupon(
        context: Context,
        couponid: String
    ): Observable<Response<BaseBean>>? {
        // GET with the lowercase key couponid.
        return OkGo.get<BaseBean>(Urls.earnCoupon)
            .params("couponid", couponid)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取可用服包
    fun changeCamp(context: Context): Observable<Response<CampListBean>>? {
        // GET with no fields against Urls.avaliableService, parsed into CampListBean. switchCamp
        // then sends one chosen id.
        return OkGo.get<CampListBean>(Urls.avaliableService)
            .converter(object : JsonConvert<CampListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //切换服包
    fun switchCamp(context: Context, id: String): Observable<Response<BaseBean>>? {
        // GET with the chosen id under ID.
        return OkGo.get<BaseBean>(Urls.switchService)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //点击取消订单
    fun unBindCoupon(
        context: Context,
        orderId: String
    ): Observable<Response<BaseBean>>? {
        // GET with ORDER_ID against Urls.unBindCoupon.
        return OkGo.get<BaseBean>(Urls.unBindCoupon)
            .params("ORDER_ID", orderId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //远程会诊医生列表
    fun remoteDocList(
        context: Context,
        page: Int,
        rows: Int
    ): Observable<Response<RemoteChooseDocBean>>? {
        // Paged POST, so page and rows go in the form body rather than the query, unlike the paged
        // GET calls.
        return OkGo.post<RemoteChooseDocBean>(Urls.remoteDocList)
            .params("page", page)
            .params("rows", rows)
            .converter(object : JsonConvert<RemoteChooseDocBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取远程会诊医生空闲状态
    fun remoteDocStatus(
        context: Context,
        doctorId: String
    ): Observable<Response<RemoteDocStatusBean>>? {
        // POST with the camelCase key doctorId, while remoteConfirmOrder and commitRemote send the
        // same doctor as DOCTOR_ID.
        return OkGo.post<RemoteDocStatusBean>(Urls.remoteDocStatus)
            .params("doctorId", doctorId)
            .converter(object : JsonConvert<RemoteDocStatusBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //远程会诊确认下单（可使用优惠券列表）
    fun remoteConfirmOrder(
        context: Context,
        doctorId: String,
        s: String?,
        type: Int
    ): Observable<Response<RemoteConfirmOrderBean>>? {
        // s is the nullable coupon id, sent as PATIENT_COUPON_ID, and type is an Int.
        // RemoteConfirmOrderBean is also parsed by onlineOrderConfirmInfo and managerOrderInfo, so
        // a change to that bean affects all three calls.
        return OkGo.post<RemoteConfirmOrderBean>(Urls.remoteConfirmOrder)
            .params("DOCTOR_ID", doctorId)
            .params("PATIENT_COUPON_ID", s)
            .params("TYPE", type)
            .converter(object : JsonConvert<RemoteConfirmOrderBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //下单选择优惠券
    fun chooseCoupon2(
        context: Context,
        serviceId: String,
        serviceType: String,
        patientCouponId: String?
    ): Observable<Response<ChooseCouponListBean>>? {

        // GET keyed by SERVICE_ID and SERVICE_TYPE plus a nullable PATIENT_COUPON_ID. checkCoupon
        // posts the same three keys to Urls.checkCoupon.
        return OkGo.get<ChooseCouponListBean>(Urls.getCouponList2)
            .params("SERVICE_ID", serviceId)
            .params("SERVICE_TYPE", serviceType)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<ChooseCouponListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //提交远程会诊订单
    fun commitRemote(
        context: Context,
        doctorId: String,
        patientCouponId: String?
    ): Observable<Response<BaseBean>>? {

        // Posts DOCTOR_ID with the nullable coupon id, the same pair remoteConfirmOrder sends, but
        // without TYPE.
        return OkGo.post<BaseBean>(Urls.commitRemoteOrder)
            .params("DOCTOR_ID", doctorId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //保存近期健康数据
    @JvmOverloads
    fun saveHealthData(
        context: Context, bmi: String? = null,
        bodyTemperature: String? = null,
        bloodPressureHigh: String? = null,
        bloodPressureLow: String? = null,
        heartRate: String? = null,
        oxygenSaturation: String? = null,
        creatDay: String? = null
    ): Observable<Response<BaseBean>>? {

        // @JvmOverloads gives Java callers overloads that drop trailing arguments, so
        // saveHealthData(ctx) or saveHealthData(ctx, bmi) compile from Java. Every value is sent
        // as given, and only CREAT_DAY is filled in when null, with
        // TimeUtil.time2Str(System.currentTimeMillis()). That default is taken when this function
        // is called and the chain is built, not when the request is sent. A late subscription
        // still carries the day of the call.
        return OkGo.post<BaseBean>(Urls.saveHealthData)
            .params("BMI", bmi)
            .params("BODY_TEMPERATURE", bodyTemperature)
            .params("BLOOD_PRESSURE_HIGH", bloodPressureHigh)
            .params("BLOOD_PRESSURE_LOW", bloodPressureLow)
            .params("HEART_RATE", heartRate)
            .params("OXYGEN_SATURATION", oxygenSaturation)
            .params("CREAT_DAY", creatDay ?: TimeUtil.time2Str(System.currentTimeMillis()))
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取确认支付页翻面
    fun confirmPayInfo(
        context: Context,
        orderId: String?
    ): Observable<Response<ConfirmPayInfoBean>>? {
        // POST with a nullable ORDER_ID, parsed into ConfirmPayInfoBean.
        return OkGo.post<ConfirmPayInfoBean>(Urls.confrimPay)
            .params("ORDER_ID", orderId)
            .converter(object : JsonConvert<ConfirmPayInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //上传远程会诊图片
    fun remoteUpload(
        context: Context,
        file: File,
        type: Int
    ): Observable<Response<BaseBean>>? {

        // Passing a File to params makes OkGo send a multipart body, with the file under the key
        // file and TYPE as a further part.
        return OkGo.post<BaseBean>(Urls.remoteUploadFile)
            .params("file", file)
            .params("TYPE", type)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取患者本日健康数据
    fun getTodayHealthData(
        context: Context,
        creatDay: String
    ): Observable<Response<TodayHealthDataBean>>? {

        // POST with CREAT_DAY only. Unlike in saveHealthData, the day is required here and has no
        // default.
        return OkGo.post<TodayHealthDataBean>(Urls.todayHealthData)
            .params("CREAT_DAY", creatDay)
            .converter(object : JsonConvert<TodayHealthDataBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //查询首页显示的健康服务包
    fun getHealthSerivceTypes(
        context: Context,
        isHomePage: Int
    ): Observable<Response<HealthServiceGridBean>>? {

        // isHomePage is an Int sent as a form field.
        return OkGo.post<HealthServiceGridBean>(Urls.healthSerivceGrid)
            .params("isHomePage", isHomePage)
            .converter(object : JsonConvert<HealthServiceGridBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //获取今日用户信息
    fun getTodayUserInfo(context: Context): Observable<Response<TodayUserInfoBean>>? {

        // GET with no fields against Urls.todayInfo2.
        return OkGo.get<TodayUserInfoBean>(Urls.todayInfo2)
            .converter(object : JsonConvert<TodayUserInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //判断服务包优惠券是否可用
    fun checkCoupon(
        context: Context, serviceId: String,
        serviceType: String,
        patientCouponId: String?
    )
            : Observable<Response<BaseBean>>? {
        // Same three keys as chooseCoupon2, but sent by POST, and only a BaseBean comes back.
        return OkGo.post<BaseBean>(Urls.checkCoupon)
            .params("SERVICE_ID", serviceId)
            .params("SERVICE_TYPE", serviceType)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    // 查询我的个人中心历史使用服务包
    fun getMyServiceHistory(
        context: Context
    ): Observable<Response<HealthServiceListBean>>? {

        // POST with no fields, parsed into HealthServiceListBean.
        return OkGo.post<HealthServiceListBean>(Urls.mySerivceHis)
            .converter(object : JsonConvert<HealthServiceListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    // 获取快速健康预自查历史记录
    fun getQuickCheckHis(
        context: Context, page: Int,
        pageSize: Int
    ): Observable<Response<QuickCheckHisBean>>? {
        // Paged POST, with page and rows in the body.
        return OkGo.post<QuickCheckHisBean>(Urls.quickHis)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<QuickCheckHisBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //查询个人中心在线会诊历史记录
    fun getOnlineCheckHis(
        context: Context, page: Int,
        pageSize: Int
    ): Observable<Response<OnlineHisBean>>? {

        // Paged POST like getQuickCheckHis, parsed into OnlineHisBean.
        return OkGo.post<OnlineHisBean>(Urls.onlineHis)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<OnlineHisBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取在线会诊全部通用医生列表
    @JvmOverloads
    fun getOnlineDocs(
        context: Context, page: Int,
        pageSize: Int, level: String? = null, price: String? = null
    )
            : Observable<Response<ChooseOnlineDocBean>>? {

        // @JvmOverloads lets Java callers drop price, or both level and price. From Kotlin,
        // getOnlineDocs(ctx, 1, 10) leaves both at null, and LEVEL and PRICE are then passed on as
        // given.
        return OkGo.post<ChooseOnlineDocBean>(Urls.chooseOnlineDocs)
            .params("page", page)
            .params("rows", pageSize)
            .params("LEVEL", level)
            .params("PRICE", price)
            .converter(object : JsonConvert<ChooseOnlineDocBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取就诊人列表
    fun getPatients(context: Context): Observable<Response<PatientBean>>? {

        // POST with no fields.
        return OkGo.post<PatientBean>(Urls.patientsList)
            .converter(object : JsonConvert<PatientBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取医院名称
    fun getHosInfo(context: Context): Observable<Response<OnlineHosBean>>? {

        // POST with no fields, parsed into OnlineHosBean.
        return OkGo.post<OnlineHosBean>(Urls.hosInfo)
            .converter(object : JsonConvert<OnlineHosBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //保存就诊人信息
    fun savePatient(
        context: Context,
        cityId: String?,
        provinceId: String?,
        realName: String?,
        bthday: String,
        sex: String,
        diseaseType: String,
        isOper: String,
        type: String,
        doctorId: String,
        phoneNo: String
    ): Observable<Response<BaseBean>>? {
        // Sends ten form fields. cityId, provinceId and realName may be null, while birthday, sex,
        // disease type, IS_OPER, TYPE, doctor and phone are required Strings. Unlike ComplishInfo,
        // SEX is a String here.
        return OkGo.post<BaseBean>(Urls.savePatient)
            .params("CITYID", cityId)
            .params("PROVINCEID", provinceId)
            .params("REAL_NAME", realName)
            .params("BTHDAY", bthday)
            .params("SEX", sex)
            .params("DISEASE_TYPE", diseaseType)
            .params("IS_OPER", isOper)
            .params("TYPE", type)
            .params("DOCTOR_ID", doctorId)
            .params("PHONENO", phoneNo)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //判断在线会诊一企能用
    fun checkOnline(
        context: Context,
        type: String,
        documentId: String?,
        doctorId: String
    ): Observable<Response<BaseBean>>? {
        // Posts TYPE, a nullable DOCUMENT_ID and DOCTOR_ID, and gets only a BaseBean status back.
        return OkGo.post<BaseBean>(Urls.checkOnlineEnable)
            .params("TYPE", type)
            .params("DOCUMENT_ID", documentId)
            .params("DOCTOR_ID", doctorId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取在线会诊确认下单信息
    fun onlineOrderConfirmInfo(
        context: Context, doctorId: String,
        patientCouponId: String?, enterType: Int?
    )
            : Observable<Response<RemoteConfirmOrderBean>>? {

        // enterType is an Int? turned into a String? by toString, which lets a null reach the
        // String overload of params; a non-null Int? cannot be handed to the primitive int
        // overload. An enterType of 2 is sent as the text 2. onlineCommitOrder then reuses the
        // doctor and coupon ids.
        return OkGo.post<RemoteConfirmOrderBean>(Urls.onlineOrderConfirm)
            .params("DOCTOR_ID", doctorId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .params("TYPE", enterType?.toString())
            .converter(object : JsonConvert<RemoteConfirmOrderBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //提交在线会诊订单
    fun onlineCommitOrder(
        context: Context, doctorId: String,
        documentId: String?, patientCouponId: String?
    )
            : Observable<Response<BaseBean>>? {

        // Posts DOCTOR_ID plus a nullable DOCUMENT_ID and PATIENT_COUPON_ID.
        return OkGo.post<BaseBean>(Urls.onlineCommitOrder)
            .params("DOCTOR_ID", doctorId)
            .params("DOCUMENT_ID", documentId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存病情描述

    fun saveIllDes(
        context: Context,
        type: String,
        diseaseCondition: String,
        cmId: String?,
        doctorId: String?,
        documentId: String?,
        list: ArrayList<File>
    ): Observable<Response<BaseBean>>? {
        // addFileParams attaches every File in list under the single key LIST_PIC, which makes the
        // body multipart alongside the text fields. LoadingConsum gets false as its second
        // argument here, as it does in refund and in most save and delete calls of the record
        // screens.
        return OkGo.post<BaseBean>(Urls.saveIllDes)
            .params("TYPE", type)
            .params("DISEASE_CONDITION", diseaseCondition)
            .params("CM_ID", cmId)
            .params("DOCTOR_ID", doctorId)
            .params("DOCUMENT_ID", documentId)
            .addFileParams("LIST_PIC", list)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //获取在线会诊详情
    fun chatUiInfo(context: Context, cmId: String): Observable<Response<ChatUiBean>>? {

        // POST with CM_ID, parsed into ChatUiBean.
        return OkGo.post<ChatUiBean>(Urls.chatUIInfo)
            .params("CM_ID", cmId)
            .converter(object : JsonConvert<ChatUiBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //重新获取聊天记录
    fun getChatData(
        context: Context,
        cmid: String,
        id: String?,
        rows: Int
    ): Observable<Response<HistoryMessageBean>>? {

        // Sends CM_ID, a nullable ID and the rows count, parsed into HistoryMessageBean.
        return OkGo.post<HistoryMessageBean>(Urls.chatData)
            .params("CM_ID", cmid)
            .params("ID", id)
            .params("rows", rows)
            .converter(object : JsonConvert<HistoryMessageBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //在线图文上传图片
    fun onlineUpImg(
        context: Context,
        chatimg: ArrayList<File>
    ): Observable<Response<BaseBean>>? {

        // Sends every file in chatimg under that one key as a multipart body.
        return OkGo.post<BaseBean>(Urls.upOlineImg)
            .addFileParams("chatimg", chatimg)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取当前医生剩余服务包数量
    fun getPackLeftNum(
        context: Context,
        doctorId: String
    ): Observable<Response<BaseBean>>? {

        // POST with DOCTOR_ID. The count comes back inside a plain BaseBean rather than a
        // dedicated bean.
        return OkGo.post<BaseBean>(Urls.packLeftNum)
            .params("DOCTOR_ID", doctorId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //沟通识别统计
    fun countTimes(
        context: Context,
        cmId: String,
        content: String
    ): Observable<Response<BaseBean>>? {
        // Posts CM_ID and the message CONTENT as form fields.
        return OkGo.post<BaseBean>(Urls.countTimes)
            .params("CM_ID", cmId)
            .params("CONTENT", content)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取此次就诊的标签
    fun getDocTags(context: Context, cmid: String): Observable<Response<EvTagBean>>? {
        // POST with CM_ID, parsed into EvTagBean. saveDocEva later sends the chosen labels back as
        // a single LABEL string.
        return OkGo.post<EvTagBean>(Urls.docTags)
            .params("CM_ID", cmid)
            .converter(object : JsonConvert<EvTagBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //提交评价
    fun saveDocEva(
        context: Context, cmId: String,
        mainSatisfaction: Int, label: String, commentContent: String
    ): Observable<Response<BaseBean>>? {

        // mainSatisfaction is an Int, while label and commentContent are Strings, so several
        // labels must already be joined into one string by the caller.
        return OkGo.post<BaseBean>(Urls.saveEva)
            .params("CM_ID", cmId)
            .params("MAIN_SATISFACTION", mainSatisfaction)
            .params("LABEL", label)
            .params("COMMENT_CONTENT", commentContent)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //在线图文远程医疗历史消息列表
    fun getRemoteHisList(
        context: Context, page: Int,
        rows: Int
    ): Observable<Response<RemoteHisListBean>>? {
        // Paged GET, with page and rows in the query.
        return OkGo.get<RemoteHisListBean>(Urls.remoteHis)
            .params("page", page)
            .params("rows", rows)
            .converter(object : JsonConvert<RemoteHisListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //快速自测前获取个人信息资料
    fun getQuickInfo(context: Context)
            : Observable<Response<QuickCheckInfoBean>>? {


        // First of two getQuickInfo overloads. This one takes only Context and GETs
        // QuickCheckInfoBean; the other posts QUICK_ID and parses QuickPreInfo. Kotlin picks
        // between them by whether quickId is passed.
        return OkGo.get<QuickCheckInfoBean>(Urls.quickCheckInfo)
            .converter(object : JsonConvert<QuickCheckInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //进入快速体测之前判断地址和机构是否认证
    fun valiQuickCheck(context: Context): Observable<Response<BaseBean>>? {

        // GET with no fields, and the check's outcome is only the BaseBean status.
        return OkGo.get<BaseBean>(Urls.quickCheckVali)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取常用药列表
    fun getMediList(context: Context): Observable<Response<MediNamesBean>>? {


        // GET with no fields against medisName, parsed into MediNamesBean. mediList is a separate
        // call that posts to Urls.getMediList and parses MediListBean.
        return OkGo.get<MediNamesBean>(Urls.medisName)
            .converter(object : JsonConvert<MediNamesBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //快速自测确认下单
    fun quickCheckConfirmInfo(
        context: Context,
        type: Int,
        patientCouponId: String?
    )
            : Observable<Response<ConfirmQuickCheckBean>>? {

        // GET with TYPE as an Int and the nullable coupon id. commitQuickCheck then posts only the
        // coupon id.
        return OkGo.get<ConfirmQuickCheckBean>(Urls.confirmQuickInfo)
            .params("TYPE", type)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<ConfirmQuickCheckBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //快速自测下单提交
    fun commitQuickCheck(
        context: Context,
        patientCouponId: String?
    ): Observable<Response<BaseBean>>? {
        // POST with just the nullable PATIENT_COUPON_ID.
        return OkGo.post<BaseBean>(Urls.commitQuickCheck)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存快速自测
    fun saveQuickCheck(
        context: Context,
        quickId: String,
        realName: String,
        phoneNo: String,
        medicalCardNum: String,
        list: ArrayList<File>,
        memo: String
    ): Observable<Response<BaseBean>>? {

        // Text fields and files share one multipart POST: LIST_PIC holds every file in list, and
        // MEMO is added after it.
        return OkGo.post<BaseBean>(Urls.saveQuick)
            .params("QUICK_ID", quickId)
            .params("REAL_NAME", realName)
            .params("PHONENO", phoneNo)
            .params("MEDICAL_CARD_NUM", medicalCardNum)
            .addFileParams("LIST_PIC", list)
            .params("MEMO", memo)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取快速自测检查单信息
    fun getQuickInfo(
        context: Context,
        quickId: String
    ): Observable<Response<QuickPreInfo>>? {

        // Second getQuickInfo overload: posts QUICK_ID and parses QuickPreInfo.
        return OkGo.post<QuickPreInfo>(Urls.quickPreInfo)
            .params("QUICK_ID", quickId)
            .converter(object : JsonConvert<QuickPreInfo>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //订单详情
    fun getOrderDetail2(
        context: Context,
        oid: String
    ): Observable<Response<OrderDetailBean2>>? {
        // POST with the key ORDERID, without an underscore, unlike the ORDER_ID used elsewhere.
        return OkGo.post<OrderDetailBean2>(Urls.orderDetail2)
            .params("ORDERID", oid)
            .converter(object : JsonConvert<OrderDetailBean2>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //重新选择新篇包--选择新篇包点击下一步进入确认页面
    fun confirmPackNew(
        context: Context,
        packId: String,
        patientCouponId: String?,
        type: Int
    ): Observable<Response<PackNewBean>>? {

        // Posts PACK_ID, the nullable coupon and an Int TYPE, parsed into PackNewBean.
        // commitNewPack then sends the pack and coupon without TYPE.
        return OkGo.post<PackNewBean>(Urls.newPackConfirmInfo)
            .params("PACK_ID", packId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .params("TYPE", type)
            .converter(object : JsonConvert<PackNewBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //提交新服包订单
    fun commitNewPack(
        context: Context,
        packId: String,
        patientCouponId: String?
    ): Observable<Response<BaseBean>>? {

        // POST with PACK_ID and the nullable coupon id.
        return OkGo.post<BaseBean>(Urls.newPackCommit)
            .params("PACK_ID", packId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    /**
     * Posts MEDICANTNAME and a nullable MEDICANT_ID, and the reply is a plain BaseBean.
     */
    fun addMedi(
        context: Context,
        medicantName: String,
        medicantId: String?
    )
            : Observable<Response<BaseBean>>? {
        return OkGo.post<BaseBean>(Urls.addMedi)
            .params("MEDICANTNAME", medicantName)
            .params("MEDICANT_ID", medicantId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    /**
     * Posts with no fields to Urls.getMediList and parses MediListBean. The function named
     * getMediList above GETs MediNamesBean from another URL, so the two names point the opposite
     * way from their URLs.
     */
    fun mediList(context: Context)
            : Observable<Response<MediListBean>>? {
        return OkGo.post<MediListBean>(Urls.getMediList)
            .converter(object : JsonConvert<MediListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //添加吃药时间
    fun addMediTime(
        context: Context,
        takeMedicineTime: String,
        medicantId: String,
        id: String?
    )
            : Observable<Response<BaseBean>>? {
        // Posts the time with MEDICANT_ID. ID is nullable and sent as given, and the two-String
        // delete uses the same ID key.
        return OkGo.post<BaseBean>(Urls.addMediTime)
            .params("TAKE_MEDICINE_TIME", takeMedicineTime)
            .params("MEDICANT_ID", medicantId)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //删除时间
    fun delete(
        context: Context,
        medicantId: String,
        id: String
    ): Observable<Response<BaseBean>>? {

        // This delete overload takes two Strings, medicantId and id, and posts to deletMediTime.
        // The one-String overload further down posts path to Urls.delete, so the argument count
        // alone picks the endpoint.
        return OkGo.post<BaseBean>(Urls.deletMediTime)
            .params("MEDICANT_ID", medicantId)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //获取饮食数据
    fun getEatInfo(
        context: Context,
        toDay: String
    ): Observable<Response<EatInfoBean>>? {


        // POST with toDay and no loading hook.
        return OkGo.post<EatInfoBean>(Urls.eatInfo)
            .params("toDay", toDay)
            .converter(object : JsonConvert<EatInfoBean>() {})
            .adapt(ObservableResponse())
    }

    //获取运动数据
    fun getSportData(
        context: Context,
        toDay: String
    ): Observable<Response<MotionBean>>? {

        // Same toDay POST as getEatInfo, against motionInfo, parsed into MotionBean and also
        // without a loading hook.
        return OkGo.post<MotionBean>(Urls.motionInfo)
            .params("toDay", toDay)
            .converter(object : JsonConvert<MotionBean>() {})
            .adapt(ObservableResponse())
    }


    //点击今日健康饮食卡片，记录日志
    fun eatCard(context: Context)
            : Observable<Response<BaseBean>>? {
        // POST with no fields to eatCard; the call itself is all that is sent.
        return OkGo.post<BaseBean>(Urls.eatCard)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //点击今日健康运动卡片，记录日志
    fun sportCard(context: Context):
            Observable<Response<BaseBean>>? {
        // POST with no fields to sportCard, the counterpart of eatCard.
        return OkGo.post<BaseBean>(Urls.sportCard)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //生活娱乐详情
    fun thinkDetail(
        context: Context,
        toDay: String,
        musicId: String?
    ): Observable<Response<ThinkDetailInfoBean>>? {

        // Posts toDay and a nullable MUSIC_ID with no loading hook. saveThink sends a MUSIC_ID
        // too.
        return OkGo.post<ThinkDetailInfoBean>(Urls.thinkDetail)
            .params("toDay", toDay)
            .params("MUSIC_ID", musicId)
            .converter(object : JsonConvert<ThinkDetailInfoBean>() {})
            .adapt(ObservableResponse())
    }


    //生活娱乐列表
    fun thinkList(context: Context)
            : Observable<Response<ThinkListBean>>? {


        // POST with no fields, parsed into ThinkListBean.
        return OkGo.post<ThinkListBean>(Urls.thinkList)
            .converter(object : JsonConvert<ThinkListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //点击生活开始履单
    fun saveThink(
        context: Context,
        id: String
    ): Observable<Response<BaseBean>>? {
        // Posts the given id as MUSIC_ID.
        return OkGo.post<BaseBean>(Urls.saveThink)
            .params("MUSIC_ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取日历运动、饮食完成信息
    fun getCalenderList(
        context: Context,
        time: String
    )
            : Observable<Response<CalenderBean>>? {
        // The time argument is sent under the key month, with no loading hook.
        return OkGo.post<CalenderBean>(Urls.calenderData)
            .params("month", time)
            .converter(object : JsonConvert<CalenderBean>() {})
            .adapt(ObservableResponse())
    }

    //申请退款
    fun refund(
        context: Context,
        orderId: String,
        reason: String
    ): Observable<Response<BaseBean>>? {
        // Posts ORDER_ID and a lowercase reason, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.refund)
            .params("ORDER_ID", orderId)
            .params("reason", reason)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //获取健康数据
    fun getHealthData(
        context: Context,
        page: Int,
        pageSize: Int
    ): Observable<Response<HealDataChartBean>>? {

        // Paged POST with pageSize under rows, parsed into HealDataChartBean.
        return OkGo.post<HealDataChartBean>(Urls.gethealthDatas)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<HealDataChartBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取服包图片
    fun getMyCamp(context: Context)
            : Observable<Response<MyCampBean>>? {

        // POST with no fields, parsed into MyCampBean.
        return OkGo.post<MyCampBean>(Urls.myCamp)
            .converter(object : JsonConvert<MyCampBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //我的医生
    fun getMineDoc(context: Context)
            : Observable<Response<MyDocBean>>? {


        // POST with no fields, parsed into MyDocBean.
        return OkGo.post<MyDocBean>(Urls.myDoc)
            .converter(object : JsonConvert<MyDocBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //发布远程动态
    fun saveRemote(
        context: Context,
        params: String,
        mediaIdsRfCu: String?,
        mediaIdsRfJg: String?,
        mediaIdsRfPu: String?,
        mediaIdsRfCt: String?,
        mediaIdsRfMri: String?,
        mediaIdsRfOther: String?
    ): Observable<Response<BaseBean>>? {


        // params is one prebuilt string under the key params. Each of the six mediaIds_ fields is
        // nullable and sent as given, alongside it in the same form body.
        return OkGo.post<BaseBean>(Urls.saveRemote)
            .params("params", params)
            .params("mediaIds_RfCu", mediaIdsRfCu)
            .params("mediaIds_RfJg", mediaIdsRfJg)
            .params("mediaIds_RfPu", mediaIdsRfPu)
            .params("mediaIds_RfCt", mediaIdsRfCt)
            .params("mediaIds_RfMri", mediaIdsRfMri)
            .params("mediaIds_RfOther", mediaIdsRfOther)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //删除远程会诊图片
    fun delete(
        context: Context,
        path: String
    ): Observable<Response<BaseBean>>? {

        // One-String delete overload: posts the path to Urls.delete, which is a different endpoint
        // from the two-String delete above.
        return OkGo.post<BaseBean>(Urls.delete)
            .params("path", path)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取远程会诊详情
    fun getRemoteDetail(
        context: Context,
        rfid: String
    ): Observable<Response<RemoteDetailBean>>? {

        // Posts the id under the lowercase key rf_id.
        return OkGo.post<RemoteDetailBean>(Urls.remoteDetail)
            .params("rf_id", rfid)
            .converter(object : JsonConvert<RemoteDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取banners
    fun getBanner2(context: Context)
            : Observable<Response<BannerBean>>? {

        // GET with no fields against healServiceBanner.
        return OkGo.get<BannerBean>(Urls.healServiceBanner)
            .converter(object : JsonConvert<BannerBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取首页产品
    fun getProduct(context: Context)
            : Observable<Response<HealProduct>>? {
        // GET with no fields, parsed into HealProduct.
        return OkGo.get<HealProduct>(Urls.healProduct)
            .converter(object : JsonConvert<HealProduct>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取线下服务包列表
    fun offLineList(
        context: Context,
        page: Int,
        pageSize: Int
    )
            : Observable<Response<OffLineListBean>>? {
        // Paged GET, with pageSize under rows.
        return OkGo.get<OffLineListBean>(Urls.offLineHis)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<OffLineListBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //获取消息未读数量
    fun getUnRead(context: Context)
            : Observable<Response<MessageUnreadBean>>? {


        // POST with no fields against unReadNum.
        return OkGo.post<MessageUnreadBean>(Urls.unReadNum)
            .converter(object : JsonConvert<MessageUnreadBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //读消息,article有值的时候查看文章，type=0为他人回复评论，type=1为评论课程，type=2为评课有礼
    fun read(
        context: Context,
        id: String
    ): Observable<Response<BaseBean>>? {

        // GET with the message id under the lowercase key id.
        return OkGo.get<BaseBean>(Urls.read)
            .params("id", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //消息设置获取开关按钮状态
    fun noticeSwitch(context: Context)
            : Observable<Response<SettingRemindBean>>? {

        // GET with no fields. setSwitch sends the two states back.
        return OkGo.get<SettingRemindBean>(Urls.noticeSwitch)
            .converter(object : JsonConvert<SettingRemindBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //开关消息设置
    fun setSwitch(
        context: Context,
        isAppRemind: Int,
        isRemind: Int
    )
            : Observable<Response<BaseBean>>? {
        // Sends both switch states as Ints in a GET query, so both must be given even when only
        // one of them changes.
        return OkGo.get<BaseBean>(Urls.setSwitch)
            .params("IS_APP_REMIND", isAppRemind)
            .params("IS_REMIND", isRemind)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //同步微信运动步数
    fun sygnStep(context: Context)
            : Observable<Response<BaseBean>>? {


        // POST with no fields against miniStep.
        return OkGo.post<BaseBean>(Urls.miniStep)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取术后随访列表
    fun getAfterScarlist(
        context: Context,
        page: Int,
        pageSize: Int
    )
            : Observable<Response<AfterListBean>>? {

        // Paged GET without a loading hook.
        return OkGo.get<AfterListBean>(Urls.afterScar)
            .params("page", page)
            .params("rows", pageSize)
            .converter(object : JsonConvert<AfterListBean>() {})
            .adapt(ObservableResponse())

    }


    //随访任务随访打卡列表接口
    fun getJobList(context: Context, ppid: String)
            : Observable<Response<JobListBean>>? {
        // Posts PATIENT_PACK_ID with no loading hook.
        return OkGo.post<JobListBean>(Urls.jobList)
            .params("PATIENT_PACK_ID", ppid)
            .converter(object : JsonConvert<JobListBean>() {})
            .adapt(ObservableResponse())

    }

    //获取我的远程随访管理状态
    fun getManagerStatus(context: Context): Observable<Response<ManagerStatusBean>>? {

        // POST with no fields.
        return OkGo.post<ManagerStatusBean>(Urls.managerStatus)
            .converter(object : JsonConvert<ManagerStatusBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //随访管理选择主刀医生--万能医生
    fun chooseManagerDoc(context: Context)
            : Observable<Response<ManagerChooseDocBean>>? {

        // POST with no fields, parsed into ManagerChooseDocBean.
        return OkGo.post<ManagerChooseDocBean>(Urls.managerChooseDocInfo)
            .converter(object : JsonConvert<ManagerChooseDocBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //上传自动随访管理手术小结图片
    fun upManagerPhoto(
        context: Context,
        file: File
    ): Observable<Response<BaseBean>>? {
        // The File under surgeryReport makes this a multipart POST.
        return OkGo.post<BaseBean>(Urls.upManagerPhoto)
            .params("surgeryReport", file)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //开启自动随访管理服务
    fun startManager(
        context: Context,
        doctorId: String,
        determineDay: String,
        surgeryTime: String,
        remindType: Int?,
        followupTime: String?,
        lastFollowupDay: String?,
        attPath: String
    )
            : Observable<Response<BaseBean>>? {
        // REMIND_TYPE is converted from Int? to String?, as in onlineOrderConfirmInfo, so a null
        // can reach the String overload. FOLLOWUP_TIME and LAST_FOLLOWUP_DAY are nullable, while
        // the doctor, the dates and ATT_PATH are required.
        return OkGo.post<BaseBean>(Urls.startManager)
            .params("DOCTOR_ID", doctorId)
            .params("DETERMINE_DAY", determineDay)
            .params("SURGERY_TIME", surgeryTime)
            .params("REMIND_TYPE", remindType?.toString())
            .params("FOLLOWUP_TIME", followupTime)
            .params("LAST_FOLLOWUP_DAY", lastFollowupDay)
            .params("ATT_PATH", attPath)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    /**
     * Paged POST with page and rows, parsed into RemotePlanBean.
     */
    fun managerPlan(
        context: Context,
        page: Int,
        rows: Int
    ): Observable<Response<RemotePlanBean>>? {

        return OkGo.post<RemotePlanBean>(Urls.managerPlan)
            .params("page", page)
            .params("rows", rows)
            .converter(object : JsonConvert<RemotePlanBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //获取上传手术小结的医生列表
    fun managerPlanDocInfo(context: Context): Observable<Response<ManagerPlanDocBean>>? {

        // POST with no fields, parsed into ManagerPlanDocBean.
        return OkGo.post<ManagerPlanDocBean>(Urls.managerPlanDocInfo)
            .converter(object : JsonConvert<ManagerPlanDocBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    /**
     * Posts PLAN_ID and parses ManagerUpFileBean. upManagerFile later saves against the same
     * PLAN_ID key.
     */
    fun upManagerList(
        context: Context,
        planId: String
    )
            : Observable<Response<ManagerUpFileBean>>? {
        return OkGo.post<ManagerUpFileBean>(Urls.upManagerList)
            .params("PLAN_ID", planId)
            .converter(object : JsonConvert<ManagerUpFileBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //上传远程随访-检查图片
    fun upManagerFilePhoto(
        context: Context,
        file: File
    )
            : Observable<Response<BaseBean>>? {

        // Multipart POST with the File under checkReport. upRemoteChatPhoto posts to the same
        // Urls.upManagerFilePhoto but names the part chatImg.
        return OkGo.post<BaseBean>(Urls.upManagerFilePhoto)
            .params("checkReport", file)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //上传检查报告录音
    fun upManagerFile(
        context: Context,
        datas: ArrayList<RemoteManagerFileAdpBean>,
        planId: String,
        content: String
    )
            : Observable<Response<BaseBean>>? {

        // Logs the serialised datas under the okgo tag before the chain is built. toJsonStr runs
        // again below for the reportList field, so the logged text and the sent value come from
        // two separate calls.
        logs(toJsonStr(datas).toString(), "okgo")
        // reportList carries the result of toJsonStr(datas), with PLAN_ID and content beside it in
        // the same form body.
        return OkGo.post<BaseBean>(Urls.saveManager)
            .params("PLAN_ID", planId)
            .params("reportList", toJsonStr(datas))
            .params("content", content)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //是否接受手术方案
    fun changeHasSurgery(context: Context)
            : Observable<Response<BaseBean>>? {

        // POST with no fields.
        return OkGo.post<BaseBean>(Urls.changeHasSurgery)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //远程随访点——几点进入聊天页面
    fun getRemoteChatRoomInfo(
        context: Context, planId: String
    )
            : Observable<Response<RemoteChatRoomBean>>? {


        // Posts PLAN_ID, parsed into RemoteChatRoomBean.
        return OkGo.post<RemoteChatRoomBean>(Urls.goInRemoteChatRoom)
            .params("PLAN_ID", planId)
            .converter(object : JsonConvert<RemoteChatRoomBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取会诊记录
    fun getRemoteHisChat(
        context: Context,
        planId: String,
        oid: String?
    )
            : Observable<Response<RemoteChatHisBean>>? {
        // rows is fixed at 5, so each call asks for five records. CONSULT_ID, taken from oid, is
        // nullable and sent as given.
        return OkGo.post<RemoteChatHisBean>(Urls.followManagerHisChat)
            .params("PLAN_ID", planId)
            .params("rows", 5)
            .params("CONSULT_ID", oid)
            .converter(object : JsonConvert<RemoteChatHisBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //上传图片
    fun upRemoteChatPhoto(
        context: Context,
        file: File
    )
            : Observable<Response<BaseBean>>? {
        // Multipart POST with the File under chatImg, to the same URL as upManagerFilePhoto.
        return OkGo.post<BaseBean>(Urls.upManagerFilePhoto)
            .params("chatImg", file)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //提交求助远程会诊订单
    fun commitmManagerOrder(
        context: Context,
        planId: String, patientCouponId: String?
    )
            : Observable<Response<BaseBean>>? {
        // Posts PLAN_ID and the nullable coupon id. managerOrderInfo fetches the confirm data with
        // the same two keys plus TYPE.
        return OkGo.post<BaseBean>(Urls.commitMangerOrder)
            .params("PLAN_ID", planId)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //远程求助远程会诊确认下单信息
    fun managerOrderInfo(
        context: Context,
        planId: String, type: Int,
        patientCouponId: String?
    )
            : Observable<Response<RemoteConfirmOrderBean>>? {

        // Posts PLAN_ID, an Int TYPE and the nullable coupon id, parsed into
        // RemoteConfirmOrderBean like remoteConfirmOrder.
        return OkGo.post<RemoteConfirmOrderBean>(Urls.confirmRemoteChat)
            .params("PLAN_ID", planId)
            .params("TYPE", type)
            .params("PATIENT_COUPON_ID", patientCouponId)
            .converter(object : JsonConvert<RemoteConfirmOrderBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //是否进入二维码绑定页面
    fun isNear(context: Context)
            : Observable<Response<IsNearBean>>? {
        // POST with no fields and no loading hook.
        return OkGo.post<IsNearBean>(Urls.isNear)
            .converter(object : JsonConvert<IsNearBean>() {})
            .adapt(ObservableResponse())
    }

    //甲状腺测试数据
    fun getTshList(context: Context)
            : Observable<Response<TSHLIstBean>>? {


        // POST with no fields and no loading hook.
        return OkGo.post<TSHLIstBean>(Urls.tshList)
            .converter(object : JsonConvert<TSHLIstBean>() {})
            .adapt(ObservableResponse())
    }

    //编辑页面数据回显
    fun addTeshDetail(
        context: Context,
        id: String?
    )
            : Observable<Response<TshDetailBean>>? {

        // Posts the nullable ID with no loading hook, parsed into TshDetailBean.
        return OkGo.post<TshDetailBean>(Urls.tshDetail)
            .params("ID", id)
            .converter(object : JsonConvert<TshDetailBean>() {})
            .adapt(ObservableResponse())
    }


    /**
     * All seven values are nullable and sent as given. The ID key is the same one addTeshDetail
     * and deleteTsh send.
     */
    fun saveTsh(
        context: Context,
        startDate: String?,
        updateDate: String?,
        drugName: String?,
        dose: String?,
        tshTarget: String?,
        otherDrugName: String?,
        id: String?
    )
            : Observable<Response<BaseBean>>? {
        return OkGo.post<BaseBean>(Urls.saveTsh)
            .params("START_DATE", startDate)
            .params("UPDATE_DATE", updateDate)
            .params("DRUG_NAME", drugName)
            .params("DOSE", dose)
            .params("TSH_TARGET", tshTarget)
            .params("OTHER_DRUG_NAME", otherDrugName)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //删除某次数据
    fun deleteTsh(
        context: Context,
        id: String?
    ): Observable<Response<BaseBean>>? {
        // Posts the nullable ID.
        return OkGo.post<BaseBean>(Urls.deleteTsh)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //I131治疗记录列表
    fun i131List(context: Context)
            : Observable<Response<I131ListBean>>? {

        // POST with no fields and no loading hook.
        return OkGo.post<I131ListBean>(Urls.i131List)
            .converter(object : JsonConvert<I131ListBean>() {})
            .adapt(ObservableResponse())
    }

    //点击编辑的时候获取当前详情
    fun getI131Detail(
        context: Context,
        id: String?
    ): Observable<Response<AddI131DetailBean>>? {


        // Posts I131_ID with no loading hook. saveI131 and deleteI131 use the same key.
        return OkGo.post<AddI131DetailBean>(Urls.i131Detail)
            .params("I131_ID", id)
            .converter(object : JsonConvert<AddI131DetailBean>() {})
            .adapt(ObservableResponse())
    }


    //保存某次记录
    fun saveI131(
        context: Context,
        i131Date: String?,
        i131Dose: String?,
        i131AbsorptionRate: String?,
        i131Purpose: String?,
        i131AdverseEvent: String?,
        i131AdverseOther: String?,
        i131Id: String?
    )

            : Observable<Response<BaseBean>>? {
        // All seven fields are nullable and sent as given.
        return OkGo.post<BaseBean>(Urls.i131Save)
            .params("I131_DATE", i131Date)
            .params("I131_DOSE", i131Dose)
            .params("I131_ABSORPTION_RATE", i131AbsorptionRate)
            .params("I131_PURPOSE", i131Purpose)
            .params("I131_ADVERSE_EVENT", i131AdverseEvent)
            .params("I131_ADVERSE_OTHER", i131AdverseOther)
            .params("I131_ID", i131Id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //删除某一次记录
    fun deleteI131(
        context: Context,
        id: String?
    ): Observable<Response<BaseBean>>? {

        // Posts I131_ID.
        return OkGo.post<BaseBean>(Urls.i131Delete)
            .params("I131_ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }


    //点击手术信息  第一次进入
    fun surgaryDeteal(
        context: Context,
        id: String?
    ): Observable<Response<AddSurgeryInfoBean>>? {

        // Posts OP_ID and parses AddSurgeryInfoBean, the bean getBaseInfo also returns.
        return OkGo.post<AddSurgeryInfoBean>(Urls.testSurgary)
            .params("OP_ID", id)
            .converter(object : JsonConvert<AddSurgeryInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存手术页面信息
    fun saveSurgeryInfo(
        context: Context,
        params: HttpParams
    ): Observable<Response<BaseBean>>? {

        // Takes a ready HttpParams and adds all of it at once, so the field names and values are
        // the caller's. The same pattern recurs in deleteSec, saveBaseInfo, saveLab, punchSave,
        // otherSave and mriSave.
        return OkGo.post<BaseBean>(Urls.saveSurgeryInfo)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //手术信息列表
    fun getSurgeryList(
        context: Context
    ): Observable<Response<SurgeryListBean>>? {

        // POST with no fields and no loading hook.
        return OkGo.post<SurgeryListBean>(Urls.surgeryList)
            .converter(object : JsonConvert<SurgeryListBean>() {})
            .adapt(ObservableResponse())
    }

    //删除手术记录
    fun deleteSurgery(
        context: Context,
        id: String
    ): Observable<Response<BaseBean>>? {

        // Posts OP_ID, the same key surgaryDeteal uses.
        return OkGo.post<BaseBean>(Urls.deleteSurgery)
            .params("OP_ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //删除手术记录二级界面图片
    fun deleteSurgeryPhoto(
        context: Context,
        attId: String
    ): Observable<Response<BaseBean>>? {
        // Posts ATT_ID.
        return OkGo.post<BaseBean>(Urls.deleteSurgeryPhoto)
            .params("ATT_ID", attId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }

    //删除手记录二级
    fun deleteSec(
        context: Context,
        params: HttpParams
    ): Observable<Response<BaseBean>>? {

        // Uses a caller-built HttpParams, like saveSurgeryInfo.
        return OkGo.post<BaseBean>(Urls.deleteSurgeryChild)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //获取基本病史信息
    fun getBaseInfo(
        context: Context
    ): Observable<Response<AddSurgeryInfoBean>>? {

        // POST with no fields against Urls.baseInfo.
        return OkGo.post<AddSurgeryInfoBean>(Urls.baseInfo)
            .converter(object : JsonConvert<AddSurgeryInfoBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //保存基本病史
    fun saveBaseInfo(
        context: Context,
        params: HttpParams
    ): Observable<Response<BaseBean>>? {
        // Caller-built HttpParams, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.saveBaseInfo)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //检验检查--列表数据
    fun labList(
        context: Context
    ): Observable<Response<LabListBean>>? {
        // POST with no fields and no loading hook.
        return OkGo.post<LabListBean>(Urls.labList)
            .converter(object : JsonConvert<LabListBean>() {})
            .adapt(ObservableResponse())
    }


    //检验检查--详情页获取详情
    fun labDetail(
        context: Context,
        labInsType: Int, examId: String?
    ): Observable<Response<LabDetailBean>>? {

        // labInsType is an Int, and EXAM_ID is nullable and sent as given.
        return OkGo.post<LabDetailBean>(Urls.labDetail)
            .params("labInsType", labInsType)
            .params("EXAM_ID", examId)
            .converter(object : JsonConvert<LabDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))

    }

    //检验检查--保存
    fun saveLab(
        context: Context,
        params: HttpParams
    ): Observable<Response<BaseBean>>? {
        // Caller-built HttpParams, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.labSave)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }

    //检验检查--删除检查
    fun deleteLab(
        context: Context,
        labInsType: Int, examId: String
    ): Observable<Response<BaseBean>>? {

        // Same labInsType and EXAM_ID pair as labDetail, but examId is non-null here.
        return OkGo.post<BaseBean>(Urls.labDelete)
            .params("labInsType", labInsType)
            .params("EXAM_ID", examId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //穿刺，粗针列表
    fun punchList(
        context: Context
    ): Observable<Response<PunchListBean>>? {

        // POST with no fields and no loading hook.
        return OkGo.post<PunchListBean>(Urls.punchList)
            .converter(object : JsonConvert<PunchListBean>() {})
            .adapt(ObservableResponse())
    }


    //穿刺--不同类型数据详情
    fun punchDetail(
        context: Context,
        punctureExamType: Int,
        pitchingId: String?
    ): Observable<Response<PunchDetailBean>>? {

        // pitchingId is sent under PIERCING_ID. The argument and the key have different names, so
        // trace requests by the key. There is no loading hook.
        return OkGo.post<PunchDetailBean>(Urls.punchDetail)
            .params("punctureExamType", punctureExamType)
            .params("PIERCING_ID", pitchingId)
            .converter(object : JsonConvert<PunchDetailBean>() {})
            .adapt(ObservableResponse())
    }


    //穿刺--页面保存
    fun punchSave(context: Context, params: HttpParams)
            : Observable<Response<BaseBean>>? {
        // Caller-built HttpParams, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.punchSave)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //穿刺--页面数据删除
    fun punchDelete(context: Context, punctureExamType: Int, pitchingId: String)
            : Observable<Response<BaseBean>>? {

        // Same punctureExamType and PIERCING_ID pair as punchDetail, with pitchingId non-null
        // here.
        return OkGo.post<BaseBean>(Urls.punchDelete)
            .params("punctureExamType", punctureExamType)
            .params("PIERCING_ID", pitchingId)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //其他记录--列表
    fun otherList(context: Context)
            : Observable<Response<OtherListBean>>? {

        // POST with no fields and no loading hook.
        return OkGo.post<OtherListBean>(Urls.otherList)
            .converter(object : JsonConvert<OtherListBean>() {})
            .adapt(ObservableResponse())
    }

    //其他记录--详情
    fun otherDetail(
        context: Context,
        otherExamType: Int,
        fcid: String?
    ): Observable<Response<LabDetailBean>>? {

        // Posts FCID and otherExamType and parses LabDetailBean, the bean labDetail and MRIDetail
        // also return. There is no loading hook.
        return OkGo.post<LabDetailBean>(Urls.otherDetail)
            .params("FCID", fcid)
            .params("otherExamType", otherExamType)
            .converter(object : JsonConvert<LabDetailBean>() {})
            .adapt(ObservableResponse())
    }


    //其他记录--页面保存
    fun otherSave(
        context: Context, params: HttpParams
    ):
            Observable<Response<BaseBean>>? {

        // Caller-built HttpParams, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.otherSave)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }

    //其他记录--页面删除
    fun otherDelete(
        context: Context,
        otherExamType: Int,
        fcid: String?
    ): Observable<Response<BaseBean>>? {

        // Same two keys as otherDetail. This delete attaches the plain LoadingConsum(context),
        // unlike the lab, punch and MRI deletes, which pass false.
        return OkGo.post<BaseBean>(Urls.otherDelete)
            .params("otherExamType", otherExamType)
            .params("FCID", fcid)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //MRI页面详情数据回显
    fun MRIDetail(
        context: Context,
        detailType: Int,
        id: String?
    ): Observable<Response<LabDetailBean>>? {
        // detailType is an Int and ID is nullable; the reply is parsed into LabDetailBean.
        return OkGo.post<LabDetailBean>(Urls.mriDetail)
            .params("detailType", detailType)
            .params("ID", id)
            .converter(object : JsonConvert<LabDetailBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context))
    }


    //MRI页面删除
    fun mriDelete(
        context: Context,
        deleteType: Int,
        id: String?
    ): Observable<Response<BaseBean>>? {

        // Sends deleteType and ID, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.mriDelete)
            .params("deleteType", deleteType)
            .params("ID", id)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))
    }


    //MRI页面保存
    fun mriSave(
        context: Context, params: HttpParams
    ): Observable<Response<BaseBean>>? {

        // Caller-built HttpParams, with LoadingConsum(context, false).
        return OkGo.post<BaseBean>(Urls.mriSave)
            .params(params)
            .converter(object : JsonConvert<BaseBean>() {})
            .adapt(ObservableResponse())
            .doOnSubscribe(LoadingConsum(context, false))

    }


    //列表页面
    fun mriList(context: Context)
            : Observable<Response<MRIListBean>>? {

        // POST with no fields and no loading hook.
        return OkGo.post<MRIListBean>(Urls.mriList)
            .converter(object : JsonConvert<MRIListBean>() {})
            .adapt(ObservableResponse())
    }


}
