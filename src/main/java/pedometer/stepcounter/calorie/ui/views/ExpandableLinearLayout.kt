/*
 * A LinearLayout that moves between a squeezed size (the main child's measured size along the
 * orientation axis) and an expanded size (the sum of all children's sizes). It changes size by
 * writing layout params, either at once or through a ValueAnimator. The two sizes are captured
 * once in initSizes, which is reached from onSizeChanged and from child additions through
 * checkAndCalculateSizes. They are captured again after a child is removed or after the children's
 * total size changes, which clears _isInited. Clicking the state changer child switches state
 * without animation, while expand and squeeze animate.
 */
package pedometer.stepcounter.calorie.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import pedometer.stepcounter.calorie.R
import kotlin.math.abs

class ExpandableLinearLayout : LinearLayout, ViewGroup.OnHierarchyChangeListener {
    private var _viewState = ExpandedState.SQUEEZED
    /**
     * The duration in milliseconds for moving across the whole distance between the squeezed and
     * expanded sizes; shorter moves are scaled down from it.
     */
    private var _animationTime: Long = 500

    /**
     * The total of the children's sizes along the orientation axis, captured in initSizes.
     */
    private var _viewExpandedeSize = 0
    /**
     * The main child's size along the orientation axis, used as the squeezed size; it stays 0
     * while the main child is never found.
     */
    private var _mainViewExpandableSize = 0
    private val _layoutAnimator = ValueAnimator()

    private var _mainViewId: Int = 0
    private var _stateChangerViewId: Int = 0

    /**
     * Set after the sizes are captured, and cleared by a child removal or by checkSizes, which
     * makes the next check capture them again.
     */
    private var _isInited = false


    enum class ExpandedState {
        SQUEEZED, EXPANDED
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context , attrs: AttributeSet?) : super(context, attrs){
        init(attrs)
    }

    constructor(context: Context , attrs: AttributeSet? , defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        extractAttrs(attrs)
        setOnHierarchyChangeListener(this)
    }

