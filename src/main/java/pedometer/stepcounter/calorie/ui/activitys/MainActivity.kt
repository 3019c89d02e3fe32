package pedometer.stepcounter.calorie.ui.activitys

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.interfaces.fragments.INavigatable
import pedometer.stepcounter.calorie.interfaces.fragments.INavigator
import pedometer.stepcounter.calorie.utils.MLog
import pedometer.stepcounter.calorie.utils.PermissionsUtils

/**
 * The only activity: it hosts one screen fragment at a time in its content view and carries out
 * the fragments' navigation requests.
 */
class MainActivity : AppCompatActivity(), INavigator, PermissionsUtils.IPermissionGranter {

    private val TAG = "MainActivity"

    /**
     * Each interstitial is shown at most once per activity.
     */
    var mIsStatsInterstitionalAdShown = false
    private var mIsStepLengthInterstitionalAdShown = false

    private val mPermissionsUtils = PermissionsUtils()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            navigate(FragmentEnum.SPLASH)
        }
    }

    override fun navigate(destination: FragmentEnum) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, destination.newInstance())
        if (destination.addToBackStack) {
            transaction.addToBackStack(destination.name)
        }
        transaction.commit()
    }

    /**
     * The shown fragment may keep the back press; otherwise the back stack is popped, and at its
     * root the app ends through the exit screen.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(android.R.id.content)
        if ((current as? INavigatable)?.onBackPressed() == false) {
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            navigate(FragmentEnum.EXIT_FRAGMENT)
        }
    }

    fun getMIsStepLengthInterstitionalAdShown(): Boolean = mIsStepLengthInterstitionalAdShown

    fun setMIsStepLengthInterstitionalAdShown(isShown: Boolean) {
        mIsStepLengthInterstitionalAdShown = isShown
    }

    fun checkPermissions() {
        mPermissionsUtils.setStateListener(this)
        mPermissionsUtils.checkPermission(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == mPermissionsUtils.PERMISSIONS_REQUEST_CODE) {
            mPermissionsUtils.permissionGranted(arrayOf(*permissions), grantResults)
        }
    }

    override fun onPermissionsGranted() {
        MLog.e(TAG, "all permissions granted")
    }
}
