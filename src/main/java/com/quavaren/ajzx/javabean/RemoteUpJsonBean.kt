/*
 * Holds dates for several exam types, plus an id and a memo.
 */
package com.quavaren.ajzx.javabean

/**
 * Java callers may omit trailing arguments, which then default to empty strings.
 */
data class RemoteUpJsonBean @JvmOverloads constructor( var CU_EXAM_DATE: String? = "",
var JG_EXAM_DATE: String? = "",

var PUNCTURE_EXAM_DATE: String? = "",
var CT_EXAM_DATE: String? = "",
var MRI_EXAM_DATE:String? = "",
var OTHER_EXAM_DATE: String? = "",

var rf_id: String? = "",

var MEMO: String? = "")
