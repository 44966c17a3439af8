/*
 * Builds every backend address once, from a base read from the JVM property ajzx.server or from
 * fixed fallback hosts when that property is unset. PubUrl is the root for the HTTP endpoints, and
 * the two socket values take only the scheme-less authority from the same property. Every other
 * value is a plain string formed by appending a path to PubUrl. The exceptions are a few relative
 * paths that are left for the caller to resolve. All values are computed when Urls is first
 * touched, so the property must be set before then, and later changes to it have no effect.
 */
package com.quavaren.ajzx.http

/**
 * Kotlin initializes object properties in declaration order, so PubUrl must stay above every
 * template that reads it, or those templates would see null.
 */
object Urls {
   // The backend's address, e.g. http://127.0.0.1:8080/ (JVM property ajzx.server); unset, the URLs below stand
   private val server: String? = System.getProperty("ajzx.server")
   @JvmField val PubUrl=server?.let { "${it}App/" } ?: "https://app-server.example/App/"
   /**
    * Returns the same string as PubUrl, giving Kotlin callers a lowercase property name.
    */
   val pubUrl get() = PubUrl
    val webSocket = server?.let { "ws://" + java.net.URI(it).authority } ?: "ws://app-server.example"
   /**
    * This socket URL already includes the App/FUMChat/ path, while webSocket is a bare ws
    * host with no path. Anything appended here follows the trailing slash directly.
    */
   val remoteChatSocket=server?.let { "ws://${java.net.URI(it).authority}/App/FUMChat/" } ?: "wss://app-server.example/App/FUMChat/"

    /**
     * Ends with an empty path= parameter, so the caller appends the image path directly.
     * pic_type=1 here differs from pic_type=3 in illFilePhoto, although both use the same
     * showImage endpoint.
     */
    val head = "${PubUrl}pic/showImage?pic_type=1&path="
    val illFilePhoto="${PubUrl}pic/showImage?pic_type=3&path="
    val health_CatList = "${PubUrl}healthy/getClassList"
    val health_CatDetail = "${PubUrl}healthy/getArticleById"
    val hosList = "${PubUrl}oftenUsed/getHospitalList"
    val recmendArticals = "${PubUrl}healthy/recommendList"
    val adv = "${PubUrl}healthy/getAdvertise"
    val medisName = "${PubUrl}TodayTask/getMedicantName"
    /**
     * This is the Android WeChat login. The H5 login used by web pages is h5Url, further down.
     */
    val login = "${PubUrl}userLogin/androidUserLoginByWechat"
    val sms = "${PubUrl}userRegister/sendCode"
    val regis = "${PubUrl}userRegister/validationPhone"
    val complishInfo = "${PubUrl}userRegister/savePatient"

    /**
     * The provinces and city endpoints are separate calls under oftenUsed; city takes no parameter
     * in the string itself.
     */
    val provence = "${PubUrl}oftenUsed/getAllProvinces"
    val city = "${PubUrl}oftenUsed/getCityListByProvinceId"

    val feedBack = "${PubUrl}privateCenter/feedBack"

    val myProfile = "${PubUrl}privateCenter/getMyBasicInfo"
    val messageList = "${PubUrl}message/getMyMessageList"
    val healBanner = "${PubUrl}healthy/getAdvertiseList"

    /**
     * aLipay and wechatPay are full URLs for fetching payment signatures. alipayUrl further down
     * is a relative path and is not interchangeable with them.
     */
    val aLipay = "${PubUrl}appAlipay/getAlipaySign"
    val wechatPay = "${PubUrl}wechatPayApp/getWechatSign"

    val catList = "${PubUrl}healthy/getList"

    val myInfomation = "${PubUrl}userLogin/getMyInformation"
    val editRemind = "${PubUrl}toDay/updateRemind"

