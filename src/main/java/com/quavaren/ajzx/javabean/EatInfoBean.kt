/*
 * Nested data classes hold a response with an Int code, an untyped msg and a Data payload. Data
 * holds a list of Data_2 entries, and each entry holds its own list of Material name and weight
 * pairs.
 */
package com.quavaren.ajzx.javabean

data class EatInfoBean(
    var code: Int?, var data: Data?, var msg: Any?
) {
    data class Data(
            var FOODS: String?,
            var ISDIETCLOCK: Int?,
            var IS_TODAY: Int?,
            var TYPE: String?,
            var data: List<Data_2>?,
            var pushType: String?
    ) {
        data class Data_2(
                var MENU_NAME: String?,
                var MENU_PIC: String?,
                var MENU_PRACTICE: String?,
                var MENU_TYPE: Int?,
                var materialList: List<Material>?
        ) {
            // The string form is labelled "Data", not "Data_2".
            override fun toString(): String =
                    "Data(MENU_NAME=$MENU_NAME, MENU_PIC=$MENU_PIC, MENU_PRACTICE=$MENU_PRACTICE, MENU_TYPE=$MENU_TYPE, materialList=$materialList)"

            /**
             * Both fields are nullable strings, so any weight is kept as text and is not parsed
             * into a number.
             */
            data class Material(
                    var material_name: String?, var material_weight: String?
            )
        }


    }
}
