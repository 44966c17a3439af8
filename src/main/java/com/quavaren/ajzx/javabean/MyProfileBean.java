/*
 * Holds a profile response as a three-field envelope of an int code, a text msg and one nested
 * DataBean, and that DataBean carries the profile's many attributes. Neither class does any work
 * beyond storing values. Every getter returns its field unchanged and every setter only assigns,
 * so reading a public field directly and calling its getter give the same result. Callers reach
 * the payload through getData() and then read its fields. data stays null until setData is called,
 * so check that call's result for null first.
 */
package com.quavaren.ajzx.javabean;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

/**
 * Only the nested DataBean implements Serializable and this envelope does not. Writing an instance
 * of this class with ObjectOutputStream throws NotSerializableException, while its DataBean can be
 * written on its own.
 */
public class MyProfileBean {

    /**
     * code is a primitive int, so an envelope whose code was never set reads 0 and cannot be told
     * apart from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * data is a single object, not a list, so one envelope carries exactly one profile.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean implements Serializable without declaring serialVersionUID, so the JVM derives one
     * from the class's shape. Adding, removing or retyping a field changes that value and stops
     * older serialized instances from being read back. Every field is a String or an int, and both
     * can be serialized.
     */
    public static class DataBean implements Serializable {

        /**
         * Some fields are public and some private. Code may write the public ones directly and
         * skip their setters, which gives the same result only while setters do nothing but
         * assign. If a setter ever gains a check or side effect, direct field writes will bypass
         * it.
         */
        public String NAME;
        /**
         * PATIENTID, like the timestamp and ID fields further down, is private, so it can only be
         * reached through its accessors.
         */
        private String PATIENTID;
        /**
         * SEX and AGE are primitive ints, so when never set they read 0 and a zero cannot tell a
         * missing value from a real one. The String fields read null instead.
         */
        public int SEX;
        /**
         * Measurements such as HEIGHT, WEIGHT, the blood pressure parts and HEART_RATE are held as
         * text, so they must be parsed before any arithmetic. The parse has to cope with null and
         * with non-numeric text: Double.parseDouble(null) throws NullPointerException and
         * Double.parseDouble("") throws NumberFormatException.
         */
        public String BODY;
        public String HEIGHT;
        public int AGE;
        public String WEIGHT;
        /**
         * The two blood pressure values are separate strings and nothing here ties them together,
         * so either can be set without the other.
         */
        public String BLOOD_PRESSURE_H;
        public String BLOOD_PRESSURE_L;
        public String HEART_RATE;
        public String SMOKING_STATUS;
        public String PREGNANT_STATUS;
        public String MENSES_STATUS;
        public String DIETTABOO;
        public String COOKINGWAY;
        public String EXERCISE_TIME;
        public String SURGERY_TIME;
        public String SOMNIPATHY;
        public String RADIATION_HISTORY;
        public String HEART_DISEASE;
        /**
         * Flags prefixed IS_ are Strings rather than booleans. A caller tests them by comparing
         * text and must also handle null, which every flag holds until it is set.
         */
        public String IS_I131;
        public String IS_SOMNIPATHY;
        public String IS_ADEQUATE_SLEEP;
        public String IS_METASTASIS;
        public String IS_BELLYACHE;
        public String IS_FAMILY_HISTORY;
        public String IS_HYPERTENSION_HISTORY;
        public String IS_DIABETES_MELLITUS;
        public String IS_HYPERURICEMIA;
        public String IS_HYPERLIPEMIA;
        /**
         * The three TNM parts are independent strings, and this class has no logic that combines
         * them.
         */
        public String TNM_T;
        public String TNM_N;
        public String TNM_M;
        public String LYMPH_NODE_METASTASES;
        public String MUST_DIAMETER;
        public String EXTRA_GLAND_INVASION;
        public String LYMPH_METASTASES_NUM;
        public String LYMPH_MUST_DIAMETER;
        public String IS_TG_EXCEED;
        public String TERT;
        public String BRAF;
        public String TP53;
        /**
         * OPERATOR_TIME and CREATE_TIME are plain strings with no date parsing or format check.
         * Ordering them as strings gives time order only if their text format happens to sort that
         * way.
         */
        private String OPERATOR_TIME;
        private String CREATE_TIME;
        /**
         * ID, PACK_ID and PATIENT_PACK_ID are three distinct private strings. Each accessor pair
         * touches only its own field, so setting one never updates another.
         */
        private String ID;
        private String PACK_ID;
        private String PATIENT_PACK_ID;
        /**
         * thisMonthCanChange is the one camelCase field, so its accessors are
         * getThisMonthCanChange and setThisMonthCanChange, unlike the upper-case names elsewhere.
         * As an int it reads 0 until set.
         */
        private int thisMonthCanChange;

        public String getID() {
            return ID;
        }

        public int getThisMonthCanChange() {
            return thisMonthCanChange;
        }

