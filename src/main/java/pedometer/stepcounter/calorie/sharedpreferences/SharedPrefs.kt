/*
 * Stores and reads the app's settings as key-value pairs in one private SharedPreferences file,
 * through typed put and get pairs where each get without a default falls back to false, 0 or 0f.
 * The ranged getters clamp a stored number into bounds, and the enum helpers save and restore a
 * constant by its ordinal. initPrefs must run once before any other call, because every method
 * reads the same lateinit handle.
 */
package pedometer.stepcounter.calorie.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import pedometer.stepcounter.calorie.enums.FirstDayOfWeekEnum
import pedometer.stepcounter.calorie.enums.HeightUnits
import pedometer.stepcounter.calorie.enums.UnitsEnum
import pedometer.stepcounter.calorie.enums.WeightUnits

object SharedPrefs {

    /**
     * Set only by initPrefs; any put or get before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sPrefs: SharedPreferences

    fun initPrefs(context: Context): SharedPrefs {
        // The file is named after this object's simple class name, so renaming the object would
        // start a new empty file and hide all saved values.
        sPrefs = context.getSharedPreferences(this::class.java.simpleName, Context.MODE_PRIVATE)
        return this
    }

    fun putBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        val editor = sPrefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sPrefs.getBoolean(key, defaultValue)
    }

    fun putFloat(key: String, value: Float) {
        val editor = sPrefs.edit()
        editor.putFloat(key, value)
        editor.apply()
    }

    fun getFloat(key: String): Float {
        return getFloat(key, 0f)
    }

    fun getFloat(key: String, defaultValue: Float): Float {
        return sPrefs.getFloat(key, defaultValue)
    }

    /**
     * A missing key reads as 0f before clamping, e.g. with min 1f and max 5f a saved 7f returns 5f
     * and an unset key returns 1f.
     */
    fun getRangedFloat(key: String, minValue: Float, maxValue: Float): Float {
        val savedValue = getFloat(key)
        return when {
            savedValue > maxValue -> maxValue
            savedValue < minValue -> minValue
            else -> savedValue
        }
    }

    fun putString(key: String, value: String) {
        val editor = sPrefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getString(key: String): String? {
        return sPrefs.getString(key, "")
    }

    fun putInt(key: String, value: Int) {
        val editor = sPrefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun getInt(key: String): Int {
        return getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sPrefs.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        val editor = sPrefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getLong(key: String): Long {
        return getLong(key, 0)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sPrefs.getLong(key, defaultValue)
    }

    /**
     * Same clamping as getRangedFloat, with an unset key read as 0.
     */
    fun getRangedInt(key: String, minValue: Int, maxValue: Int): Int {
        val savedValue = getInt(key)
        return when {
            savedValue > maxValue -> maxValue
            savedValue < minValue -> minValue
            else -> savedValue
        }
    }

    fun putUnitsIndex(unitIndex: Int) = putInt(UNITS_KEY, unitIndex)

    fun getUnitsIndex(unitIndex: Int) = getInt(UNITS_KEY)

    /**
     * Only the ordinal is stored, so reordering the enum constants silently changes what
     * already-saved settings mean.
     */
    fun putUnits(unit: UnitsEnum) = putInt(UNITS_KEY, unit.ordinal)

    /**
     * An unset key gives index 0, the first constant; a stored index outside the enum's range
     * throws ArrayIndexOutOfBoundsException.
     */
    fun getUnits(): UnitsEnum = UnitsEnum.values()[getInt(UNITS_KEY)]

    /**
     * Weight and height units are read from the same stored index as UnitsEnum, so the three enums
     * must keep their constants in matching order.
     */
    fun getWeightUnits(): WeightUnits = WeightUnits.values()[getInt(UNITS_KEY)]

    fun getHeightUnits(): HeightUnits = HeightUnits.values()[getInt(UNITS_KEY)]

    fun setFirstDayOfWeek(firstDayOfWeekEnum: FirstDayOfWeekEnum) =
        putInt(FIRST_DAY_OF_WEEK, firstDayOfWeekEnum.ordinal)

    fun getFirstDayOfWeek(): FirstDayOfWeekEnum =
        FirstDayOfWeekEnum.values()[getInt(FIRST_DAY_OF_WEEK, FIRST_DAY_OF_WEEK_DEF_VALUE)]

    /**
     * Read then write: the first call stores 1, and every later call adds one to whatever is
     * stored.
     */
    fun setUpLaunchCount() = putInt(LAUNCH_COUNT, getInt(LAUNCH_COUNT) + 1)

    /**
     * The string values are the stored keys, so changing one leaves any value already saved under
     * the old string unreadable.
     */
    const val WEIGHT_KEY = "weight_key"
    const val HEIGHT_KEY = "HEIGHT_key"
    const val RATE_US_SHOW_COUNT = "rate_us_show_count"
    const val PEDOMETER_SERVICE_ON_KEY = "pedometer_service_on"
    const val AUTOLOADING_DIALOG_IS_SHOWN = "autoloading_dialog_is_shown"
    const val RATE_US_DIALOG_IS_SHOWN = "rate_us_dialog_is_shown"
    const val RATE_US_NOT_SHOW = "rate_us_not_show"
    const val SENSITIVITY_KEY = "sensitivity_key"
    const val UNITS_KEY = "metrics_key"
    const val FIRST_DAY_OF_WEEK = "first_day_of_week_key"
    const val LAUNCH_COUNT = "launch_count"
    const val FIRST_DAY_OF_WEEK_DEF_VALUE = 0
    const val NOTIFICATION_ON = "notification_on"
    const val NOTIFICATION_ON_DEF_VALUE = true
    const val HEIGHT_TO_STEP_ON_KEY = "height_to_step_key"
    const val STEP_LENGTH_KEY = "height_key"
    const val NOTIFICATION_LAST_SHOW_TIME = "notification_last_show_time"
    const val DISTANCE_UNIT = "distance_unit"
    const val STEP_TARGET_KEY = "step_target_key"
    const val IS_DATA_EXISTS = "is_data_exists"
    const val STEP_TARGET_DEF_VALUE = 6000
}
