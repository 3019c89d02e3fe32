/*
 * A deprecated fragment base that inflates the layout from layoutId and holds a weak reference to
 * the host MainActivity from attach until the view is destroyed.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.ui.activitys.MainActivity

@Deprecated("Use ViewBindingFragment")
abstract class BaseFragment : Fragment() {

    protected var mMainActivityRef: WeakReference<MainActivity>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mMainActivityRef = WeakReference(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // onDestroyView clears the reference, and onAttach does not run again for a new view, so
        // it is rebuilt here; the cast throws if the host is not a MainActivity.
        if (mMainActivityRef == null) {
            mMainActivityRef = WeakReference(activity as MainActivity)
        }

        // With a null root, the layout's own root layout parameters are not applied.
        val view = LayoutInflater.from(context)
            .inflate(layoutId(), null)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mMainActivityRef?.clear()
        mMainActivityRef = null
    }

    @LayoutRes
    protected abstract fun layoutId(): Int

    fun onBackPressed(): Boolean {
        return true
    }

    fun showFragment(fragmentEnum: FragmentEnum) {
        // No-op
    }

}
