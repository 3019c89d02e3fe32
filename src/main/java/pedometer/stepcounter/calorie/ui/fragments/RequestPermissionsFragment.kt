/*
 * Asks for activity recognition and then notification permission, one after the other, when the
 * next button is pressed. Each step skips the prompt if the permission is already granted, or
 * shows an explanation dialog when the system advises a rationale, or else opens the system
 * prompt. Results come back to onRequestPermissionsResult, keyed by the companion codes. Whatever
 * is granted or denied, the chain ends in navigateToNextFragment, which undims the window and goes
 * to input settings or to main content.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentRequestPermissionsBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.utils.WindowManager

class RequestPermissionsFragment : ViewBindingFragment<FragmentRequestPermissionsBinding>() {

    /**
     * Set in onViewCreated. Every request starts from the button set up there, so it is ready
     * before any use.
     */
    lateinit var windowManager: WindowManager

    companion object {
        /**
         * Request codes let onRequestPermissionsResult tell the two prompts apart, so they must
         * differ.
         */
        const val PERMISSION_REQUEST_POST_NOTIFICATION = 1
        const val PERMISSION_REQUEST_ACTIVITY_RECOGNITION = 2
    }

    override fun getViewBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentRequestPermissionsBinding = FragmentRequestPermissionsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        windowManager = WindowManager()

        // Nothing is requested until the user presses next.
        binding?.nextButton?.setOnClickListener {
            requestPermissionActivityRecognition()
        }
    }

    private fun requestPermissionActivityRecognition() {
        val permission = Manifest.permission.ACTIVITY_RECOGNITION
        // Already granted: move straight to the notification step without a prompt.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager
                .PERMISSION_GRANTED
        ) {
            requestPermissionPostNotification()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        ) {
            showExplanationDialog(permission, PERMISSION_REQUEST_ACTIVITY_RECOGNITION)
        } else {
            // Dims the window while the system prompt is up. Only navigateToNextFragment sets the
            // alpha back to 1.
            windowManager.windowManagerAlpha(requireActivity(),0.6f)
            requestPermissions(
                arrayOf(permission), PERMISSION_REQUEST_ACTIVITY_RECOGNITION
            )
        }
    }

    private fun requestPermissionPostNotification() {
        val permission = Manifest.permission.POST_NOTIFICATIONS
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            // Reached when both permissions are granted, or on later calls made after a
            // notification grant.
            navigateToNextFragment()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(),
                permission
            )
        ) {
            showExplanationDialog(permission, PERMISSION_REQUEST_POST_NOTIFICATION)
        } else {
            windowManager.windowManagerAlpha(requireActivity(),0.6f)
            requestPermissions(
                arrayOf(permission),
                PERMISSION_REQUEST_POST_NOTIFICATION
            )
        }
    }

    private fun navigateToNextFragment() {
        windowManager.windowManagerAlpha(requireActivity(),1f)
        // When the "is_data_exists" preference reads false, the user goes to input settings first;
        // otherwise to main content.
        navigate(
            if (!SharedPrefs.getBoolean("is_data_exists"))
                FragmentEnum.INPUT_SETTINGS_FRAGMENT
            else
                FragmentEnum.MAIN_CONTENT_FRAGMENT
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A denial never blocks moving on. Example: activity recognition is denied, so the
        // notification step still runs. If notification is then denied too, the flow navigates
        // anyway.
        when (requestCode) {
            PERMISSION_REQUEST_POST_NOTIFICATION -> {
                // An empty grantResults counts as a denial, as does an explicit refusal.
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val permission = Manifest.permission.ACTIVITY_RECOGNITION
                    // Both branches end in navigation: requestPermissionPostNotification finds
                    // notification already granted and calls navigateToNextFragment.
                    if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                        navigateToNextFragment()
                    } else {
                        requestPermissionPostNotification()
                    }

                } else {
                    navigateToNextFragment()
                }
            }
            PERMISSION_REQUEST_ACTIVITY_RECOGNITION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val permission = Manifest.permission.POST_NOTIFICATIONS
                    // After an activity recognition grant, navigate if notification is already
                    // granted; otherwise ask for notification.
                    if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                        navigateToNextFragment()
                    } else {
                        requestPermissionPostNotification()
                    }
                } else {
                    requestPermissionPostNotification()
                }
            }
        }
    }

    /**
     * Says why the app needs the permission; its button asks again, and the answer comes back to
     * onRequestPermissionsResult.
     */
    private fun showExplanationDialog(permission: String, requestCode: Int) {
        MaterialAlertDialogBuilder(requireContext(), R.style.Dialog)
            .setMessage(
                if (requestCode == PERMISSION_REQUEST_ACTIVITY_RECOGNITION) R.string.activity_permission_explanation
                else R.string.notification_permission_explanation
            )
            .setPositiveButton(R.string.ok_text) { di, i ->
                windowManager.windowManagerAlpha(requireActivity(), 0.6f)
                // Reuses the caller's request code, so the result is handled as if the system
                // prompt had been opened directly.
                requestPermissions(arrayOf(permission), requestCode)
            }
            .show()
    }

    private fun showPermissionDeniedDialog() {
    }
}
