/*
 * Models a form response for adding surgery details: an envelope with code, msg and data, where
 * data carries the operation ID and a list of sections. Each section and each field implements the
 * adapter library's MultiItemEntity, so a multi-type list picks each row's layout from
 * getItemType. TypeValue is recursive: template, typeValue, nfItem, listLymph and relateItem all
 * hold further TypeValue lists, forming a tree of fields. All properties are mutable, so entered
 * answers can be written back into the same objects.
 */
package com.quavaren.ajzx.javabean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * msg is typed Any?, so any consumer must check its runtime type before using it.
 */
data class AddSurgeryInfoBean(
    var code: Int?,
    var `data`: Data?,
    var msg: Any?
) {
    /**
     * Holds the operation info and the ordered sections of the form.
     */
    data class Data(
        var info: Info?,
        var viewDate: ArrayList<ViewDate>?
    ) {
        data class Info(
            var OP_ID: String?
        )

        /**
         * One form section; typeValue lists its fields.
         */
        data class ViewDate(
            var type: Int?,
            var typeName: String?,
            var typeValue: ArrayList<TypeValue>?
        ) : MultiItemEntity {
            /**
             * A section with no type maps to view type 0, sharing a layout with sections whose
             * type is 0.
             */
            override fun getItemType(): Int = type ?: 0

            /**
             * When built in Kotlin without a selectValue argument, selectValue starts as a
             * SelectValue with empty name and value instead of null.
             */
            data class TypeValue(
                var template: ArrayList<TypeValue>?,
                var type: Int?,
                var itemType: Int?,
                var typeName: String?,
                var typeValue: ArrayList<TypeValue>?,
                var isMandatory: Boolean?,
                var itemField: String?,
                var itemName: String?,
                var optionsList: ArrayList<Options>?,
                var selectValue: SelectValue? = SelectValue("", "", null),
                var dayValue: String?,
                var stringValue: String?,
                var listValue: ArrayList<ListValueBean>?,
                var checkValue: ArrayList<CheckValueBean>?,
                var ID: String?,
                var nfItem: ArrayList<TypeValue>?,
                var listLymph: ArrayList<TypeValue>?,
                var itemChildField: String?,
                var subOptions: ArrayList<Template.SubOption>?,
                var relateItem: ArrayList<TypeValue>?,
                var unit: String?,
                var otherField: String?,
                var otherValue: String?,
                var itemField1: String?,
                var selectValue1: SelectValue?,
                var itemField2: String?,
                var selectValue2: SelectValue?



            ) : MultiItemEntity {
                // Falls back to the item type when no type is set
                override fun getItemType(): Int {
                    // type wins over itemType: type 3 with itemType 5 gives 3, type null with
                    // itemType 5 gives 5, both null gives 0.
                    return if (type == null) {
                        itemType ?: 0

                    } else {
                        type ?: -1

                    }
                }

                /** itemType under the name the form screens read. */
                val itemType_2: Int? get() = itemType

                /**
                 * The two columns of a cascade choice: each first-column entry holds its
                 * second-column entries in subOptions, and the chosen entries become selectValue1
                 * and selectValue2.
                 */
                var subOptions1: ArrayList<SelectValue>? = null
                var subOptions2: ArrayList<SelectValue>? = null

                /** The parent's conf code and its child fields, which ProvinceChooseListener fills. */
                var PARENT_CONF_CODE: String? = null
                var value: ArrayList<ConfField>? = null
                /**
                 * Pairs a field code with its value.
                 */
                data class ConfField(var field_code: String?, var value: String?)

                /**
                 * Its view type comes from itemType alone, with null mapping to 0.
                 */
                data class NfBean(
                    var itemName: String?,
                    var itemType: Int?,
                    var itemField: String?,
                    var isMandatory: Boolean?,
                    var dayValue: String?,
                    var stringValue: String?,
                    var listValue: ArrayList<ListValueBean>?,
                    var checkValue: ArrayList<CheckValueBean>?,
                    var selectValue: SelectValue?,
                    var optionsList: ArrayList<Options>?
                ) : Serializable, MultiItemEntity {
                    override fun getItemType(): Int = itemType ?: 0
                }

                /**
                 * isCheck is non-nullable, so every entry always holds a number.
                 */
                data class CheckValueBean(
                    var checkName: String?,
                    var isCheck: Int
                )

                /**
                 * When built in Kotlin without a type argument, type defaults to 1.
                 */
                data class ListValueBean(
                    var ATT_ID: String?,
                    var ATT_NAME: String?,
                    var type: Int? = 1
                )

                /**
                 * otherField defaults to null when omitted.
                 */
                data class Options(
                    var isSelect: Int?,
                    var optionsName: String?,
                    var optionsValue: String?,
                    var otherField: String? = null
                )

                /**
                 * Only selectName, selectValue and otherValue are constructor properties, so they
                 * alone take part in equals, hashCode, toString and copy.
                 */
                data class SelectValue(
                    var selectName: String?,
                    var selectValue: String?,
                    var otherValue: String? = null
                ) {
                    /** A cascade entry's name in the picker, and its next column. */
                    var optionsName: String? = null
                    /**
                     * Starts as an empty list, never null; because it is declared in the body,
                     * copy() does not carry it and equality ignores it.
                     */
                    var subOptions: ArrayList<SelectValue> = ArrayList()
                }

                /**
                 * intValue and selectValue are typed Any?, so their runtime type has to be checked
                 * before use.
                 */
                data class Template(
                    var intValue: Any?,
                    var isMandatory: Boolean?,
                    var itemField: String?,
                    var itemName: String?,
                    var itemType: Int?,
                    var optionsList: ArrayList<Options>?,
                    var selectValue: Any?,
                    var subOptions: ArrayList<SubOption>?,
                    var relateItem: ArrayList<TypeValue>?
                ) {
                    /**
                     * Unlike TypeValue.Options, this Options has no otherField.
                     */
                    data class Options(
                        var isSelect: Int?,
                        var optionsName: String?,
                        var optionsValue: String?
                    )

                    /**
                     * Pairs a parent option's name and value with an OptionsItem.
                     */
                    data class SubOption(
                        var fatherName: String?,
                        var fatherValue: String?,
                        var optionsItem: OptionsItem?
                    ) {
                        /**
                         * Its selectValue uses the same SelectValue class as TypeValue.
                         */
                        data class OptionsItem(
                            var isMandatory: Boolean?,
                            var itemField: String?,
                            var itemName: String?,
                            var itemType: Int?,
                            var optionsList: ArrayList<Options>?,
                            var selectValue: SelectValue?
                        ) {
                            /**
                             * A separate Options class with the same three fields as
                             * Template.Options.
                             */
                            data class Options(
                                var isSelect: Int?,
                                var optionsName: String?,
                                var optionsValue: String?
                            )
                        }
                    }
                }

            }
        }
    }
}
