/*
 * Animates a FrameLayout's height between zero and the tallest height it has been measured at,
 * driven by a value from 0 to 1. toggle picks the target state, and launchAnimation runs a 300 ms
 * animator from the current value. Each frame rewrites the layout height and notifies
 * onAnimationValueChange, and the end listener settles the state on EXPANDED or COLLAPSED. It
 * starts collapsed at value 0.
 */
package pedometer.stepcounter.calorie.ui.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import kotlin.math.roundToInt

class CollapseExpandLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { COLLAPSED, ANIMATION_TO_COLLAPSE, ANIMATION_TO_EXPAND, EXPANDED }
    /**
     * Fraction of _maxHeight currently shown, from 0 to 1.
     */
    private var _animationValue: Float = 0f
    private var _state = State.COLLAPSED
    private val _animator = ValueAnimator()
    private var _maxHeight: Float = 0f
    var onAnimationValueChange: ((value: Float) -> Unit)? = null

    init {
        _animator.duration = 300
        _animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            val value: Float? = animation.animatedValue as? Float
            if (value != null) {
                Log.e("TAG1", "value anim: ${value}")
                _animationValue = value
                setupSize()
                onAnimationValueChange?.invoke(value)
            }
        })
        _animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The value is tested rather than the state because a cancel also ends here; a run
                // stopped at 0.95 counts as expanded, and one stopped at 0.5 counts as collapsed.
                _state = if (_animationValue >= 0.9f) State.EXPANDED else State.COLLAPSED
                setupSize()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    // The largest height seen so far is taken as the fully expanded height
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only growth updates the maximum, so shrinking to 0 while collapsed never lowers it; the
        // resize is posted rather than applied inside this callback.
        if (h > 0 && _maxHeight < h) {
            Log.e("TAG11", "maxSize: $h set size: ${(_maxHeight * _animationValue).roundToInt()}")
            _maxHeight = h.toFloat()
            post { setupSize() }
        }
    }

    private fun setupSize(){
        this.layoutParams = layoutParams.apply {
            // For example, a 400 px maximum at value 0.5 gives 200 px.
            this.height = (_maxHeight * _animationValue).roundToInt()
        }
        this.requestLayout()
    }

    fun getState() = _state

    fun toggle() {
        Log.e("TAG1", "toggle")
        // Reversing mid-animation is allowed: a view that is collapsing turns to expand from its
        // current height.
        _state = when (_state) {
            State.COLLAPSED, State.ANIMATION_TO_COLLAPSE -> State.ANIMATION_TO_EXPAND
            State.EXPANDED, State.ANIMATION_TO_EXPAND -> State.ANIMATION_TO_COLLAPSE
        }
        launchAnimation()
    }

    private fun launchAnimation() {
        // cancel ends the running animation, and its end listener settles the state; the state
        // toggle just set is kept.
        val state = _state
        _animator.cancel()
        _state = state
        val final = when (_state) {
            State.COLLAPSED, State.ANIMATION_TO_COLLAPSE -> 0f
            State.EXPANDED, State.ANIMATION_TO_EXPAND -> 1f
        }
        Log.e("TAG12", "state: $_state from: $_animationValue to: $final")
        _animator.setFloatValues(_animationValue, final)
        _animator.start()
    }

}
