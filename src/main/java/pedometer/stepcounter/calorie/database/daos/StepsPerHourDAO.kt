/*
 * Room data-access interface for the StepsPerHour table. It offers whole-table and dateTime-range
 * reads, each as a plain list and as LiveData, plus an exact-key lookup and writes. Range queries
 * use SQL BETWEEN, so both bounds are inclusive. A plain insert fails on an existing key, while
 * insertOrUpdateStepsPerHour replaces the row that has the same primary key.
 */
package pedometer.stepcounter.calorie.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import pedometer.stepcounter.calorie.database.models.StepsPerHourModel

@Dao
interface StepsPerHourDAO {

    @Query("SELECT * FROM StepsPerHour")
    fun getAll(): List<StepsPerHourModel>

    @Query("SELECT * FROM StepsPerHour")
    fun getAllLiveData(): LiveData<List<StepsPerHourModel>>

    /**
     * Both ends are included, so for fromDateTime 1000 and toDateTime 2000 the rows at 1000 and at
     * 2000 are both returned.
     */
    @Query("SELECT * FROM StepsPerHour WHERE dateTime BETWEEN :fromDateTime AND :toDateTime")
    fun getStepsPerHour(fromDateTime: Long, toDateTime: Long): List<StepsPerHourModel>

    /**
     * Room re-runs this query and emits a new list whenever the table changes while the LiveData
     * is observed.
     */
    @Query("SELECT * FROM StepsPerHour WHERE dateTime BETWEEN :fromDateTime AND :toDateTime")
    fun getStepsPerHourLiveData(fromDateTime: Long, toDateTime: Long): LiveData<List<StepsPerHourModel>>

    /**
     * Matches the exact dateTime key only; null when that hour has no row yet.
     */
    @Query("SELECT * FROM StepsPerHour WHERE dateTime = :dateTime")
    fun getStepsPerHour(dateTime: Long): StepsPerHourModel?

    @Insert
    fun insertStepsPerHour(stepsPerHourModel: StepsPerHourModel): Long

    /**
     * Room finds the row to update by the primary key mId.
     */
    @Update
    fun updateStepsPerHour(stepsPerHourModel: StepsPerHourModel)

    /**
     * REPLACE removes the row that conflicts on the key and inserts this one, and the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdateStepsPerHour(stepsPerHourModel: StepsPerHourModel) : Long

    @Delete
    fun removeStepsPerHour(stepsPerHourModel: StepsPerHourModel)
}
