package com.quavaren.ajzx.javabean

class TagsBean(
) {
    var code: Int = 0
    var msg: Any? = null
    var data: DataBean? = null

    class DataBean {
        var NOTES: String? = null
        var noteS_DATE: String? = null
        @field:io.reactivex.annotations.Nullable
        var IS_OPEN: String? = null
            get() {
                // Reading IS_OPEN never yields null because a null field is replaced with an empty
                // string, and that replacement is stored.
                if (field == null)
                    field = ""
                return field
            }
        @field:io.reactivex.annotations.Nullable
        var IS_SHIELD: String? = null
        @field:io.reactivex.annotations.Nullable
        var shielD_REASON: String? = null
    }
}
