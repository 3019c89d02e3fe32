/*
 * Draws a bar chart of step data for a day, week or month as a custom view. setValues stores a map
 * keyed by each time slot's start millis, picks the bar count and value scale, and then lays out
 * the plot rectangle. onDraw finds each bar's value by rebuilding its key from the start time plus
 * the slot length. setDataType switches between steps, calories and minutes and rescales the value
 * axis. Layout depends on the measured size, so sizes are recomputed in onSizeChanged and after
 * every data change, always max value first and then sizes.
 */
package pedometer.stepcounter.calorie.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import kotlin.math.roundToInt
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.utils.ViewUtils
import pedometer.stepcounter.calorie.utils.StepsConverterUtils
import pedometer.stepcounter.calorie.utils.TimeUtils

class TempGrapgh : View {

    /**
     * Floor for the value axis, so small counts don't stretch to the full height.
     */
    private val mDefaultMaxValue = 150

    private var mWeight: Float = 0f
    private var mStepLength: Float = 0f
    private var mStartMillis: Long = 0
    private var mEndMillis: Long = 0
    /**
     * Top of the value axis, and the divisor for bar height, so it must be set before
     * calculateGraphSizes runs.
     */
    private var mMaxValue = mDefaultMaxValue

    private var mBarHeightToValueFactor: Float = 0f
    /**
     * Width in pixels of one bar slot: the graph area width divided by mBarCount.
     */
    private var mBarWidthToValueFactor: Float = 0f
    private var mBarWidth: Float = 0f
    private var mCustomBarWidth: Float = 0f
    /**
     * True only when the barWidth attribute holds a positive dimension.
     */
    private var mIsCustomValueBarWidth: Boolean = false

    private var mValueSeparatorsCount: Int = 3
    private var mDefaultBarsTitledCount: Int = 3
    /**
     * False only for DAY; the other ranges label every bar.
     */
    private var mIsAllBarsTitled = true

    /**
     * Plot area; its left edge leaves room for the value labels and its bottom edge for the time
     * labels.
     */
    private var mGraphAreaRectF: RectF = RectF()

    private val mSeparatorPaint: Paint = Paint()
    private val mValuesTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mValueSeparatorsTextPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mValueBarPaint: Paint = Paint()

    private var mGraphValuesType: GraphValuesType = GraphValuesType.STEPS
    private var mGraphTimeRange: GraphTimeRange = GraphTimeRange.DAY

    /**
     * Keys must equal the keys getKey builds, or those bars draw as zero.
     */
    private var mValues: HashMap<Long, StepsPerHourModel> = HashMap()
    /**
     * When set, it must hold at least mBarCount entries, since get is called for every bar index.
     */
    private var mBarValueNumberArray: Array<Int>? = null

    /**
     * Formats using the device's default locale and time zone.
     */
    private val mTimeFormat = SimpleDateFormat("HH:mm")
    /**
     * Starts from DAY's 24 until setValues runs.
     */
    private var mBarCount = mGraphTimeRange.valuesCount

    constructor(context: Context) : super(context) {
        initDefaultSettings()
    }

