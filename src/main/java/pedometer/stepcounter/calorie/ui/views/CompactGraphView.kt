/*
 * Draws a bar chart of per-interval step data with horizontal gridlines, value labels on the left
 * and time labels along the bottom. Callers pass a map keyed by interval start times through
 * setDrawingData, which fixes the time grid, raises the vertical scale and recomputes bar widths.
 * onSizeChanged derives the text size, and from it the graph area left after the label margins,
 * which in turn sizes the bars. onDraw then paints gridlines, time labels and bars from this
 * shared state, and every label goes through one helper that keeps text inside the view.
 */
package pedometer.stepcounter.calorie.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.round
import kotlin.math.roundToInt

import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.utils.StepsConverterUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

class CompactGraphView : View {

    private val mDefaultMaxValue = 150

    /**
     * Keys are interval start times in milliseconds; a bar is drawn only where a key exactly
     * equals a point on the from/to/delta grid.
     */
    private var mValues: HashMap<Long, StepsPerHourModel>? = null

    private var mLeftPadding = 0f

    private var mRightPadding = 0f

    private var mTopPadding = 0f

    private var mBottomPadding = 0f

    /**
     * Number of intervals across the graph width, as a float so (to - from) / delta need not
     * divide evenly.
     */
    private var mValuesCount = 24f // Default

    private var mMaxValue = mDefaultMaxValue

    /**
     * Spacing between horizontal gridlines in value units; onDraw draws one line per multiple of
     * it up to mMaxValue.
     */
    private var mDeltaDrawingValue = 50

    private var mDeltaDrawingDefaultValue = 50

    /**
     * Number of equal time slices the bottom axis is split into when labels are not drawn per bar.
     */
    private val mDeltaDrawingValueCount = 4

    private var mFromMillis = 0L

    private var mToMillis = 0L

    private var mDeltaMillis = 0L

    private var mIsAllBarsTitled = false // For purpose showing always all labels of bars

    private val mTimeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Reused for every label position in onDraw rather than allocating a new point per label.
     */
    private val mTemplatePointF = PointF()

    protected var mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    protected var mValueBarPaint = Paint().apply {
        style = Paint.Style.FILL
    }

    protected var mGradationPaint = Paint()

    enum class DrawingDataType {STEPS, CALORIES, TIME}

    private var mDrawingDataType = DrawingDataType.STEPS

    private val mGraphAreaRectF = RectF()

    /**
     * Holds the width of "_" and the text height; both serve as units for the margins and label
     * offsets.
     */
    private var mTextAreaRectF = RectF()

    private var mValueBarWidth = 0f

    private var mValueBarPaddingWidth = 0f

    private var mIsCustomValueBarWidth = false

    private var mLeftTextGraphPadding = 0f

    private var mIsCustomLeftTextGraphPadding = false

    private var mBottomTextGraphPadding = 0f

