/*
 * Shows the exit screen and finishes the host activity one second after resume, or at once if the
 * fragment pauses first.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import pedometer.stepcounter.calorie.databinding.FragmentExitBinding

class ExitFragment : ViewBindingFragment<FragmentExitBinding>() {

    private val TAG = "ExitFragment"
    private val mShowingTime = 1000L
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentExitBinding =
        FragmentExitBinding::inflate

    override fun onResume() {
        super.onResume()
        mHandler.postDelayed(
            {
                // activity is null if the fragment was detached before the delay ends, and then
                // nothing happens.
                activity?.finish()
            },
            mShowingTime
        )
    }

    override fun onPause() {
        super.onPause()
        activity?.finish()
    }
}