    val saveProfile = "${PubUrl}privateCenter/saveMyBasicInfo"
    val saveNotes = "${PubUrl}microCourse/saveNotes"
    /**
     * TryIt, commitOrderWithoutCut and confirmOrderDetail all sit under order/, while Order reads
     * from privateCenter/ instead.
     */
    val TryIt = "${PubUrl}order/getOrderByPackId"
    val commitOrderWithoutCut = "${PubUrl}order/savePackOrder"
    val confirmOrderDetail = "${PubUrl}order/getPackOrderById"

    val Order = "${PubUrl}privateCenter/getMyOrder"

    val userInfo = "${PubUrl}userLogin/getPatientPackInfo"
    val curriculumList = "${PubUrl}microCourse/getChapterList"
    val endDetail = "${PubUrl}microCourse/getGraduationAndPackageState"
    val curriculumDetail = "${PubUrl}microCourse/getChapterContentById"
    val IsPraticeOver = "${PubUrl}microCourse/isDoneExercise"
    val chapterNotes = "${PubUrl}microCourse/getNotesByPatientIdAndChapterId"
    val chapterPratices = "${PubUrl}microCourse/getExerciseListByChapterId"
    val endPratices = "${PubUrl}microCourse/getGraduationList"
    val saveEndPratice = "${PubUrl}microCourse/saveGraduationAnswer"
    val savePractice = "${PubUrl}microCourse/saveExerciseAnswer"
    val tapChapter = "${PubUrl}microCourse/updateStudyState"
    val loginOut = "${PubUrl}userLogin/logout"
    val checkService = "${PubUrl}toDay/selectServicePack"
    val serviceList = "${PubUrl}toDay/getServicePackInfo"
    val orderDetial = "${PubUrl}privateCenter/selectMyOrderById"
    val body = "${PubUrl}physical/toPhysicalEvaluation"
    val saveBodyPoint = "${PubUrl}physical/saveScore"
    val getBodyResult = "${PubUrl}physical/getResult"
    val bodyTestAgain = "${PubUrl}physical/testAgain"
    val bodyEnable = "${PubUrl}privateCenter/hasPhysical"

    val saveMotionPoint = "${PubUrl}message/saveMoodTestInfo"
    val motionTestResult = "${PubUrl}message/getMoodTestInfo"

    val orderInterface = "${PubUrl}order/buyPackSuccess"
    val moxi = "${PubUrl}message/warmPlan"
    val shareList = "${PubUrl}microCourse/getShareNotesAndLikes"
    val isGoodtoLook = "${PubUrl}myNote/isShow"
    val zan = "${PubUrl}microCourse/updateLikes"
    val packageVerify = "${PubUrl}microCourse/checkBuyPack"
    val orderCouponList = "${PubUrl}coupon/getOrderCouponList"
    val cutList = "${PubUrl}microCourse/packReducedList"
    val bindCoupon = "${PubUrl}coupon/bindingCoupon"
    val getCoupon = "${PubUrl}coupon/getCouponList"
    val avaliableService = "${PubUrl}microCourse/getPatientPackList"
    /**
     * This uses reducedSavePackOrder, a different path from the savePackOrder used by
     * commitOrderWithoutCut and newPackCommit.
     */
    val cutPay = "${PubUrl}order/reducedSavePackOrder"
    val earnCoupon = "${PubUrl}coupon/drawCoupon"
    val switchService = "${PubUrl}microCourse/switchPack"
    val unBindCoupon = "${PubUrl}coupon/notBindingCoupon"
    val remoteDocList = "${PubUrl}remotefollowup/getRfDoctorList"

    val remoteDocStatus = "${PubUrl}remotefollowup/checkPatientOr"
    val remoteConfirmOrder = "${PubUrl}remotefollowup/getRfOrderInfo"
    /**
     * The path is getIsUsedCouponList, not the getCouponList behind getCoupon, so the two names
     * point at different endpoints.
     */
    val getCouponList2 = "${PubUrl}coupon/getIsUsedCouponList"
    val commitRemoteOrder = "${PubUrl}order/saveRfOrder"
    val saveHealthData = "${PubUrl}healthData/saveHealthData"
    val confrimPay = "${PubUrl}order/getOrderPayInfo"

