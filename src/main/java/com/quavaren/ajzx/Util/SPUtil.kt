/*
 * Wraps SharedPreferences reads and writes for app flags, the medication list and the stored wx
 * string fields, opening the preferences file named by one of the constants on every call. Each
 * getter and saver pair shares both a file name and an inner key, so the two must be changed
 * together. Writes use apply(), which updates memory at once and writes to disk in the background.
 * The boolean getters fall back to fixed defaults when nothing has been saved yet.
 */
package com.quavaren.ajzx.Util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.javabean.MediTimeBean
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.toJsonStr

object SPUtil {
    /**
     * These constants are preference file names, not keys; the keys inside each file are the
     * string literals in the methods below, except in the wx file, whose keys are wxName, wxIcon,
     * wxOid and wxUid.
     */
    private val wx = "wx"
    private val wxName = "name"
    private val wxIcon = "icon"
    private val wxOid = "oid"
    private val wxUid = "uid"
    val hasLogin = "login"
    val IsNotice = "notice"
    val isFrist = "first"
    val isFristCamp = "firstCamp"
    val medi = "medi"
    val needNav = "needNav"
    val isShowRemoteDialog = "remote"


    /**
     * Reads the JSON written by saveMedi and decodes it with a TypeToken, so Gson keeps the
     * MediTimeBean element type; when nothing has been saved the string is null and Gson returns
     * null.
     */
    fun getMediName(): ArrayList<MediTimeBean>? {
        val sp = AjApplication.mApp.getSharedPreferences(medi, Context.MODE_PRIVATE)
        val mediName = sp.getString("medi", null)
        val listType = object : TypeToken<ArrayList<MediTimeBean>>() {}.type
        logIt("取出数据" + mediName)
        val list = Gson().fromJson<ArrayList<MediTimeBean>>(mediName, listType)
        return list
    }

    /**
     * Reads key "mediTime" from the medi file, giving null when it is absent.
     */
    fun getMediTime(): String? {
        val sp = AjApplication.mApp.getSharedPreferences(medi, Context.MODE_PRIVATE)
        return sp.getString("mediTime", null)
    }

    /**
     * Defaults to true until saveIsShowRemoteDialog(false) has been called.
     */
    fun getIsShowRemoteDialog(): Boolean {
        val sp = AjApplication.mApp.getSharedPreferences(isShowRemoteDialog, Context.MODE_PRIVATE)
        return sp.getBoolean("isShowRemoteDialog", true)
    }
    fun saveIsShowRemoteDialog(b: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(isShowRemoteDialog, Context.MODE_PRIVATE)
        sp.edit().putBoolean("isShowRemoteDialog", b).apply()
    }
    /**
     * Stored under key "navi" in the needNav file; it defaults to true.
     */
    fun getNeedNav_2(): Boolean {
        val sp = AjApplication.mApp.getSharedPreferences(needNav, Context.MODE_PRIVATE)
        return sp.getBoolean("navi", true)
    }
    fun saveNeedNav(b: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(needNav, Context.MODE_PRIVATE)
        sp.edit().putBoolean("navi", b).apply()
    }

    fun saveMedi(list: ArrayList<MediTimeBean>) {
        logIt("存入数据" + list.toJsonStr())
        val sp = AjApplication.mApp.getSharedPreferences(medi, Context.MODE_PRIVATE)
        sp.edit().putString("medi", list.toJsonStr()).apply()
    }

    /**
     * Uses inner key "first" like getFirst, but in a different file, so the two flags are
     * independent.
     */
    fun getFirstCamp(): Boolean {
        val sp = AjApplication.mApp.getSharedPreferences(isFristCamp, Context.MODE_PRIVATE)
        return sp.getBoolean("first", true)
    }

    fun saveFirstCamp(b: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(isFristCamp, Context.MODE_PRIVATE)
        sp.edit().putBoolean("first", b).apply()
    }

    /**
     * True until saveFirst(false) is stored, so a fresh install reads as the first run.
     */
    fun getFirst(): Boolean {
        val sp = AjApplication.mApp.getSharedPreferences(isFrist, Context.MODE_PRIVATE)
        return sp.getBoolean("first", true)
    }

    fun saveFirst(b: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(isFrist, Context.MODE_PRIVATE)
        sp.edit().putBoolean("first", b).apply()
    }

    /**
     * Exposed as a property rather than a function; it defaults to true and is written by saveNt.
     */
    val nt: Boolean get() {
        val sp = AjApplication.mApp.getSharedPreferences(IsNotice, Context.MODE_PRIVATE)
        return sp.getBoolean("nt", true)
    }

    fun saveNt(b: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(IsNotice, Context.MODE_PRIVATE)
        sp.edit().putBoolean("nt", b).apply()
    }

    /**
     * Defaults to false, so a fresh install reads as not logged in.
     */
    fun getLogin(): Boolean {
        val sp = AjApplication.mApp.getSharedPreferences(hasLogin, Context.MODE_PRIVATE)
        return sp.getBoolean("isSuccess", false)
    }

    fun saveLogin(isSuccess: Boolean) {
        val sp = AjApplication.mApp.getSharedPreferences(hasLogin, Context.MODE_PRIVATE)
        sp.edit().putBoolean("isSuccess", isSuccess).apply()
    }

    /**
     * Passing null to putString removes the key, so the getter goes back to returning null.
     */
    fun saveWxName(name: String?) {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        sp.edit().putString(wxName, name).apply()
    }

    fun getWname(): String? {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        return sp.getString(wxName, null)
    }

    fun saveWxIcon(icon: String?) {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        sp.edit().putString(wxIcon, icon).apply()
    }

    fun getWIcon(): String? {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        return sp.getString(wxIcon, null)
    }

    fun saveWxId(oid: String?) {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        sp.edit().putString(wxOid, oid).apply()
    }

    fun getWoid(): String? {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        return sp.getString(wxOid, null)
    }

    fun saveWxuid(uid: String?) {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        sp.edit().putString(wxUid, uid).apply()
    }

    fun getWUid(): String? {
        val sp = AjApplication.mApp.getSharedPreferences(wx, Context.MODE_PRIVATE)
        return sp.getString(wxUid, null)
    }

    // The same values in property form (SPUtil.wUid); the JVM names keep them apart from the getX() functions
    val login: Boolean @JvmName("login") get() = getLogin()
    val wname: String? @JvmName("wname") get() = getWname()
    val wIcon: String? @JvmName("wIcon") get() = getWIcon()
    val woid: String? @JvmName("woid") get() = getWoid()
    val wUid: String? @JvmName("wUid") get() = getWUid()
}
