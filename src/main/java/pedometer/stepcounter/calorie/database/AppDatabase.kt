package pedometer.stepcounter.calorie.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import pedometer.stepcounter.calorie.database.daos.StepsPerHourDAO
import pedometer.stepcounter.calorie.database.models.StepsPerHourModel

/**
 * Raising the version needs a migration, and the builder below adds none. The schema is not
 * exported.
 */
@Database(entities = arrayOf(StepsPerHourModel::class), version = 6, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getStepsPerHourDAO() : StepsPerHourDAO

    companion object {
        @Volatile
        private var INSTANCE : AppDatabase? = null

        fun instance(context: Context) {
            if(INSTANCE == null) {
                synchronized(AppDatabase::class) {
                    // The application context keeps the singleton from holding an Activity.
                    // Main-thread queries let the DAO be called from the UI thread. A thread that
                    // waited for the lock keeps the instance built meanwhile.
                    INSTANCE = INSTANCE ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "pedometer.db")
                            .allowMainThreadQueries()
                            .build()
                }
            }
        }

        fun getInstance(context: Context) : AppDatabase?{
            if(INSTANCE == null) {
                instance(context)
            }
            return INSTANCE;
        }

        /**
         * Returns null until an instance has been built, and again after destroyInstance.
         */
        fun getInstance() : AppDatabase? {
            return INSTANCE;
        }

        /**
         * This only drops the reference. The database itself is not closed here.
         */
        fun destroyInstance() {
            INSTANCE = null;
        }
    }
}
