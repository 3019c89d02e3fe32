package pedometer.stepcounter.calorie;

public final class BuildConfig {
    public static final String APPLICATION_ID = "pedometer.stepcounter.calorie";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "3.3";
}