    /**
     * initDefaultSettings only sets styles, alignment and the separator stroke, which initStyle
     * never touches, so running it second overrides no attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (attrs != null) {
            initStyle(attrs)
        }
        initDefaultSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            initStyle(attrs)
        }
        initDefaultSettings()
    }

    protected fun initStyle(attrs: AttributeSet) {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TempGrapgh)

        // This text size lasts only until the first onSizeChanged, which replaces it with a
        // height-based size.
        mValuesTextPaint.textSize = styledAttributes.getDimension(R.styleable.TempGrapgh_textSize, 12f)
        mValueSeparatorsTextPaint.textSize = mValuesTextPaint.textSize

        // -1 marks an unset attribute; only a positive width enables the custom bar width.
        val custBarWidth = styledAttributes.getDimension(R.styleable.TempGrapgh_barWidth, -1f)
        if (custBarWidth > 0f) {
            mIsCustomValueBarWidth = true
            mCustomBarWidth = custBarWidth
        }
        mSeparatorPaint.color = styledAttributes.getColor(R.styleable.TempGrapgh_axesColor, Color.BLACK)
        mValuesTextPaint.color = styledAttributes.getColor(R.styleable.TempGrapgh_valuesTextColor, Color.BLACK)
        mValueSeparatorsTextPaint.color = mValuesTextPaint.color
        mValueBarPaint.color = styledAttributes.getColor(R.styleable.TempGrapgh_barColor, Color.CYAN)

        styledAttributes.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Text size must come first, because calculateGraphSizes measures text to size the
        // margins.
        calculateTextSize()
        calculateGraphSizes()
    }

    private fun calculateTextSize() {
        // 7.5% of the height; for example a 400 px tall view gets 30 px text.
        setTextSize(measuredHeight * .075f)
    }

    fun setTextSize(textSize: Float) {
        mValueSeparatorsTextPaint.textSize = textSize
        mValuesTextPaint.textSize = textSize
        postInvalidate()
    }

    private fun initDefaultSettings() {
        mSeparatorPaint.style = Paint.Style.STROKE
        mValueBarPaint.style = Paint.Style.STROKE
        mValuesTextPaint.style = Paint.Style.FILL
        mValueSeparatorsTextPaint.style = Paint.Style.FILL

        mValuesTextPaint.textAlign = Paint.Align.CENTER
        mValueSeparatorsTextPaint.textAlign = Paint.Align.CENTER

        mSeparatorPaint.strokeWidth = 3f
    }

    /**
     * from must be the exact start of the first slot, because every bar's key is derived from it.
     */
    fun setValues(values: HashMap<Long, StepsPerHourModel>, timeRange: GraphTimeRange, from: Long) {
        mWeight = SharedPrefs.getFloat("weight_key")
        mStepLength = SharedPrefs.getFloat("height_key")
        mValues = values
        mGraphTimeRange = timeRange
        mStartMillis = from
        mIsAllBarsTitled = (GraphTimeRange.DAY != mGraphTimeRange)
        // A month has a bar for each day of the month that from falls in.
        mBarCount = if (timeRange == GraphTimeRange.MONTH) Calendar.getInstance().apply { timeInMillis = from }.getActualMaximum(Calendar.DAY_OF_MONTH) else mGraphTimeRange.valuesCount
        mEndMillis = mBarCount * mGraphTimeRange.deltaValue

        // setupMaxValue must run before calculateGraphSizes, which divides by mMaxValue and
        // measures its text for the left margin.
        setupMaxValue()
        calculateGraphSizes()
        postInvalidate()
    }

    fun setDataType(type: GraphValuesType) {
        mGraphValuesType = type
        setupMaxValue()
        calculateGraphSizes()
        postInvalidate()
    }

    private fun setupMaxValue() {
        val maxValue = getMaxValue()
        // For example a peak of 90 steps gives an axis of 150, and a peak of 4321 gives 4321.
        mMaxValue = if (maxValue <= mDefaultMaxValue) {
            mDefaultMaxValue
        } else {
            maxValue
        }
        postInvalidate()
    }

