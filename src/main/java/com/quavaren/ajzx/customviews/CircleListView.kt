/*
 * Draws one round item per Physical entry, spaced evenly on a circle and optionally joined to the
 * centre by spokes, and reports which item was tapped. setDatas copies the list and invalidates.
 * onDraw gets positions from getPoint, draws each item's bitmap, name and optional check mark, and
 * rebuilds touchRects as it goes. onTouchEvent tests ACTION_UP against those rectangles, so taps
 * are matched against whatever was drawn last. All positions are relative to the view centre,
 * where onDraw moves the canvas origin.
 */
package com.quavaren.ajzx.customviews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.quavaren.ajzx.R
import com.quavaren.ajzx.Util.Utils
import com.quavaren.ajzx.javabean.BodyBean
import com.quavaren.ajzx.javabean.PointBean
import com.quavaren.ajzx.logIt
import kotlin.math.cos
import kotlin.math.sin

class CircleListView @JvmOverloads constructor(
    c: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : View(c, attributeSet, def) {
    /**
     * Receives the index of the tapped item in the data list.
     */
    var onItemClickListener: OnItemClickListener? = null
    /**
     * Index i here matches points[i] and touchRects[i] during a draw.
     */
    private val datas = ArrayList<BodyBean.Data.Physical>()
    private val points = ArrayList<PointBean>()
    private var mPaint: Paint? = null
    /**
     * Radius of the ring that item centres sit on; item circles reach smallRadius beyond it.
     */
    private var mRadius = 100F
    private var smallRadius = 20f
    /**
     * Hit boxes in centre-relative coordinates, one per item, rebuilt on every draw.
     */
    private val touchRects = ArrayList<RectF>()
    private var isStrokeEnable = true
    private var isCicleEnable = true
    private var isStatusEnable = true//是否可见小勾
    /**
     * Angle in degrees between neighbouring items; recomputed in getPoint.
     */
    private var mDevide = 10F
    init {
        // Attributes are read by raw index, so the styleable order must be 0 circle, 1 check mark,
        // 2 spokes, 3 ring radius, 4 item radius.
        c.obtainStyledAttributes(attributeSet, R.styleable.CircleListView)?.run {
            mRadius = getDimension(3, 100F)
            smallRadius = getDimension(4, 20F)
            isStrokeEnable = getBoolean(2, true)
            isCicleEnable = getBoolean(0, true)
            isStatusEnable = getBoolean(1, true)
        }
        mPaint = Paint().apply {
            isAntiAlias = true
            color = resources.getColor(R.color.whiteFe)
            textSize = Utils.dp2px(context, 15F).toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's constraints and always takes a square of side
        // 2*(mRadius+smallRadius); for example, 100 and 20 give 240 px, enough to fit the
        // outermost item circle.
        var width = (mRadius + smallRadius) * 2
        setMeasuredDimension(width.toInt(), width.toInt())
    }

    override fun onDraw(canvas: Canvas?) {
        // Moves the origin to the view centre so coordinates from getPoint can be drawn directly.
        canvas?.translate((mRadius + smallRadius), mRadius + smallRadius)
        mPaint?.run {
            color = resources.getColor(R.color.whiteFe)
            style = Paint.Style.STROKE
            strokeWidth = 3F
            if (isCicleEnable) {
                canvas?.drawCircle(0F, 0F, mRadius, this)
            }
        }
        // Check-mark bitmap, drawn only over items whose isTest is 1.
        val gouBitmap = BitmapFactory.decodeResource(resources, R.mipmap.gou)
        // 获取圆上的点
        val point = getPoint()
        // Cleared before refilling so that indices stay aligned with datas and points for this
        // draw.
        touchRects.clear()
        // 进行绘制
        for (i in 0 until point.size) {
            val bean = point[i]
            if (isStrokeEnable) {
                mPaint?.strokeWidth = 3F
                mPaint?.color = resources.getColor(R.color.whiteFe)
                canvas?.drawLine(0F, 0F, bean.x, bean.y, mPaint)
            }
            var pointBitmap: Bitmap? = null
            // isTest 0 selects the first bitmap and grey text; any other value selects the second
            // bitmap and green text.
            if (datas[i].isTest ==  0) {
                // 处于非检测状态
                pointBitmap = BitmapFactory.decodeResource(resources, R.mipmap.body_yuan1)
            } else {
                pointBitmap = BitmapFactory.decodeResource(resources, R.mipmap.body_yuan2)
            }
            // Scaled to the item diameter so the bitmap fills its square touchRect exactly.
            pointBitmap = setImgSize(pointBitmap, (smallRadius * 2).toInt(), (smallRadius * 2).toInt())
            // 这里设置点击区域
            val touchRect = RectF(
                bean.x - smallRadius,
                bean.y - smallRadius,
                bean.x + smallRadius,
                bean.y + smallRadius
            )

            touchRects.add(touchRect)

            if (pointBitmap != null)
                canvas?.drawBitmap(pointBitmap, touchRect.left, touchRect.top, mPaint)
            // 绘制文字
            mPaint?.let {
                if (datas[i].isTest ==  0){
                    it.color = resources.getColor(R.color.dark_white)
                }else{
                    it.color = resources.getColor(R.color.textgreen)
                }
                it.strokeWidth = 1F
                it.style = Paint.Style.FILL
                it.textAlign = Paint.Align.CENTER
                val fontMetrics = it.fontMetrics
                val topF = fontMetrics.top
                val bottomF = fontMetrics.bottom
                // Centres the text vertically as centreY - (top+bottom)/2; for example, top -14
                // and bottom 4 put the baseline at centreY + 5.
                val textBaseLineY = touchRect.centerY() - topF / 2 - bottomF / 2
                canvas?.drawText(datas[i].PHYSICAL_NAME, touchRect.centerX(), textBaseLineY, mPaint)
            }
            // Only isTest exactly 1 gets the check mark, which sits in the item's bottom-right
            // corner.
            if (datas[i].isTest ==  1 && isStatusEnable) {
                canvas?.drawBitmap(gouBitmap, touchRect.right - gouBitmap.width, touchRect.bottom - gouBitmap.height, mPaint)
            }

        }
        super.onDraw(canvas)
    }

    // 进行放大
    fun setImgSize(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        //获得图片的宽，高
        val width = bm.width
        val height = bm.height
        //计算缩放比例
        var scaleWidth = (newWidth.toFloat()) / width
        // The x and y scales are independent, so aspect ratio is not kept; for example, 60x30 to
        // 40x40 gives 0.667 and 1.333.
        var scaleHeight = (newHeight.toFloat()) / height
        //取得想要缩放的matrix参数
        var matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        //得到新的图片
        var newBm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
        return newBm
    }

    // 触摸事件
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Converts centre-relative rectangles back to view coordinates, undoing the translate in
        // onDraw; for example, with 100 and 20 the offset is 120, so left -20 becomes 100.
        val op = mRadius + smallRadius
        // Only the finger lift is tested, and the loop stops at the first matching rectangle.
        if (event?.action == MotionEvent.ACTION_UP) {
            logIt("有反应x=" + event?.x + "---y=" + event?.y)
            for (i in 0 until touchRects.size) {
                val rect = touchRects[i]
                logIt("对应的区域位置遍历   left=${rect.left+op} right=${rect.right+op} top=${rect.top+op} bottom=${rect.bottom+op}")
                if (event.x >= rect.left+op && event.x <= rect.right+op && event.y >= rect.top+op && event.y <= rect.bottom+op) {
                    logIt("点击了$i")
                    onItemClickListener?.click(i)
                    break
                }
            }
        }
        // Returns true for every event so ACTION_DOWN is consumed and the later ACTION_UP is
        // delivered here.
        return true
    }

    // 获取圆上的点的坐标
    private fun getPoint(): ArrayList<PointBean> {
        points.clear()
        // Spreads items over 360 degrees, so 4 items give 90; with an empty list the loop adds no
        // points.
        mDevide = 360 / datas.size.toFloat()
        for (i in 0 until datas.size) {
            // Index 0 is placed straight above the centre, because canvas y grows downward.
            if (i == 0) {
                points.add(PointBean(0f, -mRadius))
            } else {
                // 计算最终的坐标
                var x = mRadius * sin(mDevide * i * 2 * Math.PI / 360).toFloat()
                var y = mRadius * -1 * cos(mDevide * i * 2 * Math.PI / 360).toFloat()
                points.add(PointBean(x, y))
            }

        }
        return points
    }

    /**
     * Copies the entries into the view's own list, so adding to or removing from the caller's list
     * does nothing until setDatas is called again.
     */
    fun setDatas(datas: ArrayList<BodyBean.Data.Physical>) {
        this.datas.clear()
        this.datas.addAll(datas)
        invalidate()
    }

    interface OnItemClickListener {
        fun click(p: Int)
    }
    /**
     * Redraws with the held entries, for example after their isTest values change.
     */
    fun refresh(){
        invalidate()
    }
}
