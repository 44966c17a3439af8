/*
 * Shows a paged reminder of medicines to take, one page per dose time, built from a stored list of
 * medicines plus any passed to setMeids. Pressing the next button marks the current page as taken,
 * stores the medicines still untaken through SPUtil, and then either moves to the next page or
 * closes on the last page. The list medis is shared by the pager adapter, the click handlers and
 * save, and dismiss empties it. setMeids must therefore refill the list before each showing.
 */
package com.quavaren.ajzx.winodws

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.quavaren.ajzx.AjApplication
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.SPUtil
import com.quavaren.ajzx.adapter.MediDialogViewPagerAdp
import com.quavaren.ajzx.customviews.NoScrollViewPager
import com.quavaren.ajzx.javabean.MediTimeBean

class DialogMedi(c: Context) : Dialog(c, R.style.MyDialog) {
    private lateinit var adp: MediDialogViewPagerAdp
    private val medis = ArrayList<MediTimeBean>()

    /**
     * Kept so that a new pager adapter can be built both in onCreate and in setMeids.
     */
    private val c: Context = c;
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_medi)
        adp = MediDialogViewPagerAdp(c, medis)
        findViewById<NoScrollViewPager>(R.id.viewPager).adapter = adp
        //添加右侧按点击事件
        findViewById<TextView>(R.id.btNext).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    // The page index is used directly as the index into medis, so the pages and
                    // the list must stay in the same order. Any exception here, such as an empty
                    // list, is caught below and the click does nothing.
                    medis[findViewById<NoScrollViewPager>(R.id.viewPager).currentItem].isEat = 1
                    save()
                    // With 3 medicines, pressing on page 2 (the last index) closes the dialog,
                    // while pressing on page 0 or 1 moves one page forward.
                    if (findViewById<NoScrollViewPager>(R.id.viewPager) != null && findViewById<NoScrollViewPager>(
                            R.id.viewPager
                        ).currentItem == medis.size - 1
                    ) {
                        dismiss()
                    } else {
                        findViewById<NoScrollViewPager>(R.id.viewPager).setCurrentItem(
                            findViewById<NoScrollViewPager>(
                                R.id.viewPager
                            ).currentItem + 1
                        )
                    }
                } catch (e: Exception) {

                }
            }
        })
        findViewById<NoScrollViewPager>(R.id.viewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                findViewById<TextView>(R.id.itemTime).setText(medis[p0].time)
                findViewById<TextView>(R.id.btNext).setText("已服药(" + p0 + "/" + medis.size + ")")

            }
        })


        // Calls the application's fiveMore and then closes, without marking anything as taken or
        // saving.
        findViewById<TextView>(R.id.btFiveMore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AjApplication.mApp.fiveMore();
                dismiss()
            }
        })
    }

    // Persists only the medicines not yet taken
    private fun save() {
        var arr = ArrayList<MediTimeBean>()
        for (e in medis) {
            if (e.isEat != 1) {
                arr.add(e)
            }
        }
        SPUtil.saveMedi(arr)
    }

    /**
     * Clears the shared list on every close, so the adapter's data is empty until setMeids runs
     * again.
     */
    override fun dismiss() {
        medis.clear()
        super.dismiss()
    }


    fun setMeids(meds: ArrayList<MediTimeBean>?) {
        medis.clear()
        var medsName = SPUtil.getMediName();
        // The stored list is reversed in place and each entry is inserted at the front, which
        // restores its order. For example, A,B,C becomes C,B,A, and inserting gives A,B,C, placed
        // before the new meds.
        if (medsName != null) {
            medsName!!.reverse()
            for (s in medsName) {
                medis.add(0, s as MediTimeBean)
            }
        }
        if (meds != null) {
            medis.addAll(meds)
        }
        // Saves the merged list at once, so newly passed medicines are stored even if none is
        // marked.
        save()
        findViewById<TextView>(R.id.btNext).setText("已服药(" + 0 + "/" + medis.size + ")")
        // Reads index 0, so the merged list must hold at least one entry.
        findViewById<TextView>(R.id.itemTime).setText(medis[0].time)
        adp = MediDialogViewPagerAdp(c, medis)
        findViewById<NoScrollViewPager>(R.id.viewPager).adapter = adp
    }
}
