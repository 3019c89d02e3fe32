/*
 * Shows an information screen whose next button moves the user on to the main content screen.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pedometer.stepcounter.calorie.databinding.FragmentImportantInfoBinding
import pedometer.stepcounter.calorie.enums.FragmentEnum

class ImportantInfoFragment : ViewBindingFragment<FragmentImportantInfoBinding>() {
    override fun getViewBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentImportantInfoBinding {
        return FragmentImportantInfoBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null at this point, no listener is attached and the button does
        // nothing.
        binding?.nextButton?.setOnClickListener {
            navigate(FragmentEnum.MAIN_CONTENT_FRAGMENT)
        }
    }
}
