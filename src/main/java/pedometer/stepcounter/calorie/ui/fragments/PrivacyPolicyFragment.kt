/*
 * Shows the privacy policy layout through view binding. Its only behaviour is a back button that
 * hands off to the activity's back handling, so leaving the screen follows whatever that activity
 * does on back.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pedometer.stepcounter.calorie.databinding.FragmentPrivacyPolicyBinding

class PrivacyPolicyFragment : ViewBindingFragment<FragmentPrivacyPolicyBinding>() {

    override fun getViewBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentPrivacyPolicyBinding = FragmentPrivacyPolicyBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            backButton.setOnClickListener { activity?.onBackPressed() }
        }
    }
}
