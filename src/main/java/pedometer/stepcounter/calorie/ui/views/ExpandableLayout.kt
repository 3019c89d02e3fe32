/*
 * A LinearLayout that switches between a collapsed size (the measured size of one chosen child
 * along the orientation axis) and an expanded size (the sum of all children's measured sizes).
 * Clicking the action child calls toggle, and adding the collapsed child schedules toCurrentState
 * to apply the stored state. Both paths end in setSize, which writes the size into the layout
 * params and caches it in _currentSize. Once that cache is positive, onMeasure stops measuring and
 * reports the cached size. A global layout listener re-applies the state whenever the measured
 * size drifts from the size the state calls for.
 */
package pedometer.stepcounter.calorie.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import pedometer.stepcounter.calorie.R

class ExpandableLayout : LinearLayout, ViewGroup.OnHierarchyChangeListener {
    private var _actionViewId: Int = 0
    private var _collapsedVisibleId: Int = 0
    /**
     * The state the view shows or is moving to; collapse and expand flip it rather than set it.
     */
    private var _currentState: ExpandState = ExpandState.COLLAPSED
    /**
     * The size last applied along the orientation axis; zero means none has been applied yet.
     */
    private var _currentSize: Int = 0
    private var _isViewParamsSet = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context , attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context , attrs: AttributeSet? , defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        setOnHierarchyChangeListener(this)
        extractAttrs(attrs)
    }

    // Re-apply the current state when the measured size no longer matches it. Added while the
    // view is attached, so the window's observer does not keep a discarded layout.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (tag == "inner") {
            // The comparison is along the orientation axis: height when vertical, width otherwise.
            // The listener acts only when the tag equals "inner".
            if (statedSize != isVerticalOrientation.takeIf { it }?.let { measuredHeight } ?: measuredWidth) {
                toCurrentState()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    fun extractAttrs(attrs: AttributeSet?) {
        attrs?.let {
            val attrStyledArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout)

            if (attrStyledArray.hasValue(R.styleable.ExpandableLayout_collapsedVisibleId)) {
                _collapsedVisibleId = attrStyledArray.getResourceId(R.styleable.ExpandableLayout_collapsedVisibleId, 0)
            }

            if (attrStyledArray.hasValue(R.styleable.ExpandableLayout_startingState)) {
                // The integer is used as an ordinal index, so 0 gives COLLAPSED and 1 gives
                // EXPANDED.
                _currentState = ExpandState.values()[attrStyledArray.getInteger(R.styleable.ExpandableLayout_startingState, 0)]
            }

            if (attrStyledArray.hasValue(R.styleable.ExpandableLayout_actionViewId)) {
                checkAndSetActionViewId(attrStyledArray.getResourceId(R.styleable.ExpandableLayout_actionViewId, 0))
            } else {
                // Passing 0 lets the collapsed child's id become the action id when no action id
                // was given.
                checkAndSetActionViewId(0)
            }

            attrStyledArray.recycle()
        }
    }

    enum class ExpandState {
        COLLAPSED, EXPANDED;

        val toggledValue: ExpandState
            get() {
                return when (this) {
                    COLLAPSED -> EXPANDED
                    EXPANDED -> COLLAPSED
                }
            }
    }

    private val collapsedView: View?
        get() {
            return findViewById(_collapsedVisibleId)
        }
    private val actionView: View?
        get() {
            return findViewById(_actionViewId)
        }

    private val isVerticalOrientation: Boolean
        get() = orientation == VERTICAL

    override
    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Once a size is applied, only the spec size on the cross axis is used, and children are
        // not measured here.
        if (_currentSize > 0) {
            val widthTemporary = MeasureSpec.getSize(widthMeasureSpec)
            val heightTemporary = MeasureSpec.getSize(heightMeasureSpec)
            if (isVerticalOrientation) {
                setMeasuredDimension(widthTemporary, _currentSize)
            } else {
                setMeasuredDimension(_currentSize, heightTemporary)
            }
        } else {
            _isViewParamsSet = true
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
    private fun toggle() {
        when (_currentState) {
            ExpandState.COLLAPSED -> expand()
            ExpandState.EXPANDED -> collapse()
        }
    }

    /**
     * collapse and expand each flip the state, so the saved value is written back to keep the
     * state unchanged. For example, a COLLAPSED view runs collapse(), which flips the state to
     * EXPANDED, and is then reset to COLLAPSED.
     */
    private fun toCurrentState() {
        val state = _currentState
        when (state) {
            ExpandState.COLLAPSED -> collapse()
            ExpandState.EXPANDED -> expand()
        }
        _currentState = state
    }

    private fun collapse() {
        _currentState = _currentState.toggledValue
        setSize(collapsedSize)
    }

    private fun expand() {
        _currentState = _currentState.toggledValue
        setSize(expandedSize)
    }

    private val statedSize: Int get() {
        return when (_currentState) {
            ExpandState.COLLAPSED -> collapsedSize
            ExpandState.EXPANDED -> expandedSize
        }
    }
    private fun setSize(size: Int) {
        // A zero size, such as a child that has not yet been measured, is ignored and the current
        // size stays. An unchanged size skips the layout request.
        if (size > 0) {
            if (_currentSize != size) {
                _currentSize = size
                if (isVerticalOrientation) {
                    layoutParams.height = _currentSize
                } else {
                    layoutParams.width = _currentSize
                }
                requestLayout()
            }
        }
    }
    private val collapsedSize: Int get() {
        return collapsedView?.let { view ->
            isVerticalOrientation.takeIf { it }?.let { view.measuredHeight } ?: view.measuredWidth
        } ?: 0
    }

    private val expandedSize: Int get() {
        // This is the last child index, or -1 when there are no children, which leaves the range
        // empty and the sum 0. For example, vertical children of 120 and 300 give 420.
        val childCount = childCount - 1
        var size = 0
        for (i in 0..childCount) {
            val childView = getChildAt(i)
            val s = isVerticalOrientation.takeIf { it }?.let { childView.measuredHeight } ?: childView.measuredWidth
            size += s
            if (i == childCount) break
        }
        return size
    }

    override
    fun onChildViewRemoved(parent: View?, child: View?) {
        requestLayout()
    }

    override
    fun onChildViewAdded(parent: View?, child: View?) {
        child?.let { childView ->
            if (childView.id == _actionViewId) {
                childView.setOnClickListener {
                    toggle()
                }
            }
            if (childView.id == _collapsedVisibleId) {
                // Deferred with post instead of running during the add, when the child's measured
                // size may still be zero.
                childView.post {
                    toCurrentState()
                }
            }
        }
        requestLayout()
    }

    private fun checkAndSetActionViewId(actionViewIdRes: Int) {
        // A positive id always wins. Otherwise, if no action id is set, the collapsed child's id
        // is reused, so tapping the visible part toggles the view. For example, (0, with collapsed
        // id 5) sets the action id to 5.
        when {
            actionViewIdRes > 0 -> _actionViewId = actionViewIdRes
            _actionViewId <= 0 -> _collapsedVisibleId.takeIf { it > 0 }?.let { _actionViewId = it }
        }
    }
}
