package com.quavaren.ajzx.http

/**
 * Initializers run top to bottom, so PubUrl must stay above every entry that interpolates it.
 * PubUrl ends in a slash, so each path after it is written without a leading one.
 */
object Urls {
   val PubUrl="https://app-server.example/App/"
    val webSocket = "ws://app-server.example"
   /**
    * This secure socket URL already includes the App/FUMChat/ path, while webSocket is a bare ws
    * host with no path. Anything appended here follows the trailing slash directly.
    */
   val remoteChatSocket="wss://app-server.example/App/FUMChat/"

    /**
     * The path value is appended raw after path=, so a value containing & or # would end the
     * parameter early and must be percent-encoded first. For example, head + "a/b.jpg" gives
     * "...pic/showImage?pic_type=1&path=a/b.jpg".
     */
    val head = "${PubUrl}pic/showImage?pic_type=1&path="
    /**
     * This uses the same image endpoint as head; only pic_type differs (3 instead of 1).
     */
    val illFilePhoto="${PubUrl}pic/showImage?pic_type=3&path="
    val Health_CatList = "${PubUrl}healthy/getClassList"
    val Health_CatDetail = "${PubUrl}healthy/getArticleById"
    val HosList = "${PubUrl}oftenUsed/getHospitalList"
    val RecmendArticals = "${PubUrl}healthy/recommendList"
    val Adv = "${PubUrl}healthy/getAdvertise"
    val medisName = "${PubUrl}TodayTask/getMedicantName"
    val Login = "${PubUrl}userLogin/androidUserLoginByWechat"
    val Sms = "${PubUrl}userRegister/sendCode"
    val Regis = "${PubUrl}userRegister/validationPhone"
    val ComplishInfo = "${PubUrl}userRegister/savePatient"

    val Provence = "${PubUrl}oftenUsed/getAllProvinces"
    val City = "${PubUrl}oftenUsed/getCityListByProvinceId"

    val FeedBack = "${PubUrl}privateCenter/feedBack"

    val MyProfile = "${PubUrl}privateCenter/getMyBasicInfo"
    val MessageList = "${PubUrl}message/getMyMessageList"
    val HealBanner = "${PubUrl}healthy/getAdvertiseList"

    val ALipay = "${PubUrl}appAlipay/getAlipaySign"
    val WechatPay = "${PubUrl}wechatPayApp/getWechatSign"

    val CatList = "${PubUrl}healthy/getList"

    val MyInfomation = "${PubUrl}userLogin/getMyInformation"
    val EditRemind = "${PubUrl}toDay/updateRemind"

    val SaveProfile = "${PubUrl}privateCenter/saveMyBasicInfo"
    val SaveNotes = "${PubUrl}microCourse/saveNotes"
    val TryIt = "${PubUrl}order/getOrderByPackId"
    val CommitOrderWithoutCut = "${PubUrl}order/savePackOrder"
    val ConfirmOrderDetail = "${PubUrl}order/getPackOrderById"

    val Order = "${PubUrl}privateCenter/getMyOrder"

    val UserInfo = "${PubUrl}userLogin/getPatientPackInfo"
    val CurriculumList = "${PubUrl}microCourse/getChapterList"
    val EndDetail = "${PubUrl}microCourse/getGraduationAndPackageState"
    val CurriculumDetail = "${PubUrl}microCourse/getChapterContentById"
    val IsPraticeOver = "${PubUrl}microCourse/isDoneExercise"
    val ChapterNotes = "${PubUrl}microCourse/getNotesByPatientIdAndChapterId"
    val ChapterPratices = "${PubUrl}microCourse/getExerciseListByChapterId"
    val EndPratices = "${PubUrl}microCourse/getGraduationList"
    val SaveEndPratice = "${PubUrl}microCourse/saveGraduationAnswer"
    val SavePractice = "${PubUrl}microCourse/saveExerciseAnswer"
    val TapChapter = "${PubUrl}microCourse/updateStudyState"
    val LoginOut = "${PubUrl}userLogin/logout"
    val CheckService = "${PubUrl}toDay/selectServicePack"
    val ServiceList = "${PubUrl}toDay/getServicePackInfo"
    val OrderDetial = "${PubUrl}privateCenter/selectMyOrderById"
    val Body = "${PubUrl}physical/toPhysicalEvaluation"
    val SaveBodyPoint = "${PubUrl}physical/saveScore"
    val getBodyResult = "${PubUrl}physical/getResult"
    val BodyTestAgain = "${PubUrl}physical/testAgain"
    val BodyEnable = "${PubUrl}privateCenter/hasPhysical"