    private fun calculateGraphSizes() {
        val pxSeparator = ViewUtils.dpToPx(2)
        // The left margin is the width of the largest axis label, such as "4321", plus 2 dp.
        val separatorWidth = mValueSeparatorsTextPaint.measureText(mMaxValue.toString())
        val graphViewWidth = separatorWidth + pxSeparator
        val graphViewHeight = pxSeparator.toFloat() + mValuesTextPaint.textSize

        // The top sits half a stroke down so the top separator isn't clipped; the bottom leaves
        // 1.1 × (text size + 2 dp) for the time labels.
        mGraphAreaRectF.set(
            graphViewWidth,
            mSeparatorPaint.strokeWidth / 2,
            measuredWidth.toFloat(),
            (measuredHeight.toFloat() - graphViewHeight * 1.1f)
        )

        mBarWidthToValueFactor = mGraphAreaRectF.width() / mBarCount
        // mMaxValue is at least 150, so this never divides by zero.
        mBarHeightToValueFactor = mGraphAreaRectF.height() / mMaxValue
        mBarWidth = mBarWidthToValueFactor
        // A custom bar width only narrows the drawn stroke, never widens it
        var barStrokeWidth = mBarWidthToValueFactor
        // For example, with a 40 px slot a custom width of 24 gives a stroke of 12, while a custom
        // width of 60 is ignored and the stroke is 20.
        if (mIsCustomValueBarWidth && (mBarWidthToValueFactor > mCustomBarWidth) && mCustomBarWidth > 0) {
            barStrokeWidth = mCustomBarWidth
        }

        mValueBarPaint.strokeWidth = barStrokeWidth / 2
        postInvalidate()
    }

    private fun getValueX(index: Int): Float {
        return index * mBarWidthToValueFactor + mGraphAreaRectF.left
    }

    private fun getCenterValueX(index: Int): Float {
        return getValueX(index) + mBarWidthToValueFactor / 2
    }

    private fun getValueY(value: Float): Float {
        // Screen y grows downward, so larger values rise from the bottom, and mMaxValue reaches
        // the top edge.
        return mGraphAreaRectF.bottom - mBarHeightToValueFactor * value
    }

    override fun onDraw(canvas: Canvas) {
        // Bars are drawn first so the separator lines and text paint over them.
        drawValueBars(canvas)
        drawSeparatorText(canvas)
        drawBottomText(canvas)
    }

    private fun drawValueBars(canvas: Canvas) {
        for (i in 0..(mBarCount - 1)) {
            val valueX = getCenterValueX(i)
            canvas.drawLine(
                valueX,
                getValueY(getValue(i)),
                valueX,
                mGraphAreaRectF.bottom,
                mValueBarPaint
            )
        }
    }

    private fun drawSeparatorText(canvas: Canvas) {
        // Integer division: 150 gives lines at 0, 50, 100 and 150, while 1000 gives 333, so the
        // top line sits at 999, just below the top.
        val valueStep = mMaxValue / mValueSeparatorsCount
        val separatorTextX = mGraphAreaRectF.left / 2
        for (i in 0..mMaxValue step valueStep) {
            val valueY = getValueY(i.toFloat())
            canvas.drawLine(mGraphAreaRectF.left, valueY, mGraphAreaRectF.right, valueY, mSeparatorPaint)
            // The zero line gets no label.
            if (i != 0) {
                checkAndDrawText(
                    canvas,
                    separatorTextX,
                    valueY + mValueSeparatorsTextPaint.textSize,
                    i.toString(),
                    mValueSeparatorsTextPaint,
                    false
                )
            }
        }
    }

    private fun drawBottomText(canvas: Canvas) {
        // The baseline starts at the view's bottom; checkAndDrawText lifts it by a third of the
        // text size so descenders fit.
        val valueY: Float = measuredHeight.toFloat()

        if (mIsAllBarsTitled) {
            for (i in 0..(mBarCount - 1)) {
                val valueX = getCenterValueX(i)
                // Falls back to a 1-based index, for example day numbers 1 to 31 for a month.
                val value = mBarValueNumberArray?.get(i)?.toString() ?: (i + 1).toString()
                checkAndDrawText(canvas, valueX, valueY, value, mValuesTextPaint, true)
            }
        } else {
            // DAY gives 24 / (3 - 1) = 12, so labels fall at indices 0, 12 and 24, showing the
            // start time, +12 h and +24 h.
            val dividerStep = mBarCount / (mDefaultBarsTitledCount - 1)

            for (i in 0..mDefaultBarsTitledCount - 1) {
                val dividerI = i * dividerStep
                val valueI = if (dividerI > mBarCount) mBarCount else dividerI
                val valueX = getCenterValueX(valueI)

                // The label is the slot's start time, taken from its key.
                val value = mTimeFormat.format(getKey(valueI))
                checkAndDrawText(canvas, valueX, valueY, value, mValuesTextPaint, true)
            }
        }
    }