    fun extractAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLinearLayout)

            if (styledAttributes.hasValue(R.styleable.ExpandableLinearLayout_mainView)) {
                _mainViewId = styledAttributes.getResourceId(R.styleable.ExpandableLinearLayout_mainView, 0)
            }

            if (styledAttributes.hasValue(R.styleable.ExpandableLinearLayout_startingState)) {
                _viewState = ExpandedState.values()[styledAttributes.getInteger(
                    R.styleable.ExpandableLinearLayout_startingState, 0)]
            }

            if (styledAttributes.hasValue(R.styleable.ExpandableLinearLayout_stateChangerView)) {
                val stateChangerRes = styledAttributes.getResourceId(R.styleable.ExpandableLinearLayout_stateChangerView, 0)
                setStateChangerView(stateChangerRes)
            }

            // With no state changer given, the main view doubles as the click target.
            if (_stateChangerViewId <= 0 && _mainViewId > 0) {
                setStateChangerView(_mainViewId)
            }

            styledAttributes.recycle()
        }
    }

    override
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the spec sizes as given and skips LinearLayout's measuring. Children are measured
        // unbounded along the orientation axis, so their sizes read below are their full sizes.
        val unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        if (orientation == VERTICAL) measureChildren(widthMeasureSpec, unbounded) else measureChildren(unbounded, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setStateChangerView(viewId: Int) {
        _stateChangerViewId = viewId
        if (viewId > 0) {
            // The child may not be present yet during construction; onChildViewAdded calls this
            // again when it arrives.
            findViewById<View>(_stateChangerViewId)?.let { stateChangerView ->
                stateChangerView.setOnClickListener {
                    changeState()
                }
            }
        }
    }



    override
    fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        checkAndCalculateSizes()
    }

    private fun checkAndCalculateSizes() {
        // Measured sizes change during an animation, so capturing them then would record partial
        // sizes.
        if (_layoutAnimator.isRunning) return
        val expandedSize = childExpandedSize
        checkSizes(expandedSize)
        initSizes(expandedSize)

        val newWidth: Int
        val newHeight: Int

        val equalInRealSize = if (orientation == VERTICAL) {
            newWidth = measuredWidth
            newHeight = endSize
            measuredHeight == endSize
        } else {
            newWidth = endSize
            newHeight = measuredHeight
            measuredWidth == endSize
        }

        // Layout params are pinned to the end size only when the view already measures at that
        // size.
        if (equalInRealSize) {
            setViewSize(newWidth, newHeight)
        }
    }

    private val childExpandedSize: Int get() {
        val childCount = childCount - 1
        var size = 0
        // With no children, the index is -1 and the sum stays 0. For example, vertical children of
        // 200 and 400 give 600.
        if (childCount >= 0) {
            for (i in 0..childCount) {
                size += if (orientation == VERTICAL) getChildAt(i).measuredHeight else getChildAt(i).measuredWidth
                if (i == childCount) break
            }
        }
        return size
    }

    private fun initSizes(expandedSize: Int) {
        if (_isInited) return
        _viewExpandedeSize = expandedSize

        // An id of 0 or a missing main child leaves the squeezed size at its previous value.
        val mainView = if (_mainViewId != 0) findViewById<View>(_mainViewId) else null

        mainView?.let {
            _mainViewExpandableSize = if (orientation == VERTICAL) it.measuredHeight else it.measuredWidth
        }

        // The starting state is applied at once, with no animation, on the first capture.
        when(_viewState) {
            ExpandedState.SQUEEZED -> squeezeWithoutAnimation()
            ExpandedState.EXPANDED -> expandWithoutAnimation()
        }

        animatorInit()

        _isInited = true
    }


    private fun animatorInit() {
        _layoutAnimator.duration = _animationTime
        // Clearing first keeps repeated calls from stacking size listeners.
        _layoutAnimator.removeAllUpdateListeners()
        initAnimatorValulesAndDuration()

        _layoutAnimator.addUpdateListener {
            val newWidth: Int
            val newHeight: Int
            if (orientation == VERTICAL) {
                newWidth = measuredWidth
                // The animated value is a Float because the animator is filled with
                // setFloatValues.
                newHeight = (it.animatedValue as Float).toInt()
            } else {
                newWidth = (it.animatedValue as Float).toInt()
                newHeight = measuredHeight
            }
            setViewSize(newWidth, newHeight)
        }
    }

    private fun initAnimatorValulesAndDuration() {
        val fromSize = currentExpandableSize.toFloat()
        val toSize = endSize.toFloat()
        // Example: expanded 600, main 200, moving from 200 to 400 gives 200 / 400 × 500 = 250 ms.
        // With no travel between the two sizes the view goes to its end size at once.
        val travel = (_viewExpandedeSize - _mainViewExpandableSize).toFloat()
        _layoutAnimator.duration = if (travel == 0f) 0 else (abs(fromSize - toSize) / travel * _animationTime).toLong()
        _layoutAnimator.setFloatValues(fromSize, toSize)
    }

    private fun setValuesAndStart() {
        if (_layoutAnimator.isRunning) {
            // Cancelling first lets the new animation start from the size shown at that moment, so
            // a quick second tap reverses from partway.
            _layoutAnimator.cancel()
        }
        initAnimatorValulesAndDuration()
        _layoutAnimator.start()
    }

    private val currentExpandableSize: Int get() {
        return if (orientation == VERTICAL) measuredHeight else measuredWidth
    }

    private val endSize: Int get() {
        return when (_viewState) {
            ExpandedState.SQUEEZED -> _mainViewExpandableSize
            ExpandedState.EXPANDED -> _viewExpandedeSize
        }
    }

    private fun setViewSize(width: Int, height: Int) {
        // Nothing happens while the view has no layout params, before it is added to a parent.
        layoutParams?.let {
            it.width = width
            it.height = height
            requestLayout()
        }
    }

    /**
     * Switches state instantly. When the main child is missing, the squeeze call does nothing and
     * the state stays EXPANDED.
     */
    fun changeState() {
        when(_viewState) {
            ExpandedState.SQUEEZED -> {
                expandWithoutAnimation()
            }
            ExpandedState.EXPANDED -> {
                squeezeWithoutAnimation()
            }
        }
    }

    fun expandWithoutAnimation() {
        val newWidth: Int
        val newHeight: Int
        if (orientation == VERTICAL) {
            newWidth = measuredWidth
            // The width comes from the current measurement, and only the axis along the
            // orientation changes.
            newHeight = _viewExpandedeSize
        } else {
            newWidth = _viewExpandedeSize
            newHeight = measuredHeight
        }
        _viewState = ExpandedState.EXPANDED
        setViewSize(newWidth, newHeight)
    }

    fun squeezeWithoutAnimation() {
        if (_mainViewId != 0) {
            findViewById<View>(_mainViewId)?.let {
                val newWidth: Int
                val newHeight: Int
                if (orientation == VERTICAL) {
                    newWidth = measuredWidth
                    newHeight = it.measuredHeight
                } else {
                    newWidth = it.measuredWidth
                    newHeight = measuredHeight
                }
                _viewState = ExpandedState.SQUEEZED
                setViewSize(newWidth, newHeight)
            }
        }
    }

    fun expand() {
        // Without a main view id there is no squeezed size to return to, so the state is left
        // unchanged.
        if (_mainViewId == 0) return
        _viewState = ExpandedState.EXPANDED
        setValuesAndStart()
    }

    fun squeeze() {
        // Requires the main child to be present so the squeezed size refers to a real view.
        if (_mainViewId == 0 || findViewById<View>(_mainViewId) == null) return
        _viewState = ExpandedState.SQUEEZED
        setValuesAndStart()
    }

    override
    fun onChildViewAdded(parent: View?, child: View?) {
        child?.let {
            if (it.id == _stateChangerViewId) {
                setStateChangerView(_stateChangerViewId)
            }
            // Each added child can change the total, so the sizes are checked again.
            checkAndCalculateSizes()
        }
    }

    fun checkSizes(expandedSize: Int) {
        if (!_isInited) return
        // The flag stays set only when the children's total matches what was captured; otherwise
        // initSizes runs again right after.
        _isInited = _viewExpandedeSize == expandedSize
    }

    override
    fun onChildViewRemoved(parent: View?, child: View?) {
        // Forces the next size check to capture both sizes again.
        _isInited = false
    }
}