    val remoteUploadFile = "${PubUrl}remotefollowup/uploadImg"
    val todayHealthData = "${PubUrl}healthData/getHealthDataByDate"
    val healthSerivceGrid = "${PubUrl}healthData/getServiceOfHospital"
    val todayInfo2 = "${PubUrl}userLogin/getMyToDayInfo"
    val checkCoupon = "${PubUrl}coupon/chooseCoupon"
    val orderList2 = "${PubUrl}order/getOrderListInfo"
    val orderDetail2 = "${PubUrl}order/getOrderInfoById"
    val mySerivceHis = "${PubUrl}healthData/healthServiceSummary"
    val offLineHis = "${PubUrl}healthData/getAppointMentList"
    val quickHis = "${PubUrl}healthData/getQuickExamList"
    val onlineHis = "${PubUrl}healthData/getConsultationList"
    val remoteHis = "${PubUrl}healthData/getRemoteFollowupList"

    /**
     * The onlineAsk group covers the whole consultation flow, but the order itself is saved under
     * order/saveAskOrder, as onlineCommitOrder shows.
     */
    val chooseOnlineDocs= "${PubUrl}onlineAsk/getAskDoctorList"
    val patientsList= "${PubUrl}onlineAsk/getAskerList"
    val hosInfo= "${PubUrl}onlineAsk/getAskHosName"
    val savePatient= "${PubUrl}onlineAsk/saveAsker"
    val checkOnlineEnable= "${PubUrl}onlineAsk/valiHaveNotFinishAsk"
    val onlineOrderConfirm= "${PubUrl}onlineAsk/confirmAskOrder"
    val onlineCommitOrder= "${PubUrl}order/saveAskOrder"

    val saveIllDes= "${PubUrl}onlineAsk/saveAskContent"
    val chatUIInfo= "${PubUrl}onlineAsk/getAskBasisInfo"
    val chatData= "${PubUrl}onlineAsk/getAskData"
    val upOlineImg= "${PubUrl}onlineAsk/saveAskImg"
    val upVoice= "${PubUrl}onlineAsk/saveAskVoice"
    val packLeftNum= "${PubUrl}onlineAsk/getDoctorPackConNum"

    val countTimes= "${PubUrl}onlineAsk/deductFreeAskTimes"
    val docTags= "${PubUrl}onlineAsk/getEvaluationLable"
    val saveEva= "${PubUrl}onlineAsk/saveComment"
    val quickCheckInfo="${PubUrl}quickExam/getHosQuickExamInfo"
    val quickCheckVali="${PubUrl}quickExam/validationQuickExam"
    val confirmQuickInfo="${PubUrl}quickExam/confirmQuickExamOrder"
    /**
     * As in the other flows, the confirm step is under the feature's own path, while the commit
     * goes to order/.
     */
    val commitQuickCheck="${PubUrl}order/saveQuickExamOrder"
    val saveQuick="${PubUrl}quickExam/saveQuickExamData"
    val quickPreInfo="${PubUrl}quickExam/getQuickExamData"

    /**
     * newPackConfirmInfo is under microCourse/, while the matching commit, newPackCommit, is under
     * order/.
     */
    val newPackConfirmInfo="${PubUrl}microCourse/confirmPackOrder"
    /**
     * This is the same endpoint as commitOrderWithoutCut. Editing one string does not change the
     * other, so both must be updated together if the order path moves.
     */
    val newPackCommit="${PubUrl}order/savePackOrder"
    val addMedi="${PubUrl}microCourse/saveMedicantName"
    val getMediList="${PubUrl}microCourse/getRemind"
    val addMediTime="${PubUrl}microCourse/saveMedicantTime"
    val deletMediTime="${PubUrl}microCourse/deleteMedicantTime"

