/*
 * Draws a growth chart: month age on x from 0 to maxMonth, the chosen metric on y, three standard
 * percentile curves, and the records as points joined in month order. setData picks metric, gender
 * and records; setMonthMap gives each record id its month age and fixes the x range; both trigger
 * a redraw. Drawing and touch share toScreen and positionOf, so a tap is matched against exactly
 * where the points were drawn, and records with no month age are neither drawn nor tappable.
 */
package com.evrirex.wwbs.growth.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.evrirex.wwbs.growth.model.Gender
import com.evrirex.wwbs.growth.model.GrowthRecord
import com.evrirex.wwbs.growth.model.GrowthStandard
import kotlin.math.hypot

/**
 * 成长曲线：按性别与指标画出 GrowthStandard 的 P3、P50、P97 百分位曲线，并把每条记录按其月龄画成点。
 * 点击某个点附近时回调该记录。
 */
class GrowthChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    enum class Metric { HEIGHT, WEIGHT }

    private var metric = Metric.HEIGHT
    private var gender = Gender.BOY
    private var records: List<GrowthRecord> = emptyList()
    private var monthMap: Map<String, Int> = emptyMap()

    /**
     * The month range shown: at least two years, and six months past the latest record. Worked out
     * once in setMonthMap, not for every point drawn.
     */
    private var maxMonth = 24
    private var onPointClick: ((GrowthRecord) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val padding = 32 * density
    private val touchRadius = 24 * density

    private val curvePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val recordLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.parseColor("#FF7A45")
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF7A45") }
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = density
        textSize = 10 * density
    }

    fun setData(metric: Metric, gender: Gender, records: List<GrowthRecord>) {
        this.metric = metric
        this.gender = gender
        this.records = records
        invalidate()
    }

    fun setMonthMap(map: Map<String, Int>) {
        monthMap = map
        // The latest month plus six, held between 24 and 216: a latest month of 30 gives 36, an
        // empty map gives 24, and 250 gives 216.
        maxMonth = ((map.values.maxOrNull() ?: 0) + 6).coerceIn(24, 216)
        invalidate()
    }

    fun setOnPointClick(listener: (GrowthRecord) -> Unit) {
        onPointClick = listener
    }

    private fun valueOf(record: GrowthRecord): Float =
        if (metric == Metric.HEIGHT) record.height else record.weight

    private fun standardAt(month: Int): GrowthStandard.StdPoint =
        if (metric == Metric.HEIGHT) GrowthStandard.getHeightPercentiles(gender, month)
        else GrowthStandard.getWeightPercentiles(gender, month)

    /** The value range shown: the P3..P97 band over the months shown, widened to every record. */
    private fun valueRange(): Pair<Float, Float> {
        // The floor is P3 at birth and the ceiling P97 at maxMonth; any record outside that band
        // then stretches it.
        var low = standardAt(0).p3
        var high = standardAt(maxMonth).p97
        records.forEach { low = minOf(low, valueOf(it)); high = maxOf(high, valueOf(it)) }
        return Pair(low, high)
    }

    private fun toScreen(month: Float, value: Float, range: Pair<Float, Float>): PointF {
        val w = width - 2 * padding
        val h = height - 2 * padding
        // At density 1, a width of 1000 px with 32 px padding leaves 936, so month 12 of 24 lands
        // at 32 + 468 = 500.
        val x = padding + w * month / maxMonth
        // A zero span would divide by zero, so it becomes 1 and every value sits at one height.
        val span = (range.second - range.first).takeIf { it > 0f } ?: 1f
        // Y is flipped because screen y grows downward: the low value lands at height minus
        // padding and the high value at padding.
        val y = padding + h * (1f - (value - range.first) / span)
        return PointF(x, y)
    }

    /** Where a record is drawn, or null when its month age is unknown. */
    fun positionOf(record: GrowthRecord, range: Pair<Float, Float> = valueRange()): PointF? {
        val month = monthMap[record.id] ?: return null
        return toScreen(month.toFloat(), valueOf(record), range)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val range = valueRange()
        val bottom = height - padding
        canvas.drawLine(padding, bottom, width - padding, bottom, axisPaint)
        canvas.drawLine(padding, padding, padding, bottom, axisPaint)
        val unit = if (metric == Metric.HEIGHT) "cm" else "kg"
        // Labels the top of the y axis with the range's high value and the right end of the x axis
        // with maxMonth.
        canvas.drawText(String.format("%.0f%s", range.second, unit), 2f, padding, axisPaint)
        canvas.drawText("${maxMonth}月", width - padding, height - padding / 3, axisPaint)

        val curves = listOf<Pair<Int, (GrowthStandard.StdPoint) -> Float>>(
            Color.parseColor("#F5A623") to { it.p3 },
            Color.parseColor("#4CAF50") to { it.p50 },
            Color.parseColor("#F5A623") to { it.p97 },
        )
        curves.forEach { (color, pick) ->
            val path = Path()
            // Each curve is sampled once per whole month and joined by straight lines, starting
            // with moveTo at birth.
            for (m in 0..maxMonth) {
                val p = toScreen(m.toFloat(), pick(standardAt(m)), range)
                if (m == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y)
            }
            curvePaint.color = color
            canvas.drawPath(path, curvePaint)
        }

        // Sorting by x joins the points in month order, whatever order the records came in.
        val points = records.mapNotNull { positionOf(it, range) }.sortedBy { it.x }
        points.zipWithNext().forEach { (a, b) -> canvas.drawLine(a.x, a.y, b.x, b.y, recordLinePaint) }
        points.forEach { canvas.drawCircle(it.x, it.y, 4 * density, pointPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Accepting ACTION_DOWN is what makes the view receive the matching ACTION_UP, where the
        // tap is handled.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(event)
        val range = valueRange()
        // The nearest drawn point within touchRadius wins; a tap farther from every point does
        // nothing but is still consumed.
        val hit = records
            .mapNotNull { r -> positionOf(r, range)?.let { r to hypot(it.x - event.x, it.y - event.y) } }
            .filter { it.second <= touchRadius }
            .minByOrNull { it.second }
        hit?.let { onPointClick?.invoke(it.first) }
        return true
    }
}
