/*
 * Backs the main pager with three fragments built once when the adapter is created, returning the
 * same instances for every position and passing date-change events on to each page that listens
 * for them.
 */
package pedometer.stepcounter.calorie.ui.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.interfaces.receivers.IDateChangerCallback
import pedometer.stepcounter.calorie.ui.fragments.ViewBindingFragment

class MainContentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm), IDateChangerCallback {

    /**
     * Array order fixes page positions: 0 is the step counter, 1 the stats page and 2 the settings
     * page.
     */
    private var mPages: Array<ViewBindingFragment<out ViewBinding>> = arrayOf(
            FragmentEnum.STEP_COUNTER_FRAGMENT.newInstance(),
            FragmentEnum.STATS_FRAGMENT.newInstance(),
            FragmentEnum.SETTINGS_FRAGMENT.newInstance()
    )

    override fun getItem(position: Int): ViewBindingFragment<out ViewBinding> = mPages[position]

    override fun getCount(): Int = mPages.size

    override fun onDateChanged() {
        // Pages that don't implement IDateChangerCallback are skipped rather than cast.
        mPages.forEach {
            if (it is IDateChangerCallback) {
                it.onDateChanged()
            }
        }
    }
}
