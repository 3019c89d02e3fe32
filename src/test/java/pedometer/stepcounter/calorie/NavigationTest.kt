/*
 * Robolectric tests of moving between screens after the splash: the view pager against the bottom
 * navigation, the first-visit help dialog and window dimming, the expandable help section, the
 * settings entries and the back key. Each test starts from a saved user and reaches the main
 * content through TestApp.launchPastSplash. It uses run() to let animations and posted
 * transactions finish before checking.
 */
package pedometer.stepcounter.calorie

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.github.aakira.expandablelayout.ExpandableLinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import pedometer.stepcounter.calorie.TestApp.click
import pedometer.stepcounter.calorie.TestApp.launchPastSplash
import pedometer.stepcounter.calorie.TestApp.page
import pedometer.stepcounter.calorie.TestApp.run
import pedometer.stepcounter.calorie.TestApp.screen
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.fragments.ExitFragment
import pedometer.stepcounter.calorie.ui.fragments.HelpFragment
import pedometer.stepcounter.calorie.ui.fragments.MainContentFragment
import pedometer.stepcounter.calorie.ui.fragments.PrivacyPolicyFragment
import pedometer.stepcounter.calorie.ui.fragments.StepLengthFragment

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * Runs before every test, so each test starts with the same stored user state.
     */
    @Before
    fun savedUser() = TestApp.savedUser()

    /**
     * Returns the most recent dialog, and the cast fails if that dialog is not an AlertDialog.
     */
    private fun helpDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /** Main content with the first-visit help dialog closed by the back key. */
    private fun mainContent(): MainActivity = launchPastSplash().also {
        // The help dialog shows on the first visit, so it is closed first, and run() lets the
        // close finish.
        helpDialog().onBackPressed()
        run()
    }

    @Test
    fun pagerAndBottomNavigationFollowEachOther() {
        val activity = mainContent()
        // Alpha 1 shows that the window was restored when the help dialog closed.
        assertEquals(1f, activity.window.attributes.alpha)
        val pager = activity.findViewById<ViewPager>(R.id.view_pager)
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        assertEquals(3, navigation.menu.size())

        navigation.findViewById<View>(R.id.settings).performClick()
        run()
        // settings is the third menu item, pager index 2. The mapping also runs the other way:
        // index 1 selects stats.
        assertEquals(2, pager.currentItem)

        pager.currentItem = 1
        run()
        assertEquals(R.id.stats, navigation.selectedItemId)
    }

    @Test
    fun autoloadingHelpShowsOnceAndRestoresTheWindow() {
        val activity = launchPastSplash()
        assertTrue(helpDialog().isShowing)
        // While the help dialog shows, the window alpha is 0.6.
        assertEquals(0.6f, activity.window.attributes.alpha)

        helpDialog().findViewById<View>(R.id.go_to_help_button)!!.performClick()
        run()
        assertFalse(helpDialog().isShowing)
        assertEquals(1f, activity.window.attributes.alpha)
        assertTrue(screen(activity) is HelpFragment)
        // The flag is stored, so after returning from help the dialog does not show again.
        assertTrue(SharedPrefs.getBoolean("autoloading_dialog_is_shown"))

        activity.onBackPressed()
        run()
        assertTrue(screen(activity) is MainContentFragment)
        assertFalse(helpDialog().isShowing)
    }

    @Test
    fun helpSectionOpensAndClosesAndItsArrowTurns() {
        val activity = mainContent()
        page(activity, 2)
        click(activity, R.id.linear_help_layout)
        val layout = activity.findViewById<ExpandableLinearLayout>(R.id.xiaomiLayout)
        val arrow = activity.findViewById<ImageView>(R.id.xiaomiIV)
        // A collapsed section has height 0. run(400) gives the expand and collapse animations time
        // to end before the height and the arrow's rotation are read.
        assertEquals(0, layout.height)

        activity.findViewById<View>(R.id.xiaomiTitle).performClick()
        run(400)
        assertTrue(layout.height > 0)
        assertEquals(180f, arrow.rotation)

        activity.findViewById<View>(R.id.xiaomiTitle).performClick()
        run(400)
        assertEquals(0, layout.height)
        assertEquals(0f, arrow.rotation)

        click(activity, R.id.back_button)
        assertTrue(screen(activity) is MainContentFragment)
    }

    @Test
    fun privacyPolicyAndStepLengthOpenFromSettingsAndBackReturns() {
        val activity = mainContent()
        page(activity, 2)
        click(activity, R.id.linear_privacy_policy_layout)
        assertTrue(screen(activity) is PrivacyPolicyFragment)
        click(activity, R.id.back_button)
        assertTrue(screen(activity) is MainContentFragment)

        click(activity, R.id.linear_step_length_layout)
        assertTrue(screen(activity) is StepLengthFragment)
        activity.onBackPressed()
        run()
        assertTrue(screen(activity) is MainContentFragment)
    }

    @Test
    fun backAtMainContentEndsThroughTheExitScreen() {
        val activity = mainContent()
        activity.onBackPressed()
        run()
        assertTrue(screen(activity) is ExitFragment)
        // The exit screen does not finish the activity at once: the activity is finishing only
        // after 1000 ms more of looper time.
        assertFalse(activity.isFinishing)
        run(1000)
        assertTrue(activity.isFinishing)
    }
}