    private var mIsCustomBottomTextGraphPadding = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        attrs?.let {
            initStyle(attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context, attrs, defStyle) {
       attrs?.let {
           initStyle(attrs)
       }
    }

    /**
     * Only ever raises the scale. From the default 150, a new maximum of 900 sets mMaxValue to 900
     * and the gridline step to 300, giving lines at 300, 600 and 900; a later call with 400
     * changes nothing.
     */
    private fun setMaxValue(maxValue: Int) {
        if (mMaxValue < maxValue) {
            mMaxValue = maxValue
            mDeltaDrawingValue = maxValue / 3 // default
        }
    }

    /**
     * Day graphs label every bar with its day of month; other graphs get a few spread-out HH:mm
     * labels instead.
     */
    fun setDrawingData(values: HashMap<Long, StepsPerHourModel>?, from: Long, to: Long,
        delta: Long, isDayGraph: Boolean) {
        mIsAllBarsTitled = isDayGraph
        // if graph is for the day => show only day of month, else hours and minutes
        mTimeFormat.applyPattern(if (isDayGraph) "d" else "HH:mm")
        setDrawingData(values, from, to, delta)
    }

    /**
     * For from = 0, to = 24 h and delta = 1 h, mValuesCount is 24. The scan starts from the
     * current mMaxValue, so the scale can grow across calls but never drops back.
     */
    fun setDrawingData(values: HashMap<Long, StepsPerHourModel>?, from: Long, to: Long,
        delta: Long) {
        mValues = values
        mValuesCount = (to - from) / delta.toFloat()
        var newMaxValue = mMaxValue
        values?.let {
            for (value in values) {
                if (value.value.stepsCount > newMaxValue) {
                    newMaxValue = value.value.stepsCount
                }
            }
        }
        setMaxValue(newMaxValue)
        mFromMillis = from
        mToMillis = to
        mDeltaMillis = delta
        calculateBarWidth()
        postInvalidate()
    }

    /**
     * A missing or non-positive graphBarWidth (default -1) leaves the bar width to be computed
     * from the available space.
     */
    protected fun initStyle(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompactGraphView)
        mTextPaint.textSize = typedArray.getDimension(R.styleable.CompactGraphView_textSize, 12f)
        val graphBarWidth =
                typedArray.getDimension(R.styleable.CompactGraphView_graphBarWidth, -1f)
        if (graphBarWidth > 0) {
            mIsCustomValueBarWidth = true
            mValueBarWidth = graphBarWidth
        }
        mGradationPaint.color =
                typedArray.getColor(R.styleable.CompactGraphView_gradationLinesColor, Color.BLACK)
        mTextPaint.color =
                typedArray.getColor(R.styleable.CompactGraphView_textColor, Color.BLACK)
        mValueBarPaint.color =
                typedArray.getColor(R.styleable.CompactGraphView_graphBarColor, Color.CYAN)
        typedArray.recycle()
    }

    /**
     * The left margin is five "_" widths, where the value labels are centred, and the bottom
     * margin is 1.5 text heights for the time labels.
     */
    private fun calculateDrawingArea() {
        var left = mTextAreaRectF.width() * 5f
        if (mIsCustomLeftTextGraphPadding) {
            left += mLeftTextGraphPadding
        }
        val bottom = measuredHeight - mTextAreaRectF.height() * 1.5f
        mGraphAreaRectF.set(left, 0f, measuredWidth.toFloat(), bottom)
        calculateBarWidth()
        postInvalidate()
    }

    /**
     * Automatic case, with width 480 and 24 values: average 20, padding 2, bar width (480 - 48) /
     * 24 = 18. Custom width 10 fits, so the padding becomes (480 - 240) / 25 = 9.6. A custom width
     * wider than the average falls back to the automatic sizing.
     */
    private fun calculateBarWidth() {
        val averageBarWidth = mGraphAreaRectF.width() / mValuesCount
        if (!mIsCustomValueBarWidth || mValueBarWidth > averageBarWidth) {
            mValueBarPaddingWidth = averageBarWidth * .1f// 10%
            mValueBarWidth =
                    (mGraphAreaRectF.width() - mValueBarPaddingWidth * mValuesCount) / mValuesCount
        } else {
            mValueBarPaddingWidth =
                    (mGraphAreaRectF.width() - mValueBarWidth * mValuesCount) / (mValuesCount + 1)
        }
    }

    private fun setTextSize(textSize: Float) {
        mTextPaint.textSize = textSize
        // Measuring "_" gives a per-character width that scales with the text size.
        mTextAreaRectF.set(0f, 0f, mTextPaint.measureText("_"), mTextPaint.textSize)
        calculateDrawingArea()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Text scales with the view height, e.g. 300 px tall gives 20 px text, and the graph area
        // and bars are recomputed from it.
        setTextSize(h / 15f)
    }

