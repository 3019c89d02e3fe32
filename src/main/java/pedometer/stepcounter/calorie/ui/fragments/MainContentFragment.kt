/*
 * Hosts a three-page ViewPager and keeps it in step with a bottom navigation bar. Tapping a menu
 * item moves the pager, and selecting a page marks the matching item and tells that page, if it
 * implements IViewPagerRefresher, that it was selected. While the view exists, day changes from
 * DateChangerReceiver are passed to the adapter. An interstitial ad is loaded when the view is
 * made and shown on the first visit to page 1, until MainActivity's flag records that one was
 * shown. onResume shows a help dialog once, guarded by a shared preference.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentMainContentBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.interfaces.dialogs.IAutoloadingHelpDialogCallback
import pedometer.stepcounter.calorie.interfaces.fragments.IViewPagerRefresher
import pedometer.stepcounter.calorie.interfaces.receivers.IDateChangerCallback
import pedometer.stepcounter.calorie.receiver.DateChangerReceiver
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.adapters.MainContentPagerAdapter
import pedometer.stepcounter.calorie.ui.dialogs.AutoloadingHelpBuilder
import pedometer.stepcounter.calorie.utils.AdUtils
import pedometer.stepcounter.calorie.utils.WindowManager

class MainContentFragment :
    ViewBindingFragment<FragmentMainContentBinding>(),
    ViewPager.OnPageChangeListener {

    /**
     * Set in onViewCreated, which the fragment lifecycle runs before onResume, where the help
     * dialog uses it.
     */
    lateinit var windowManager: WindowManager

    /**
     * One adapter for the fragment's life: the child fragment manager keeps the pages while the
     * view is gone, and a view made anew shows those same pages, so they are the ones to tell.
     */
    private val adapter by lazy { MainContentPagerAdapter(childFragmentManager) }

    /**
     * Added to DateChangerReceiver in onViewCreated and removed in onDestroyView, so day changes
     * reach the pages only while the view lives. A day change is passed on to the adapter so its
     * pages can refresh.
     */
    private val dateChangeListener = object : IDateChangerCallback {
        override fun onDateChanged() {
            adapter.onDateChanged()
        }
    }

    override fun getViewBindingInflater():
            (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainContentBinding =
        FragmentMainContentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        windowManager = WindowManager()

        withBinding {
            viewPager.adapter = adapter

            with(bottomNavigationView) {
                inflateMenu(R.menu.menu_fragment_main_content)
                // Finds the tapped item's menu index, falling back to 0, and moves the pager only
                // when that index differs from the current page. Example: after a swipe to page 2,
                // onPageSelected sets selectedItemId to settings. If that calls this listener, the
                // index found is 2, which equals currentItem 2, so the pager is left alone.
                setOnNavigationItemSelectedListener {
                    val currentItem =
                        (0..bottomNavigationView.menu.size())
                            .firstOrNull { index ->
                                bottomNavigationView.menu.getItem(index).itemId == it.itemId
                            } ?: 0
                    if (currentItem != viewPager.currentItem) {
                        // Item id to page index. This must match the adapter's page order and the
                        // reverse mapping in onPageSelected.
                        when (it.itemId) {
                            R.id.activities -> viewPager.currentItem = 0
                            R.id.stats -> viewPager.currentItem = 1
                            R.id.settings -> viewPager.currentItem = 2
                            else -> viewPager.currentItem = 0
                        }
                    }
                    // Returning true lets the navigation bar show the tapped item as selected.
                    true
                }
            }
            // Removed in onDestroyView before the binding is cleared, so a destroyed view stops
            // calling back.
            viewPager.addOnPageChangeListener(this@MainContentFragment)

            DateChangerReceiver.addOnDateChangedListener(dateChangeListener)

            // Outside MainActivity the ad step is skipped. The pager and menu setup above still
            // applies.
            val mainActivity = (activity as? MainActivity) ?: return@withBinding

            // Once onPageSelected sets the flag after a shown ad, later views skip loading another
            // one.
            if (!mainActivity.mIsStatsInterstitionalAdShown) {
                AdUtils.loadInterstitialAd(
                    view.context.applicationContext,
                    getString(R.string.admobInterstitialIdMain)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The key is written before the dialog is shown, so the dialog appears once for as
            // long as the preference is kept, however it is closed.
            if (!SharedPrefs.getBoolean("autoloading_dialog_is_shown", false)) {
                SharedPrefs.putBoolean("autoloading_dialog_is_shown", true)
                // The window is dimmed while the dialog is open. Both callbacks restore the alpha
                // to 1 (windowManager also when the dialog is cancelled).
                windowManager.windowManagerAlpha(requireActivity(), 0.6f)
                val helpDialog = AutoloadingHelpBuilder(it, object : IAutoloadingHelpDialogCallback {
                    override fun goToHelp() {
                        windowManager.windowManagerAlpha(requireActivity(), 1f)
                        navigate(FragmentEnum.HELP_FRAGMENT)
                    }

                    override fun windowManager() {
                        windowManager.windowManagerAlpha(requireActivity(), 1f)
                    }
                })
                helpDialog.show()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // The ad is tried only on arriving at page 1 and only while the flag is unset. A false
        // result from showInterstitial leaves the flag unset, so the next visit to page 1 tries
        // again.
        activity?.let { activity ->
            (activity as MainActivity).apply {
                if (!mIsStatsInterstitionalAdShown) {
                    if (position == 1) {
                        if (AdUtils.showInterstitial(activity, null)) {
                            mIsStatsInterstitionalAdShown = true
                        }
                    }
                }
            }
        }

        withBinding {
            // Reverse of the menu listener's mapping, so swipes also move the selection in the
            // bottom bar.
            bottomNavigationView.selectedItemId = when (position) {
                0 -> R.id.activities
                1 -> R.id.stats
                2 -> R.id.settings
                else -> R.id.activities
            }

            // Only pages implementing IViewPagerRefresher are told. Other pages get no selection
            // call.
            val item = adapter.getItem(position)
            if (item is IViewPagerRefresher) {
                item.onPageSelected()
            }
        }
    }

    /**
     * Only page selection matters here, so scroll callbacks do nothing.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onDestroyView() {
        // Before super, which clears the binding.
        binding?.viewPager?.removeOnPageChangeListener(this)
        super.onDestroyView()
        // Removes the same listener object added in onViewCreated, which ends the date updates for
        // this view.
        DateChangerReceiver.removeOnDateChangedListener(dateChangeListener)
    }
}
