/*
 * Base fragment that inflates a ViewBinding from a subclass-supplied inflater, keeps it only while
 * the fragment's view exists, and passes navigation requests up to the hosting activity.
 * Subclasses reach their views through withBinding, which quietly does nothing without a view, or
 * requireBinding, which throws.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.interfaces.fragments.INavigatable
import pedometer.stepcounter.calorie.interfaces.fragments.INavigator

abstract class ViewBindingFragment<T : ViewBinding> : Fragment(), INavigator, INavigatable {
    /**
     * Null until onCreateView has run, and again from onDestroyView.
     */
    protected var binding: T? = null

    /**
     * Expected to return the generated binding's inflate function; it is called with attachToRoot
     * false, so the fragment manager attaches the returned root itself.
     */
    protected abstract fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> T

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getViewBindingInflater().invoke(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    protected fun withBinding(block: T.() -> Unit) {
        if (binding != null) block(binding!!)
    }

    /**
     * requireNotNull throws IllegalArgumentException when called before onCreateView or after
     * onDestroyView.
     */
    protected fun requireBinding(block: T.() -> Unit) {
        requireNotNull(binding).block()
    }

    /**
     * Does nothing when the activity does not implement INavigator.
     */
    override fun navigate(destination: FragmentEnum) {
        (activity as? INavigator)?.navigate(destination)
    }

    override fun onBackPressed(): Boolean {
        return true
    }


}