    val SaveMotionPoint = "${PubUrl}message/saveMoodTestInfo"
    val MotionTestResult = "${PubUrl}message/getMoodTestInfo"

    val OrderInterface = "${PubUrl}order/buyPackSuccess"
    val Moxi = "${PubUrl}message/warmPlan"
    val ShareList = "${PubUrl}microCourse/getShareNotesAndLikes"
    val isGoodtoLook = "${PubUrl}myNote/isShow"
    val Zan = "${PubUrl}microCourse/updateLikes"
    val PackageVerify = "${PubUrl}microCourse/checkBuyPack"
    val OrderCouponList = "${PubUrl}coupon/getOrderCouponList"
    val CutList = "${PubUrl}microCourse/packReducedList"
    val bindCoupon = "${PubUrl}coupon/bindingCoupon"
    val getCoupon = "${PubUrl}coupon/getCouponList"
    val avaliableService = "${PubUrl}microCourse/getPatientPackList"
    val cutPay = "${PubUrl}order/reducedSavePackOrder"
    val earnCoupon = "${PubUrl}coupon/drawCoupon"
    val switchService = "${PubUrl}microCourse/switchPack"
    val unBindCoupon = "${PubUrl}coupon/notBindingCoupon"
    val remoteDocList = "${PubUrl}remotefollowup/getRfDoctorList"

    val remoteDocStatus = "${PubUrl}remotefollowup/checkPatientOr"
    val remoteConfirmOrder = "${PubUrl}remotefollowup/getRfOrderInfo"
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
    val commitQuickCheck="${PubUrl}order/saveQuickExamOrder"
    val saveQuick="${PubUrl}quickExam/saveQuickExamData"
    val quickPreInfo="${PubUrl}quickExam/getQuickExamData"

    val newPackConfirmInfo="${PubUrl}microCourse/confirmPackOrder"
    /**
     * This is the same endpoint as CommitOrderWithoutCut. Editing one string does not change the
     * other, so both must be updated together if the order path moves.
     */
    val newPackCommit="${PubUrl}order/savePackOrder"
    val addMedi="${PubUrl}microCourse/saveMedicantName"
    val getMediList="${PubUrl}microCourse/getRemind"
    val addMediTime="${PubUrl}microCourse/saveMedicantTime"
    val deletMediTime="${PubUrl}microCourse/deleteMedicantTime"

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
     * This is separate from HealBanner: it calls getAdvertiseList2, so the two lists come from
     * different endpoints.
     */
    val healServiceBanner="${PubUrl}healthy/getAdvertiseList2"
    val healProduct="${PubUrl}healthy/getHealthyList"
    /**
     * Unlike the relative H5 paths below, this login entry is a full URL under PubUrl.
     */
    val h5Url="${PubUrl}userLogin/h5UserLoginByWechat"

    // Relative paths, resolved against the H5 host by the caller
    val faceToface="/seeDoctor/toDoctorListPage"
    val scarHeal="/medicalBeauty/toExplain"
    val afterSg="/healthyTest/riskPage"

    /**
     * This is also a relative path with a leading slash and no PubUrl, so the caller joins it to a
     * host like the three entries above.
     */
    val judge="/healthyTest/evaluation"
    val unReadNum="${PubUrl}message/getUnreadCountDetail"
    val read="${PubUrl}message/updateReadStatus"
    val noticeSwitch="${PubUrl}userLogin/getMessageSetInfo"
    val miniStep="${PubUrl}TodayTask/getPackWalkStep"
    /**
     * This is relative, like judge, and is a different value from ALipay, which is a full URL
     * under PubUrl for the sign request.
     */
    val AlipayUrl="/appAlipay/alipayH5Pay"
    val afterScar="${PubUrl}healthData/getMedicalBeautyList"
    val setSwitch="${PubUrl}privateCenter/saveMessageSet"

    /**
     * reCheck and faceDetail are relative paths as well. Joining them directly to PubUrl would put
     * a double slash after App.
     */
    val reCheck="/daySurgery/returnReview"
    val faceDetail="/seeDoctor/applyFor"

    val serveContract="${PubUrl}/userLogin/registerAgreement"
    val jobList="${PubUrl}TodayTask/getTaskList"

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
    val commitMangerOrder="${PubUrl}order/saveFUMOrder"
    val isNear="${PubUrl}followUpManage/getIsShowFUPPrompt"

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

    val mriDetail="${PubUrl}imgExam/getImgExamInfo"
    val mriDelete="${PubUrl}imgExam/deleteImgExamInfo"
    val mriSave="${PubUrl}imgExam/saveImgExamInfo"
    val mriList="${PubUrl}imgExam/getImgExamData"


}