        public void setThisMonthCanChange(int thisMonthCanChange) {
            this.thisMonthCanChange = thisMonthCanChange;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPATIENT_PACK_ID() {
            return PATIENT_PACK_ID;
        }

        public void setPATIENT_PACK_ID(String PATIENT_PACK_ID) {
            this.PATIENT_PACK_ID = PATIENT_PACK_ID;
        }

        public String getPACK_ID() {
            return PACK_ID;
        }

        public void setPACK_ID(String PACK_ID) {
            this.PACK_ID = PACK_ID;
        }

        public String getPATIENTID() {
            return PATIENTID;
        }

        public void setPATIENTID(String PATIENTID) {
            this.PATIENTID = PATIENTID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public int getSEX() {
            return SEX;
        }

        public void setSEX(int SEX) {
            this.SEX = SEX;
        }

        @Nullable
        public String getBODY() {
            return BODY;
        }

        public void setBODY(String BODY) {
            this.BODY = BODY;
        }

        public int getAGE() {
            return AGE;
        }

        public void setAGE(int AGE) {
            this.AGE = AGE;
        }

        @Nullable
        public String getHEIGHT() {
            return HEIGHT;
        }

        public void setHEIGHT(String HEIGHT) {
            this.HEIGHT = HEIGHT;
        }

        @Nullable
        public String getWEIGHT() {
            return WEIGHT;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public String getBLOOD_PRESSURE_H() {
            return BLOOD_PRESSURE_H;
        }

        public void setBLOOD_PRESSURE_H(String BLOOD_PRESSURE_H) {
            this.BLOOD_PRESSURE_H = BLOOD_PRESSURE_H;
        }

        public String getBLOOD_PRESSURE_L() {
            return BLOOD_PRESSURE_L;
        }

        public void setBLOOD_PRESSURE_L(String BLOOD_PRESSURE_L) {
            this.BLOOD_PRESSURE_L = BLOOD_PRESSURE_L;
        }

        @Nullable
        public String getHEART_RATE() {
            return HEART_RATE;
        }

        public void setHEART_RATE(String HEART_RATE) {
            this.HEART_RATE = HEART_RATE;
        }

        /**
         * SURGERY_TIME is text like the other time fields, so any date arithmetic needs parsing
         * first.
         */
        public String getSURGERY_TIME() {
            return SURGERY_TIME;
        }

        public void setSURGERY_TIME(String SURGERY_TIME) {
            this.SURGERY_TIME = SURGERY_TIME;
        }

        public String getOPERATOR_TIME() {
            return OPERATOR_TIME;
        }

        public void setOPERATOR_TIME(String OPERATOR_TIME) {
            this.OPERATOR_TIME = OPERATOR_TIME;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public String getSMOKING_STATUS() {
            return SMOKING_STATUS;
        }

        public void setSMOKING_STATUS(String SMOKING_STATUS) {
            this.SMOKING_STATUS = SMOKING_STATUS;
        }

        public String getPREGNANT_STATUS() {
            return PREGNANT_STATUS;
        }

        public void setPREGNANT_STATUS(String PREGNANT_STATUS) {
            this.PREGNANT_STATUS = PREGNANT_STATUS;
        }

        public String getMENSES_STATUS() {
            return MENSES_STATUS;
        }

        public void setMENSES_STATUS(String MENSES_STATUS) {
            this.MENSES_STATUS = MENSES_STATUS;
        }

        public String getHEART_DISEASE() {
            return HEART_DISEASE;
        }

        public void setHEART_DISEASE(String HEART_DISEASE) {
            this.HEART_DISEASE = HEART_DISEASE;
        }

        public String getIS_I131() {
            return IS_I131;
        }

        public void setIS_I131(String IS_I131) {
            this.IS_I131 = IS_I131;
        }

        public String getIS_HYPERTENSION_HISTORY() {
            return IS_HYPERTENSION_HISTORY;
        }

        public void setIS_HYPERTENSION_HISTORY(String IS_HYPERTENSION_HISTORY) {
            this.IS_HYPERTENSION_HISTORY = IS_HYPERTENSION_HISTORY;
        }

        public String getIS_DIABETES_MELLITUS() {
            return IS_DIABETES_MELLITUS;
        }

        public void setIS_DIABETES_MELLITUS(String IS_DIABETES_MELLITUS) {
            this.IS_DIABETES_MELLITUS = IS_DIABETES_MELLITUS;
        }

        public String getIS_HYPERURICEMIA() {
            return IS_HYPERURICEMIA;
        }

        public void setIS_HYPERURICEMIA(String IS_HYPERURICEMIA) {
            this.IS_HYPERURICEMIA = IS_HYPERURICEMIA;
        }

        public String getIS_HYPERLIPEMIA() {
            return IS_HYPERLIPEMIA;
        }

        public void setIS_HYPERLIPEMIA(String IS_HYPERLIPEMIA) {
            this.IS_HYPERLIPEMIA = IS_HYPERLIPEMIA;
        }

        public String getDIETTABOO() {
            return DIETTABOO;
        }

        public void setDIETTABOO(String DIETTABOO) {
            this.DIETTABOO = DIETTABOO;
        }

        public String getCOOKINGWAY() {
            return COOKINGWAY;
        }

        public void setCOOKINGWAY(String COOKINGWAY) {
            this.COOKINGWAY = COOKINGWAY;
        }

        public String getIS_BELLYACHE() {
            return IS_BELLYACHE;
        }

        public void setIS_BELLYACHE(String IS_BELLYACHE) {
            this.IS_BELLYACHE = IS_BELLYACHE;
        }

        public String getEXERCISE_TIME() {
            return EXERCISE_TIME;
        }

        public void setEXERCISE_TIME(String EXERCISE_TIME) {
            this.EXERCISE_TIME = EXERCISE_TIME;
        }

        public String getIS_SOMNIPATHY() {
            return IS_SOMNIPATHY;
        }

        public void setIS_SOMNIPATHY(String IS_SOMNIPATHY) {
            this.IS_SOMNIPATHY = IS_SOMNIPATHY;
        }

        public String getSOMNIPATHY() {
            return SOMNIPATHY;
        }

        public void setSOMNIPATHY(String SOMNIPATHY) {
            this.SOMNIPATHY = SOMNIPATHY;
        }

        public String getIS_ADEQUATE_SLEEP() {
            return IS_ADEQUATE_SLEEP;
        }

        public void setIS_ADEQUATE_SLEEP(String IS_ADEQUATE_SLEEP) {
            this.IS_ADEQUATE_SLEEP = IS_ADEQUATE_SLEEP;
        }

        public String getIS_METASTASIS() {
            return IS_METASTASIS;
        }

        public void setIS_METASTASIS(String IS_METASTASIS) {
            this.IS_METASTASIS = IS_METASTASIS;
        }

        public String getLYMPH_NODE_METASTASES() {
            return LYMPH_NODE_METASTASES;
        }

        public void setLYMPH_NODE_METASTASES(String LYMPH_NODE_METASTASES) {
            this.LYMPH_NODE_METASTASES = LYMPH_NODE_METASTASES;
        }

        public String getIS_FAMILY_HISTORY() {
            return IS_FAMILY_HISTORY;
        }

        public void setIS_FAMILY_HISTORY(String IS_FAMILY_HISTORY) {
            this.IS_FAMILY_HISTORY = IS_FAMILY_HISTORY;
        }

        public String getRADIATION_HISTORY() {
            return RADIATION_HISTORY;
        }

        public void setRADIATION_HISTORY(String RADIATION_HISTORY) {
            this.RADIATION_HISTORY = RADIATION_HISTORY;
        }

        public String getTNM_T() {
            return TNM_T;
        }

        public void setTNM_T(String TNM_T) {
            this.TNM_T = TNM_T;
        }

        public String getTNM_N() {
            return TNM_N;
        }

        public void setTNM_N(String TNM_N) {
            this.TNM_N = TNM_N;
        }

        public String getTNM_M() {
            return TNM_M;
        }

        public void setTNM_M(String TNM_M) {
            this.TNM_M = TNM_M;
        }

        public String getBRAF() {
            return BRAF;
        }

        public void setBRAF(String BRAF) {
            this.BRAF = BRAF;
        }

        public String getTERT() {
            return TERT;
        }

        public void setTERT(String TERT) {
            this.TERT = TERT;
        }

        public String getTP53() {
            return TP53;
        }

        public void setTP53(String TP53) {
            this.TP53 = TP53;
        }

        public String getEXTRA_GLAND_INVASION() {
            return EXTRA_GLAND_INVASION;
        }

        public void setEXTRA_GLAND_INVASION(String EXTRA_GLAND_INVASION) {
            this.EXTRA_GLAND_INVASION = EXTRA_GLAND_INVASION;
        }

        /**
         * MUST_DIAMETER and LYMPH_MUST_DIAMETER are sizes stored as text, so parse them before
         * comparing magnitudes.
         */
        public String getMUST_DIAMETER() {
            return MUST_DIAMETER;
        }

        public void setMUST_DIAMETER(String MUST_DIAMETER) {
            this.MUST_DIAMETER = MUST_DIAMETER;
        }

        public String getIS_TG_EXCEED() {
            return IS_TG_EXCEED;
        }

        public void setIS_TG_EXCEED(String IS_TG_EXCEED) {
            this.IS_TG_EXCEED = IS_TG_EXCEED;
        }

        public String getLYMPH_MUST_DIAMETER() {
            return LYMPH_MUST_DIAMETER;
        }

        public void setLYMPH_MUST_DIAMETER(String LYMPH_MUST_DIAMETER) {
            this.LYMPH_MUST_DIAMETER = LYMPH_MUST_DIAMETER;
        }

        /**
         * LYMPH_METASTASES_NUM is a count held as a String, so comparing the text gives the wrong
         * order: "10".compareTo("9") is negative, which sorts "10" before "9". Parse it to a
         * number before comparing.
         */
        public String getLYMPH_METASTASES_NUM() {
            return LYMPH_METASTASES_NUM;
        }

        public void setLYMPH_METASTASES_NUM(String LYMPH_METASTASES_NUM) {
            this.LYMPH_METASTASES_NUM = LYMPH_METASTASES_NUM;
        }
    }
}
