/*
 * Shows the app's stored settings and lets the user change each one: step target, weight, step
 * length, units, distance unit, first day of week and notifications. onViewCreated fills every
 * label through updateUI, may preload an interstitial ad and routes all row taps to onClick. Most
 * rows open a chooser dialog whose callback saves the picked index or value to SharedPrefs and
 * then redraws one label or the whole screen. Weight edits come back through OnDataSet, which
 * stores kilograms and also switches the units system. One stored units ordinal indexes UnitsEnum,
 * HeightUnits and WeightUnits alike.
 */
package pedometer.stepcounter.calorie.ui.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.databinding.FragmentSettingsBinding
import pedometer.stepcounter.calorie.enums.FirstDayOfWeekEnum
import pedometer.stepcounter.calorie.enums.FragmentEnum
import pedometer.stepcounter.calorie.enums.HeightUnits
import pedometer.stepcounter.calorie.enums.UnitsEnum
import pedometer.stepcounter.calorie.enums.WeightUnits
import pedometer.stepcounter.calorie.feature.IDistanceUnitFeature
import pedometer.stepcounter.calorie.interfaces.dialogs.ICheckerDialogCallback
import pedometer.stepcounter.calorie.interfaces.dialogs.IWeightHeightDialogCallback
import pedometer.stepcounter.calorie.receiver.NotificationReceiver
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs
import pedometer.stepcounter.calorie.ui.activitys.MainActivity
import pedometer.stepcounter.calorie.ui.dialogs.DialogCheckerBuilder
import pedometer.stepcounter.calorie.ui.dialogs.WeightDialogBuilder
import pedometer.stepcounter.calorie.utils.AdUtils

/**
 * Acts as the single click listener for every settings row and as the receiver of weight dialog
 * results.
 */