    private fun setDataType(type: DrawingDataType) {
        mDrawingDataType = type
        var newMaxValue = mDefaultMaxValue
        mValues?.let { values ->
            for (value in values) {
                when (type) {
                    DrawingDataType.STEPS -> {
                        if (value.value.stepsCount > newMaxValue) {
                            newMaxValue = value.value.stepsCount
                        }
                    }
                    DrawingDataType.CALORIES -> {
                        // Calories come from steps together with the stored height and weight,
                        // rounded so they can be compared against the integer scale.
                        val calories = StepsConverterUtils.getCalories(value.value.stepsCount,
                                SharedPrefs.getFloat("height_key"),
                                SharedPrefs.getFloat("weight_key")).roundToInt()
                        if (calories > newMaxValue) {
                            newMaxValue = calories
                        }
                    }
                    DrawingDataType.TIME -> {
                        if (value.value.dateTime > newMaxValue) {
                            newMaxValue = (value.value.dateTime / 1000L).toInt()
                        }
                    }
                }
            }
        }
        setMaxValue(newMaxValue)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(mGraphAreaRectF.left, mGraphAreaRectF.bottom, mGraphAreaRectF.right,
                mGraphAreaRectF.bottom, mGradationPaint)
        // Each gridline's y is the value's fraction of mMaxValue measured up from the graph
        // bottom; the label is centred in the left margin.
        for (value in mDeltaDrawingValue..mMaxValue step mDeltaDrawingValue) {
            mTemplatePointF.set(mGraphAreaRectF.left / 2,
                    mGraphAreaRectF.bottom - value.toFloat() / mMaxValue * mGraphAreaRectF.height())
            canvas.drawLine(mGraphAreaRectF.left, mTemplatePointF.y, mGraphAreaRectF.right,
                    mTemplatePointF.y, mGradationPaint)
            drawTextWithCheckingPoint(canvas, value.toString(), mTemplatePointF)
        }
        if (!mIsAllBarsTitled) {
            val fromText = mTimeFormat.format(mFromMillis)
            // The first label is shifted right by half its width so it starts at the graph's left
            // edge, vertically centred in the bottom margin.
            mTemplatePointF.set(mGraphAreaRectF.left + mTextPaint.measureText(fromText) / 2,
                    mGraphAreaRectF.bottom + (measuredHeight - mGraphAreaRectF.bottom) / 2)
            drawTextWithCheckingPoint(canvas, fromText, mTemplatePointF)
            // _______ Even hours calculation _______
            val timeStep =
                    round((mToMillis - mFromMillis) / mDeltaDrawingValueCount / TimeUtils.HOUR_IN_MILLIS.toFloat()).toLong() * TimeUtils.HOUR_IN_MILLIS
            // With mDeltaDrawingValueCount fixed at 4 this is 2 < 2, which is false, so the
            // intermediate branch runs.
            if (mDeltaDrawingValueCount - 2 < 2) {
                // ONLY 2 LABELS FOR TIME
                val toText = mTimeFormat.format(mToMillis)
                mTemplatePointF.x = mGraphAreaRectF.right
                drawTextWithCheckingPoint(canvas, toText, mTemplatePointF)
            } else {
                // With a slice count of 4 this gives one pair of labels. The time step rounds a
                // quarter of the span to whole hours, so a 24 h span gives labels at from + 6 h
                // and to - 6 h, and a 10 h span gives 3 h.
                val intermediateLabelCount = (mDeltaDrawingValueCount - 2) / 2
                // Pixels per millisecond times the time step, so each label sits where its time
                // falls on the axis.
                val graphViewAvgStep =
                        mGraphAreaRectF.width() / (mToMillis - mFromMillis) * timeStep

                // _______ Draw evenly placed time labels closer to the center _______
                for (hour in 1..intermediateLabelCount) {
                    var label = mTimeFormat.format(mFromMillis + hour * timeStep)
                    mTemplatePointF.x = mGraphAreaRectF.left + hour * graphViewAvgStep
                    drawTextWithCheckingPoint(canvas, label, mTemplatePointF)

                    label = mTimeFormat.format(mToMillis - hour * timeStep)
                    mTemplatePointF.x = mGraphAreaRectF.right - hour * graphViewAvgStep
                    drawTextWithCheckingPoint(canvas, label, mTemplatePointF)
                }
            }
            val toText = mTimeFormat.format(mToMillis)
            mTemplatePointF.x = mGraphAreaRectF.right
            drawTextWithCheckingPoint(canvas, toText, mTemplatePointF)
        }
        drawGraphValues(canvas)
    }

