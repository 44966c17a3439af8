/*
 * Configures a bar chart screen and holds several RxJava stream experiments. onCreate sets up the
 * chart's axes and binds one data set, built from barEntrys1, to the chart. The bad button and
 * setData both refresh the chart by replacing the entries of the data set at index 0.
 * mergeRequest, intervRange, test2 and test build network or timer streams whose shown handlers
 * log what arrives. Disposables passed to addDisable collect in one CompositeDisposable, which is
 * created on first use and disposed in onDestroy.
 */
package com.quavaren.ajzx.atys

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Toast
import com.quavaren.ajzx.logIt
import com.quavaren.ajzx.Util.TimeUtil
import com.quavaren.ajzx.customviews.DayAxisValueFormatter
import com.quavaren.ajzx.http.MyAction
import com.quavaren.ajzx.http.TestJsonConvert
import com.quavaren.ajzx.javabean.TestBean1
import com.quavaren.ajzx.javabean.TestBean2
import com.quavaren.ajzx.javabean.TestBean3
import com.quavaren.ajzx.rxjava.SimplerObserver2
import com.quavaren.ajzx.winodws.LoadingDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.lzy.okrx2.adapter.ObservableResponse
import com.tencent.mm.opensdk.openapi.IWXAPI
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.test_aty.*
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * onCreate registers this activity as the chart's selection listener, so taps on a bar reach
 * onValueSelected.
 */
class TestAty : Activity(), OnChartValueSelectedListener {