    /**
     * The TodayTask page-info getters pair with save...Clock endpoints; eatInfo keeps the path
     * spelling getDeitpageInfo exactly as the server path.
     */
    val eatInfo="${PubUrl}TodayTask/getDeitpageInfo"
    val motionInfo="${PubUrl}TodayTask/getMotionPageInfo"
    val eatCard="${PubUrl}TodayTask/saveDietClock"
    val sportCard="${PubUrl}TodayTask/saveMotionClock"
    val thinkDetail="${PubUrl}TodayTask/getMeditationPageInfo"
    val thinkList="${PubUrl}TodayTask/getMeditationList"
    val saveThink="${PubUrl}TodayTask/saveMeditationClock"
    val calenderData="${PubUrl}TodayTask/getCycleInfoByMonth"

    val refund="${PubUrl}order/orderBack"
    val gethealthDatas="${PubUrl}healthData/getHealthDataStatistics"

    val myCamp="${PubUrl}TodayTask/myTrainingCamp"
    val myDoc="${PubUrl}TodayTask/myPackDoctor"


    val saveRemote="${PubUrl}remotefollowup/saveRf"
    val delete="${PubUrl}remotefollowup/deleteRfImg"
    val remoteDetail="${PubUrl}remotefollowup/remotefollowupInfo"

    /**
     * This is separate from healBanner: it calls getAdvertiseList2, so the two lists come from
     * different endpoints.
     */
    val healServiceBanner="${PubUrl}healthy/getAdvertiseList2"
    val healProduct="${PubUrl}healthy/getHealthyList"
    /**
     * This is a full URL under PubUrl, unlike the relative H5 paths that follow it.
     */
    val h5Url="${PubUrl}userLogin/h5UserLoginByWechat"

    // Relative paths, resolved against the H5 host by the caller
    val faceToface="/seeDoctor/toDoctorListPage"
    val scarHeal="/medicalBeauty/toExplain"
    val afterSg="/healthyTest/riskPage"

    /**
     * judge is relative like the three above it, even though a blank line separates it from them.
     * unReadNum, on the next line, returns to full PubUrl addresses.
     */
    val judge="/healthyTest/evaluation"
    val unReadNum="${PubUrl}message/getUnreadCountDetail"
    val read="${PubUrl}message/updateReadStatus"
    val noticeSwitch="${PubUrl}userLogin/getMessageSetInfo"
    val miniStep="${PubUrl}TodayTask/getPackWalkStep"
    /**
     * This is relative, like judge, and is a different value from aLipay, which is a full URL
     * under PubUrl for the sign request.
     */
    val alipayUrl="/appAlipay/alipayH5Pay"
    val afterScar="${PubUrl}healthData/getMedicalBeautyList"
    val setSwitch="${PubUrl}privateCenter/saveMessageSet"

    /**
     * reCheck and faceDetail are relative paths again, so they need the same resolution by the
     * caller as faceToface and judge.
     */
    val reCheck="/daySurgery/returnReview"
    val faceDetail="/seeDoctor/applyFor"

    val serveContract="${PubUrl}userLogin/registerAgreement"
    val jobList="${PubUrl}TodayTask/getTaskList"

