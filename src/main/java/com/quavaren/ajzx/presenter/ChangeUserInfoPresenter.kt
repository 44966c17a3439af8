/*
 * Submits user profile edits through ChangeUserInfoModule by two routes, a short changeInfo and a
 * much longer saveProfile, each passing every argument straight through in the order received. The
 * module is wired to this presenter through its changeUserInfoView field rather than a field named
 * view. The only outcomes this presenter relays to its view are changeInfoSuccess and
 * changeInfoFailed.
 */
package com.quavaren.ajzx.presenter

import android.content.Context
import com.example.mymvp.mvp.BasePresenter
import com.quavaren.ajzx.module.ChangeUserInfoModule
import com.quavaren.ajzx.views.ChangeUserInfoView

class ChangeUserInfoPresenter : BasePresenter<ChangeUserInfoModule,ChangeUserInfoView>(),ChangeUserInfoView{
    /**
     * Unlike the other module calls here, this one is a safe call, so when module is null nothing
     * is sent and no callback follows.
     */
    fun changeInfo(c:Context,PACK_ID:String, NAME:String, SEX:String, BODY:String, AGE:String, HEIGHT:String, WEIGHT:String, BLOOD_PRESSURE_H:String, BLOOD_PRESSURE_L:String, HEART_RATE:String, SURGERY_TIME:String, ID:String){
        module?.changeUserInfo(c,PACK_ID, NAME,SEX, BODY, AGE, HEIGHT, WEIGHT, BLOOD_PRESSURE_H, BLOOD_PRESSURE_L, HEART_RATE, SURGERY_TIME, ID)
    }
    /**
     * The pressure and heart rate values and every field_ry_pidcode argument may be null, while
     * the field_ke_pidcode arguments are Ints. The module receives them in exactly this order, so
     * adding or reordering a parameter must be mirrored in the call below and in the module's
     * signature; swapping two neighbours of the same type still compiles and silently shifts
     * values into the wrong slots.
     */
    fun saveProfile(c:Context,PACK_ID:String, NAME:String, SEX:String, BODY:String, AGE:String, HEIGHT:String, WEIGHT:String, systolicPressure:String?,diastolicPressure:String?, heartRate:String?, SURGERY_TIME:String, ID:String,SMOKING_STATUS:String, HEART_DISEASE:String,  field_ke_pidcode:Int, field_ke_pidcode_dia:Int, field_ke_pidcode_hypertension:Int, field_ke_pidcode_hyperlipidemia:Int, field_ke_pidcode_diabetes:Int, field_ke_pidcode_cardiovascular:Int, field_ke_pidcode_lmj:Int, field_ke_pidcode_ntgb:Int, field_ke_pidcode_kidney_disease:Int, field_ke_pidcode_other:Int, SOMNIPATHY:String, field_ke_pidcode_other_bleeding_tendency:Int, field_ke_pidcode_epilepsy:Int, field_ke_pidcode_arteriosclerotic_cardiopathy:Int, field_ry_pidcode:String?, field_ry_pidcode_drug_allergy:String?, field_ry_pidcode_ghwx:String?, field_ry_pidcode_asthma:String?, field_ry_pidcode_ytyw:String?, field_ry_pidcode_ry_jjc_SaltS:String?, field_ry_pidcode_ry_jjc_PotatoS:String?, field_ry_pidcode_ry_jjc_AnimalOilS:String?, field_ry_pidcode_ry_jjc_SoyBeansS:String?, field_ry_pidcode_ry_prokaryotic:String?, field_ry_pidcode_ry_other:String?, field_ry_pidcode_ry_allergy:String?, field_ry_pidcode_ry_transfusion:String?, field_ry_pidcode_ry_amputation:String?, field_ry_pidcode_ry_trauma:String?){
        module.saveProfile(c,PACK_ID, NAME,SEX, BODY, AGE, HEIGHT, WEIGHT, systolicPressure, diastolicPressure,
        heartRate, SURGERY_TIME, ID,SMOKING_STATUS, HEART_DISEASE,
        field_ke_pidcode,
        field_ke_pidcode_dia,
        field_ke_pidcode_hypertension,
        field_ke_pidcode_hyperlipidemia,
        field_ke_pidcode_diabetes,
        field_ke_pidcode_cardiovascular,
        field_ke_pidcode_lmj,
        field_ke_pidcode_ntgb,
        field_ke_pidcode_kidney_disease,
        field_ke_pidcode_other,
        SOMNIPATHY,
        field_ke_pidcode_other_bleeding_tendency,
        field_ke_pidcode_epilepsy,
        field_ke_pidcode_arteriosclerotic_cardiopathy,
        field_ry_pidcode,
        field_ry_pidcode_drug_allergy,
        field_ry_pidcode_ghwx,
        field_ry_pidcode_asthma,
        field_ry_pidcode_ytyw,
        field_ry_pidcode_ry_jjc_SaltS,
        field_ry_pidcode_ry_jjc_PotatoS,
        field_ry_pidcode_ry_jjc_AnimalOilS,
        field_ry_pidcode_ry_jjc_SoyBeansS,
        field_ry_pidcode_ry_prokaryotic,
        field_ry_pidcode_ry_other,
        field_ry_pidcode_ry_allergy,
        field_ry_pidcode_ry_transfusion,
        field_ry_pidcode_ry_amputation,
        field_ry_pidcode_ry_trauma)
    }
    override fun changeInfoFailed(msg: String) {
        view?.changeInfoFailed(msg)
    }

    override fun changeInfoSuccess() {
        view?.changeInfoSuccess()
    }

    override fun createModule() {
        module = ChangeUserInfoModule()
        // This registration lets the module's results reach changeInfoSuccess and changeInfoFailed
        // below.
        module.changeUserInfoView = this
    }
}