    private var api: IWXAPI? = null
    private var barData: BarData? = null
    /**
     * Stays null until the first addDisable call creates it, which is why onDestroy uses a safe
     * call.
     */
    private var compositeDisable:CompositeDisposable? = null
    /**
     * Shows the same toast for every selected bar, whichever entry or highlight was picked.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Toast("1")
    }

    override fun onNothingSelected() {
    }
    lateinit var loadingDialog:LoadingDialog

    /**
     * The first data set is built from this list while it is still empty, so the chart starts with
     * no bars until entries are supplied.
     */
    val barEntrys1=ArrayList<BarEntry>()
    val barEntrys2 = ArrayList<BarEntry>()
    /**
     * Countdown length in seconds shared by intervRange and test2. Both emit sec minus the tick
     * index, so with 60 the values run from 60 down to 1.
     */
    private var sec = 60L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.test_aty)

        chart.setOnChartValueSelectedListener(this)
        chart.setPinchZoom(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)
        chart.description.isEnabled = false

        //显示的最大条目数,如果barEntrys小于它,则在任意barEntrys之下都会出现
        chart.setMaxVisibleValueCount(20)
        chart.setHorizontalScrollBarEnabled(true)
        chart. setPinchZoom(false)

        //是否绘制背景的灰色区域
        chart.setDrawGridBackground(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.labelRotationAngle = 45f


        //设置X轴标签的最小间隔
        xAxis.granularity = 1f
        //设置X轴标签的个数
        xAxis.labelCount = 8
        val xAxisFormatter = DayAxisValueFormatter(false)
        xAxisFormatter.startTimeStamp = System.currentTimeMillis()
        xAxis.valueFormatter = xAxisFormatter

        //设置左Y轴
        val leftAxis = chart.axisLeft
        //设置Y轴标签的位置
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        //设置Y轴上方的空间(距离最大值)
        leftAxis.spaceTop = 15f

        //设置y轴最小值
        leftAxis.axisMinimum = 0f
        // Both limits are fixed, so the left axis keeps the range 0 to 50 whatever the data holds.
        leftAxis.axisMaximum = 50f
        //设置右Y轴
        val rightAxis = chart.axisRight
        //设置Y轴上方的空间(距离最大值)
        rightAxis.setDrawGridLines(false)
        // Five labels, not forced to fall exactly on the axis minimum and maximum.
        rightAxis.setLabelCount(5, false)
        rightAxis.spaceTop = 15f

        //设置y轴最小值
        rightAxis.axisMinimum = 0f

        //设置右Y轴最大值
        rightAxis.axisMaximum = 15f

        val fillBarDataSet = BarDataSet(barEntrys1, "图")
        fillBarDataSet.setDrawValues(true)
        // Each bar's value label goes through TimeUtil.time2Str with its y value truncated to a
        // Long, so 12.9 is passed as 12.
        fillBarDataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return TimeUtil.time2Str(value.toLong())
            }
        }
        fillBarDataSet.color = resources.getColor(R.color.colorPrimary)
        val fillBarDataSet2 = BarDataSet(barEntrys2, "反正他都不难受")
        fillBarDataSet2.color = resources.getColor(R.color.orange)

        // Only the first data set is bound. This instance is index 0, whose entries the button
        // handler and setData later replace.
        barData = BarData(fillBarDataSet)
        chart.data = barData //设置数据
        // notifyDataChanged recomputes the data's bounds before notifyDataSetChanged re-lays out
        // the chart. Calling them in the other order would lay out the chart against stale bounds.
        bad.setOnClickListener {
            val arrayList = arrayListOf<BarEntry>()
            for (i in 0..10){
                // Each tap builds 11 entries for i from 0 to 10 with y equal to 1.1 times i, so y
                // runs from 0 up to 11.0.
                arrayList.add(BarEntry(Random(10).nextFloat(),i+0.1f*i))
            }
            (((chart.data as BarData).getDataSetByIndex(0) as BarDataSet)).values = arrayList
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()
        }

        // A horizontal scale of 10/7 (about 1.43) with vertical scale 1 shows roughly 70% of the x
        // range at once; the rest is reached by dragging.
        chart.zoom(10f/7f,1f,1f,1f)
    }
    /**
     * Once onCreate has bound a data set, the first branch runs and only swaps the entries,
     * keeping that set's color and formatter. The else branch builds a new set with material
     * colors, 10f value text and 0.9 bar width only when the chart has no data sets.
     */
    fun setData(yVals1:ArrayList<BarEntry> ){
        if (chart.data != null && (chart.data as BarData).dataSetCount > 0) {

            ((chart.data as BarData).getDataSetByIndex(0) as BarDataSet).values = yVals1

            //刷新
            (chart.data as BarData).notifyDataChanged()
            chart.notifyDataSetChanged()

        } else {//第一次显示
            //创建BarDataSet对象
            val barDataSet = BarDataSet(yVals1, "2017年工资涨幅")

            barDataSet.setColors(ColorTemplate.MATERIAL_COLORS.asList())

            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(barDataSet)

            //创建BarData对象
            val barData = BarData(dataSets)

            barData.setValueTextSize(10f)
            //柱子宽度
            barData.barWidth = 0.9f
            chart.data = barData  //设置数据
        }

    }

    private  fun mergeRequest(){
        val observerable1 = OkGo.get<TestBean1>("https://api.apiopen.top/test").converter(object : TestJsonConvert<TestBean1>(){
        }).adapt(ObservableResponse<TestBean1>())

        val observerable2 =  OkGo.get<TestBean2>("https://api.apiopen.top/getJoke").converter(object :TestJsonConvert<TestBean2>(){}).adapt(ObservableResponse<TestBean2>())

        // concat subscribes to observerable1 only after observerable2 completes, so the second
        // response is logged before the first. An error in either stream ends the sequence, and
        // onError logs nothing.
        val concat = Observable.concat(observerable2,observerable1)
        concat.subscribe(object : Observer<Any> {
              override fun onNext(t: Any) {
                  // concat mixes both response types under Observer<Any>, so the body's runtime
                  // type decides which marker is logged.
                  val isRes = t is Response<*>
                  logIt("next${isRes}")
                  if (isRes){
                      val body = (t as Response<*>).body()
                      if (body is TestBean1){
                          logIt("1")
                      }
                      if (body is TestBean2){
                          logIt("2")
                      }
                  }
            }
            override fun onComplete() {
                logIt("完成")
            }
            override fun onError(e: Throwable) {
            }
            override fun onSubscribe(d: Disposable) {
                }
        })

        // zip waits for one response from each source and pairs them in order. It wraps both
        // bodies in one TestBean3 with code 200 inside a response marked as not from cache. If
        // either request fails, the combiner never runs and the error goes downstream.
        Observable.zip(observerable1,observerable2, BiFunction<Response<TestBean1>,Response<TestBean2>,Response<TestBean3>>{ t1, t2 ->
            val testBean13 = Response<TestBean3>()
            testBean13.isFromCache = false
            okhttp3.Response.Builder().code(200)
            val combined = TestBean3()
            combined.code = 200
            combined.message = "练习组合"
            combined.testBean1 = t1.body()
            combined.testBean2 = t2.body()
            testBean13.setBody(combined)
            testBean13
        }).subscribe(object :MyAction<Response<TestBean3>>(this){
            override fun httpSuccess(t: Response<TestBean3>) {
                super.httpSuccess(t)
                val testBean3 = t.body()
                logIt("看一下结果${testBean3.message}")
            }
        })

    }

    private fun intervRange(){

      // The first value arrives after a one-second delay, then one per second, sec values in all.
      // The values are mapped to the remaining count and delivered on the main thread.
      Observable.intervalRange(0,sec,1,1,TimeUnit.SECONDS).map {
            sec - it
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SimplerObserver2<Long>(this,true){
            override fun onNext(t: Long) {
                logIt(""+t)
            }

        })
    }

    private fun test2(){
         // Builds the same countdown as intervRange with interval plus take(sec) instead of
         // intervalRange.
         Observable.interval(1,TimeUnit.SECONDS).take(sec)
                  .map { sec - it }
                .subscribeOn(Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread())
                  .subscribe(object :SimplerObserver2<Long>(this,true){
                      override fun onNext(t: Long) {
                          logIt(""+t)
                      }

                      override fun onComplete() {
                          super.onComplete()
                      }

                  })

    }
    private val strs = arrayOf(1,2,3,4,5,6,7,8,9)
    private val num = arrayOf(11,21,31,41,51,61,71,81,91)
    @SuppressLint("CheckResult")
    private fun test(){
        // flatMap ignores each upstream item and substitutes the stream from num. The results are
        // turned into strings and logged on the main thread.
        Observable.fromArray((strs))
                .flatMap {
                    Observable.fromArray(num)
                }.map { it.toString() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String>{
                    logIt("看一下结果$it")
                })
    }
    /**
     * Every disposable handed in joins the same composite, so onDestroy cancels them all at once.
     * A disposable added after onDestroy is disposed immediately by RxJava, because the composite
     * is already disposed.
     */
    fun addDisable(disable: Disposable){
        if (compositeDisable == null){
            compositeDisable = CompositeDisposable()
        }
        compositeDisable?.add(disable)
    }
    override fun onDestroy() {
        super.onDestroy()
        compositeDisable?.dispose()
    }


    private fun countDown(){
    }
}