    private fun drawGraphValues(canvas: Canvas) {
        // All three are still zero until setDrawingData has run, so there is no grid to draw bars
        // on.
        if (mFromMillis < 1L && mToMillis < 1L && mDeltaMillis < 1L) {
            return
        }
        val heightScale = mGraphAreaRectF.height() / mMaxValue
        val valueBarRectF =
                RectF(mGraphAreaRectF.left, mGraphAreaRectF.top, mGraphAreaRectF.left + mValueBarWidth,
                        mGraphAreaRectF.bottom)
        if (mValues != null && mValues!!.size > 0) {
            // The range includes both from and to. Kotlin's step requires a positive delta and
            // throws otherwise.
            for (dateTime in mFromMillis..mToMillis step mDeltaMillis) {
                // Zero-based slot index; each slot is one bar width plus one padding width.
                val barInterval = (dateTime - mFromMillis) / mDeltaMillis
                // ______ Calculating size of bar ______
                valueBarRectF.left =
                        mGraphAreaRectF.left + barInterval * (mValueBarPaddingWidth + mValueBarWidth)
                valueBarRectF.right = valueBarRectF.left + mValueBarWidth
                if (mValues!!.containsKey(dateTime)) {// Bars are drawn only for times with data
                    valueBarRectF.top =
                            mGraphAreaRectF.bottom - when (mDrawingDataType) {
                                DrawingDataType.STEPS -> mValues!![dateTime]!!.stepsCount.toFloat()
                                DrawingDataType.CALORIES -> StepsConverterUtils.getCalories(mValues!![dateTime]!!.stepsCount,
                                        SharedPrefs.getFloat("height_key"),
                                        SharedPrefs.getFloat("weight_key"))
                                DrawingDataType.TIME -> mValues!![dateTime]!!.dateTime.toFloat()
                            } * heightScale
                    canvas.drawRect(valueBarRectF, mValueBarPaint)
                }
                if (mIsAllBarsTitled) {
                    val text = mTimeFormat.format(dateTime)
                    // Labels are centred under their bar in the middle of the bottom margin.
                    mTemplatePointF.set(valueBarRectF.centerX(),
                            mGraphAreaRectF.bottom + (measuredHeight - mGraphAreaRectF.bottom) / 2)
                    drawTextWithCheckingPoint(canvas, text, mTemplatePointF)
                }
            }
        }
    }

    private fun drawTextWithCheckingPoint(canvas: Canvas, text: String, centerTextPoint: PointF) {
        // Moving the baseline down a third of the text height puts the text roughly centred on the
        // given point.
        var point = PointF(centerTextPoint.x, centerTextPoint.y + mTextAreaRectF.height() / 3)
        // Clamps horizontally so centred text is neither cut off at the left edge nor past
        // measuredWidth.
        if (point.x - mTextPaint.measureText(text) / 2 < 0f) {
            point.x = mTextPaint.measureText(text) / 2
        } else if (point.x + mTextPaint.measureText(text) / 2 > measuredWidth) {
            point.x = measuredWidth - mTextPaint.measureText(text) / 2
        }
        // Clamps vertically so the text's top stays inside the view and its baseline does not go
        // below measuredHeight.
        if (point.y - mTextAreaRectF.height() < 0f) {
            point.y = mTextAreaRectF.height()
        } else if (point.y > measuredHeight) {
            point.y = measuredHeight.toFloat()
        }
        canvas.drawText(text, point.x, point.y, mTextPaint)
    }

}