    /**
     * These are HTTP calls under followUpManage. They are separate from remoteChatSocket, the
     * WebSocket address that already carries the App/FUMChat/ path.
     */
    val managerStatus="${PubUrl}followUpManage/judgePatientFUMApplyState"
    val managerChooseDocInfo="${PubUrl}followUpManage/getLastFUMSet"
    val upManagerPhoto="${PubUrl}followUpManage/saveSurgeryReport"
    val startManager="${PubUrl}followUpManage/saveFUMSet"
    val managerPlan="${PubUrl}followUpManage/getPatientPlanList"
    val managerPlanDocInfo="${PubUrl}followUpManage/getNowFUMDoctor"
    val upManagerList="${PubUrl}followUpManage/getReportUploadtList"
    val upManagerFilePhoto="${PubUrl}followUpManage/uploadCheckReport"
    val saveManager="${PubUrl}followUpManage/savePlanReport"
    val changeHasSurgery="${PubUrl}followUpManage/saveIsOper"
    val goInRemoteChatRoom="${PubUrl}followUpManage/patientEntryChatRoom"
    val followManagerHisChat="${PubUrl}followUpManage/getChatData"
    val upRemoteChatImg="${PubUrl}followUpManage/saveChatImg"
    val confirmRemoteChat="${PubUrl}followUpManage/confirmFUMOrder"
    /**
     * Like the other order commits, this goes to order/ and not to followUpManage/.
     */
    val commitMangerOrder="${PubUrl}order/saveFUMOrder"
    val isNear="${PubUrl}followUpManage/getIsShowFUPPrompt"

    /**
     * The tsh, i131, lab, punch and other groups each follow a list, detail, save and delete
     * pattern under their own path prefix.
     */
    val tshList="${PubUrl}tsh/getTshRecord"
    val tshDetail="${PubUrl}tsh/getTshRecordDetail"
    val saveTsh="${PubUrl}tsh/saveTshRecord"
    val deleteTsh="${PubUrl}tsh/deleteTshRecord"

    val i131List="${PubUrl}i131/getI131Record"
    val i131Detail="${PubUrl}i131/getI131DetailInfo"
    val i131Save="${PubUrl}i131/saveI131RecordInfo"
    val i131Delete="${PubUrl}i131/deleteI131RecordInfo"

    val testSurgary="${PubUrl}surgeryInfo/getSurgeryInfo"
    val saveSurgeryInfo="${PubUrl}surgeryInfo/saveSurgeryInfo"
    val surgeryList="${PubUrl}surgeryInfo/getPatientSurgeryList"
    val deleteSurgery="${PubUrl}surgeryInfo/deleteSurgeryInfo"
    /**
     * The photo delete is under pic/deleteRecordImg, not under surgeryInfo/ like the rest of this
     * group.
     */
    val deleteSurgeryPhoto="${PubUrl}pic/deleteRecordImg"
    val deleteSurgeryChild="${PubUrl}surgeryInfo/deleteChildNode"

    val baseInfo="${PubUrl}basicInfo/getPatientBasicInfo"
    val saveBaseInfo="${PubUrl}basicInfo/savePatientBasicInfo"

    val labList="${PubUrl}labIns/getLabInsList"
    val labDetail="${PubUrl}labIns/getLabInsInfo"
    val labSave="${PubUrl}labIns/saveLabIns"
    val labDelete="${PubUrl}labIns/deleteLabIns"

    val punchList="${PubUrl}punctureExam/getPunctureExamList"
    val punchDetail="${PubUrl}punctureExam/getPunctureExamInfo"
    val punchSave="${PubUrl}punctureExam/savePunctureExam"
    val punchDelete="${PubUrl}punctureExam/deletePunctureExam"

    val otherList="${PubUrl}otherExam/getOtherExamList"
    val otherDetail="${PubUrl}otherExam/getOtherExamInfo"
    val otherSave="${PubUrl}otherExam/saveOtherExam"
    val otherDelete="${PubUrl}otherExam/deleteOtherExam"

    /**
     * The imaging group declares detail, delete, save and list in a different order from the
     * groups above it. Its list path is getImgExamData, not a get...List name.
     */
    val mriDetail="${PubUrl}imgExam/getImgExamInfo"
    val mriDelete="${PubUrl}imgExam/deleteImgExamInfo"
    val mriSave="${PubUrl}imgExam/saveImgExamInfo"
    val mriList="${PubUrl}imgExam/getImgExamData"


}
