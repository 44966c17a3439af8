package com.quavaren.ajzx.care

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.AppTest
import com.quavaren.ajzx.R
import com.quavaren.ajzx.atys.HomeAty
import com.quavaren.ajzx.fragment.HealthFragment2
import com.quavaren.ajzx.fragment.HealthServiceFragment
import org.robolectric.annotation.Config

/** What the care tests share: the signed-in Home, the 健康服务 hub, and lists scrolled as the user does (on a phone-sized screen). */
@Config(qualifiers = "w360dp-h720dp")
abstract class CareTest : AppTest() {
    lateinit var home: HomeAty

    fun signIn(hosId: String = "1") {
        if (!::home.isInitialized) home = signedIn(hosId = hosId)
    }

    /** Home → [健康] → 健康服务, once its tiles have loaded. */
    fun hub(): Fragment {
        signIn()
        home.findViewById<View>(R.id.btHealth).performClick()
        val health = home.supportFragmentManager.fragments.first { it is HealthFragment2 }
        clickText(health.view!!, "健康服务")
        idle(100)
        val hub = health.childFragmentManager.fragments.first { it is HealthServiceFragment }
        waitFor("tiles") { texts(hub.view!!.findViewById(R.id.serviceList)).isNotEmpty() }
        return hub
    }

    /** Every text of a list's rows, scrolling through it. */
    fun rows(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap { i ->
        list.scrollToPosition(i)
        idle(50)
        texts(list)
    }.distinct()

    /** Clicks the row of a list that shows that text (once loaded), scrolling the list to it. */
    fun row(list: RecyclerView, text: String) {
        var label: View? = null
        waitFor(text) {
            label = (0 until list.adapter!!.itemCount).asSequence().mapNotNull { i ->
                list.scrollToPosition(i)
                idle(50)
                find(list) { it is TextView && it.text.toString() == text }
            }.firstOrNull()
            label != null
        }
        generateSequence(label) { it.parent as? View }.first { it.parent === list }.performClick()
        idle()
    }
}
