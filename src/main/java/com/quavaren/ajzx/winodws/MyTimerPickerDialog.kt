package com.quavaren.ajzx.winodws

//时间控件
class MyTimerPickerDialog {
}
