package com.quavaren.ajzx.customviews

import android.content.Context
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.quavaren.ajzx.javabean.AddSurgeryInfoBean.Data.ViewDate.TypeValue.SelectValue

/**
 * 两级联动选择框：左列为一级选项，右列为左列所选项的 subOptions；确定后回调两列的位置
 * @param level2 the item's second-level list; the right column is always taken from the subOptions of the left choice
 */
class CascadePicker(
    private val c: Context,
    private val level1: List<SelectValue>,
    level2: List<SelectValue>?,
    private val title: String,
    private val onPicked: (Int, Int) -> Unit
) {

    fun show() {
        val picker1 = NumberPicker(c)
        val picker2 = NumberPicker(c)
        picker1.minValue = 0
        picker1.maxValue = level1.size - 1
        picker1.displayedValues = level1.map { it.optionsName ?: "" }.toTypedArray()
        picker1.setOnValueChangedListener { _, _, newVal -> setSecond(picker2, newVal) }
        setSecond(picker2, 0)
        val layout = LinearLayout(c)
        layout.gravity = Gravity.CENTER
        layout.addView(picker1, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        layout.addView(picker2, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        AlertDialog.Builder(c)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ ->
                    // A first-level entry without second-level entries cannot be picked.
                    if (level1[picker1.value].subOptions.isNotEmpty()) onPicked(picker1.value, picker2.value)
                }
                .show()
    }

    private fun setSecond(picker: NumberPicker, position: Int) {
        val names = level1[position].subOptions.map { it.optionsName ?: "" }
        // The old names must go before the range shrinks below their count.
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = Math.max(names.size - 1, 0)
        picker.displayedValues = if (names.isEmpty()) arrayOf("") else names.toTypedArray()
        picker.value = 0
    }
}
