/*
 * Lists the app's screens and builds a new fragment for any of them on request. Each constant
 * carries a flag telling the caller whether the screen should join the back stack; only
 * STEP_LENGTH, HELP_FRAGMENT and PRIVACY_POLICY set it. newInstance maps each constant to its own
 * ViewBindingFragment subclass through an exhaustive when, so adding a constant without a branch
 * stops the build.
 */
package pedometer.stepcounter.calorie.enums

import pedometer.stepcounter.calorie.ui.fragments.ExitFragment
import pedometer.stepcounter.calorie.ui.fragments.HelpFragment
import pedometer.stepcounter.calorie.ui.fragments.ImportantInfoFragment
import pedometer.stepcounter.calorie.ui.fragments.InputSettingsFragment
import pedometer.stepcounter.calorie.ui.fragments.MainContentFragment
import pedometer.stepcounter.calorie.ui.fragments.PrivacyPolicyFragment
import pedometer.stepcounter.calorie.ui.fragments.RequestPermissionsFragment
import pedometer.stepcounter.calorie.ui.fragments.SettingsFragment
import pedometer.stepcounter.calorie.ui.fragments.SplashFragment
import pedometer.stepcounter.calorie.ui.fragments.StatsFragment
import pedometer.stepcounter.calorie.ui.fragments.StepCounterFragment
import pedometer.stepcounter.calorie.ui.fragments.StepLengthFragment
import pedometer.stepcounter.calorie.ui.fragments.ViewBindingFragment

/**
 * The caller reads addToBackStack when showing the screen; false screens replace the current one
 * without a way back through the back stack.
 */
enum class FragmentEnum(val addToBackStack: Boolean) {

    SPLASH(false),
    INPUT_SETTINGS_FRAGMENT(false),
    IMPORTANT_INFO_FRAGMENT(false),
    MAIN_CONTENT_FRAGMENT(false),
    STEP_COUNTER_FRAGMENT(false),
    STATS_FRAGMENT(false),
    SETTINGS_FRAGMENT(false),
    STEP_LENGTH(true),
    HELP_FRAGMENT(true),
    EXIT_FRAGMENT(false),
    PRIVACY_POLICY(true),
    REQUEST_PERMISSION(false);

    /**
     * Builds a new object on every call and caches nothing, so two calls for one constant give two
     * separate fragments.
     */
    fun newInstance(): ViewBindingFragment<*> {
        return when (this) {
            SPLASH -> SplashFragment()
            INPUT_SETTINGS_FRAGMENT -> InputSettingsFragment()
            IMPORTANT_INFO_FRAGMENT -> ImportantInfoFragment()
            MAIN_CONTENT_FRAGMENT -> MainContentFragment()
            STEP_COUNTER_FRAGMENT -> StepCounterFragment()
            STATS_FRAGMENT -> StatsFragment()
            SETTINGS_FRAGMENT -> SettingsFragment()
            STEP_LENGTH -> StepLengthFragment()
            HELP_FRAGMENT -> HelpFragment()
            EXIT_FRAGMENT -> ExitFragment()
            REQUEST_PERMISSION -> RequestPermissionsFragment()
            PRIVACY_POLICY -> PrivacyPolicyFragment()
        }
    }
}