    private fun getKey(position: Int): Long {
        // For example, position 3 in DAY is from + 3 hours.
        return position * mGraphTimeRange.deltaValue + mStartMillis
    }

    private fun getValue(position: Int): Float {
        return getValueFromKey(getKey(position))
    }

    private fun getValueFromKey(key: Long): Float {
        val dayItem = mValues[key]
        return if (dayItem != null) {
            when (mGraphValuesType) {
                // Calories come from the step count together with the stored weight and step
                // length.
                GraphValuesType.CALORIES -> StepsConverterUtils.getCalories(
                    dayItem.stepsCount,
                    mStepLength,
                    mWeight
                )
                // Whole minutes
                GraphValuesType.TIME -> (dayItem.stepsTime / TimeUtils.MINUTES_IN_MILLIS).toFloat()
                else -> dayItem.stepsCount.toFloat()
            }
        } else 0f
    }

    /**
     * Scans every stored entry, not only the shown slots; an empty map returns 0, and
     * setupMaxValue then uses the 150 floor.
     */
    private fun getMaxValue(): Int {
        var maxValue = 0
        mValues.keys.toLongArray().forEach {
            val value = getValueFromKey(it)
            // The float value is compared before rounding, so the result is the peak rounded to
            // the nearest whole number.
            if (value > maxValue) maxValue = value.roundToInt()
        }
        return maxValue
    }

    // Shifts the text so that it stays within the view bounds
    private fun checkAndDrawText(
        canvas: Canvas,
        originX: Float,
        originY: Float,
        text: String,
        paint: Paint,
        isBottomText: Boolean
    ) {
        var x = originX
        var y = originY
        val xTextOffset = paint.measureText(text) / 2

        // Bottom labels are also kept clear of the value-axis margin on the left.
        if (isBottomText && (x - xTextOffset < mGraphAreaRectF.left)) {
            x = mGraphAreaRectF.left + xTextOffset
        }

        // The text is centered, so half its width must fit on each side of x.
        if (x - xTextOffset < 0) {
            x = xTextOffset
        } else if (x + xTextOffset > measuredWidth) {
            x = measuredWidth - xTextOffset
        }

        // y is the baseline: the text size stands in for the ascent at the top, and a third of it
        // for the descent at the bottom.
        if (y - paint.textSize < 0) {
            y = paint.textSize
        } else if (y + paint.textSize / 3 > measuredHeight) {
            y = measuredHeight - paint.textSize / 3
        }

        canvas.drawText(text, x, y, paint)
    }

    /**
     * This calls invalidate rather than postInvalidate, so it must run on the UI thread.
     */
    fun setBarValues(barValues: Array<Int>) {
        mBarValueNumberArray = barValues
        invalidate()
    }

    /**
     * valuesCount is the default number of bars, and deltaValue is the length of one slot in
     * millis, which is also the step between keys.
     */
    enum class GraphTimeRange(
        val valuesCount: Int,
        val deltaValue: Long
    ) {
        /**
         * MONTH's bar count is read once, when the enum is first loaded, from the current month's
         * actual length (28 to 31 days). setValues counts the shown month's days instead.
         */
        DAY(24, TimeUtils.HOUR_IN_MILLIS),
        WEEK(7, TimeUtils.DAY_IN_MILLIS),
        MONTH(
            Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH),
            TimeUtils.DAY_IN_MILLIS
        );

        /**
         * The span covered by all bars; for example WEEK gives 7 × one day.
         */
        val endTime: Long
            get() = valuesCount * deltaValue
    }

    /**
     * titleRes is the string resource naming each value type.
     */
    enum class GraphValuesType(
        @StringRes
        val titleRes: Int
    ) {
        STEPS(R.string.steps_text),
        CALORIES(R.string.сalories_text),
        TIME(R.string.time_text)
    }
}