class SettingsFragment : BanneredFragment<FragmentSettingsBinding>(), View.OnClickListener,
    IWeightHeightDialogCallback {

    /**
     * Supplies the generated inflate function as the factory for this fragment's binding.
     */
    override fun getViewBindingInflater(): (
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) -> FragmentSettingsBinding {
        return FragmentSettingsBinding::inflate
    }

    /**
     * Id of the banner view inside this fragment's layout.
     */
    override fun getBannerId(): Int {
        return R.id.banner
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()

        // A safe cast, so under a different host activity the ad preload is just skipped.
        val mainActivity = activity as? MainActivity

        if (mainActivity != null) {
            // The ad is preloaded only while the step-length ad flag is still false, so it can be
            // ready for the step length row tap handled in onClick.
            if (!mainActivity.getMIsStepLengthInterstitionalAdShown()) {
                AdUtils.loadInterstitialAd(
                    view.context.applicationContext,
                    getString(R.string.admobInterstitialIdThird)
                )
            }
        }
        // All rows share this fragment as listener, and onClick tells them apart by view id.
        withBinding {
            linearStepTargetLayout.setOnClickListener(this@SettingsFragment)
            linearWeightLayout.setOnClickListener(this@SettingsFragment)
            linearUnitsLayout.setOnClickListener(this@SettingsFragment)
            linearDistanceUnitLayout.setOnClickListener(this@SettingsFragment)
            linearStepLengthLayout.setOnClickListener(this@SettingsFragment)
            linearHelpLayout.setOnClickListener(this@SettingsFragment)
            linearFirstDayOfWeekLayout.setOnClickListener(this@SettingsFragment)
            linearPrivacyPolicyLayout.setOnClickListener(this@SettingsFragment)
            with(notificationSwitch) {
                // The switch defaults to on when the key has never been saved.
                isChecked = SharedPrefs.getBoolean("notification_on", true)
                setOnCheckedChangeListener { _, isChecked ->
                    SharedPrefs.putBoolean("notification_on", isChecked)
                    // Runs after the new flag is saved, so it sees the updated value.
                    NotificationReceiver.initNotifications(this@SettingsFragment.context)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.linear_first_day_of_week_layout -> {
                // Labels are built in enum order, so the dialog's row index equals the enum
                // ordinal both ways.
                val firstDayOfWeekArray: Array<String> =
                    Array(FirstDayOfWeekEnum.values().size) { "" }
                for (i in firstDayOfWeekArray.indices) {
                    firstDayOfWeekArray[i] =
                        resources.getString(FirstDayOfWeekEnum.values()[i].titleResId)
                }
                val firstDayOfWeek = SharedPrefs.getFirstDayOfWeek().ordinal

                DialogCheckerBuilder.create(
                    v.context,
                    resources.getString(R.string.first_day_of_week_title),
                    firstDayOfWeekArray,
                    firstDayOfWeek,
                    object : ICheckerDialogCallback {
                        // result is the chosen row index and maps back through values()[result];
                        // only this one label is redrawn.
                        override fun onDataChanged(result: Int) {
                            SharedPrefs.setFirstDayOfWeek(
                                FirstDayOfWeekEnum.values()[result]
                            )
                            binding?.firstDayOfWeekValue?.text = resources
                                .getString(
                                    FirstDayOfWeekEnum.values()[result].titleResId
                                )
                        }
                    }).show()
            }

            R.id.linear_distance_unit_layout -> {
                val values = IDistanceUnitFeature.DistanceUnit.values()
                val entries: Array<String> = Array(values.size) { "" }
                for (i in entries.indices) {
                    entries[i] = resources.getString(values[i].titleResId)
                }

                // The stored DistanceUnit ordinal preselects the matching row.
                val currentDistanceUnitOrdinal: Int =
                    SharedPrefs.getInt("distance_unit")
                val title =
                    resources.getString(R.string.set_distance_unit_title)

                DialogCheckerBuilder.create(
                    v.context,
                    title,
                    entries,
                    currentDistanceUnitOrdinal,
                    object : ICheckerDialogCallback {
                        override fun onDataChanged(result: Int) {
                            SharedPrefs.putInt("distance_unit", result)
                            // A full redraw is used here, though only the distance unit label
                            // depends on this value.
                            updateUI()
                        }

                    }).show()
            }

            R.id.linear_units_layout -> {
                val unitsArray: Array<String> = Array(UnitsEnum.values().size) { "" }
                for (i in unitsArray.indices) {
                    unitsArray[i] = resources.getString(UnitsEnum.values()[i].titleResId)

                }

                val currentUnitsIndex = SharedPrefs.getUnits().ordinal
                val title = resources.getString(R.string.set_unit_title)

                DialogCheckerBuilder.create(
                    v.context,
                    title,
                    unitsArray,
                    currentUnitsIndex,
                    object : ICheckerDialogCallback {
                        override fun onDataChanged(result: Int) {
                            // Changing units affects the step length, weight and units labels, so
                            // the whole screen is redrawn.
                            SharedPrefs.putUnitsIndex(result)
                            updateUI()
                        }

                    }
                ).show()
            }

            R.id.linear_step_length_layout -> {
                val mainActivity = activity as MainActivity?

                if (mainActivity != null) {
                    // The ad is shown at most once; the flag is set only when showInterstitial
                    // reports success, so a failed show is retried on the next tap.
                    if (!mainActivity.getMIsStepLengthInterstitionalAdShown()) {
                        if (AdUtils.showInterstitial(mainActivity, null)) {
                            mainActivity.setMIsStepLengthInterstitionalAdShown(true)
                        }
                    }
                }
                // Navigation happens whether or not an ad was shown.
                navigate(FragmentEnum.STEP_LENGTH)
            }

            R.id.linear_privacy_policy_layout -> navigate(FragmentEnum.PRIVACY_POLICY)

            R.id.linear_help_layout -> navigate(FragmentEnum.HELP_FRAGMENT)

            R.id.linear_step_target_layout -> {
                val minStepTarget = resources.getInteger(R.integer.min_step_target);
                val maxStepTarget = resources.getInteger(R.integer.max_step_target);
                val deltaStepTarget = resources.getInteger(R.integer.delta_step_target);

                // The grid runs from min to max in delta steps; e.g. min 1000, max 3000, delta 500
                // gives (2000 / 500) + 1 = 5 entries: 1000, 1500, 2000, 2500, 3000. Integer
                // division drops a partial last step.
                val targets = Array((maxStepTarget - minStepTarget) / deltaStepTarget + 1) { "" }

                for (i in targets.indices) {
                    targets[i] =
                        (i * deltaStepTarget + minStepTarget).toString();
                }
                // indexOf gives -1 when the stored target is not on the grid, and that value is
                // passed to the dialog as it is.
                val currentTargetIndex: Int =
                    targets.indexOf(SharedPrefs.getInt("step_target_key", SharedPrefs.STEP_TARGET_DEF_VALUE).toString())
                val title = resources.getString(R.string.set_target_title)

                DialogCheckerBuilder.create(
                    v.context,
                    title,
                    targets,
                    currentTargetIndex,
                    object : ICheckerDialogCallback {
                        override fun onDataChanged(result: Int) {
                            // Inverts the grid formula; with the example above, result 2 gives
                            // 1000 + 500 * 2 = 2000.
                            val newTarget: Int = minStepTarget + deltaStepTarget * result
                            saveStepTarget(newTarget)
                            binding?.stepTargetValue?.text = newTarget.toString()

                        }

                    }
                ).show()
            }

            R.id.linear_weight_layout -> {
                // Weight is stored in kilograms and is passed with the current weight units; the
                // dialog reports back through OnDataSet on this fragment.
                val weightDialogBuilder: WeightDialogBuilder = WeightDialogBuilder(
                    v.context,
                    SharedPrefs.getFloat("weight_key"),
                    SharedPrefs.getWeightUnits(),
                    this
                )
                weightDialogBuilder.show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI() {
        withBinding {
            // This ordinal also picks the HeightUnits and WeightUnits entries used below.
            val unitsIndex: Int = SharedPrefs.getUnits().ordinal
            // values()[...] throws if the stored ordinal is out of range.
            val distanceUnit =
                IDistanceUnitFeature.DistanceUnit.values()[SharedPrefs.getInt("distance_unit")]

            stepTargetValue.text = SharedPrefs.getInt("step_target_key", SharedPrefs.STEP_TARGET_DEF_VALUE).toString()

            // Height unit shares its ordinal with the selected units system
            val heightUnit: HeightUnits = HeightUnits.values()[unitsIndex]
            // Height is stored in centimetres and converted to the unit of the chosen system for
            // display.
            val stepLength = (
                    HeightUnits.CM.convertTo(SharedPrefs.getFloat("height_key"), heightUnit)
                    )

            // Units that allow fractions show one decimal; the others are cut by toInt, e.g. 170.6
            // shows as 170.
            stepLengthValue.text = if (heightUnit.isFloatValue)
                String.format("%.1f %s", stepLength, resources.getString(heightUnit.titleResId))
            else
                String.format(
                    "%d %s",
                    stepLength.toInt(),
                    resources.getString(heightUnit.titleResId)
                )

            val weightKg = SharedPrefs.getFloat("weight_key")
            updateWeightUI(weightKg, unitsIndex)

            unitsValue.text = resources.getString(UnitsEnum.values()[unitsIndex].titleResId)
            distanceUnitValue.text = resources.getString(distanceUnit.titleResId)
            firstDayOfWeekValue.text =
                resources.getString(SharedPrefs.getFirstDayOfWeek().titleResId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWeightUI(weightKg: Float, unitsOrdinal: Int) {
        withBinding {
            // The units ordinal indexes WeightUnits directly; kilograms are converted for display
            // and always shown with one decimal.
            val weightUnits: WeightUnits = WeightUnits.values()[unitsOrdinal]
            val weightUnitValue: Float = WeightUnits.KG.convertTo(weightKg, weightUnits)

            weightValue.text = String.format(
                "%.1f %s", weightUnitValue,
                resources.getString(weightUnits.titleResId)
            )
        }
    }

    /**
     * The only place here that writes the step target key.
     */
    fun saveStepTarget(newTarget: Int) {
        SharedPrefs.putInt("step_target_key", newTarget)
    }

    /**
     * unit is a WeightUnits ordinal from the dialog and is also saved as the global units index,
     * so picking a weight unit switches the whole units system.
     */
    override fun OnDataSet(value: Float, unit: Int) {
        val weightUnitsType = WeightUnits.values()[unit]
        SharedPrefs.putUnitsIndex(unit)

        // The entered value is converted to kilograms before it is stored, matching what updateUI
        // reads back.
        val newWeightKg: Float = weightUnitsType.convertTo(value, WeightUnits.KG)
        SharedPrefs.putFloat("weight_key", newWeightKg)

        // The step length label is not redrawn here, even though the units system may have
        // changed.
        updateWeightUI(newWeightKg, unit)

        binding?.unitsValue?.text = resources.getString(UnitsEnum.values()[unit].titleResId)
    }
}
