/*
 * Room entity for one StepsPerHour row, keyed by mId, holding a dateTime, a step count and a step
 * duration. Its companion helpers sum and filter lists of rows, and each helper treats a null list
 * as empty. The range filters include both ends, the same as the DAO's BETWEEN queries.
 * getMapDayRanged folds rows into per-day totals keyed by TimeUtils.getStartDay.
 */
package pedometer.stepcounter.calorie.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import pedometer.stepcounter.calorie.utils.TimeUtils

@Entity(tableName = "StepsPerHour")
data class StepsPerHourModel(
        @PrimaryKey
        @ColumnInfo(name = "mId")
        var mId: Long?,
        @ColumnInfo(name = "dateTime")
        var dateTime: Long,
        @ColumnInfo(name = "stepsCount")
        var stepsCount: Int,
        @ColumnInfo(name = "stepsTime")
        var stepsTime: Long)
{
    /**
     * Starts with a null id and all zeros, which makes it the empty accumulator used by
     * getSummedModel.
     */
    constructor():this(null, 0, 0, 0L);
    /**
     * stepsTime starts at 0L, and mId stays null.
     */
    constructor(dateTime: Long, stepsCount: Int) : this(null, dateTime, stepsCount, 0L);

    companion object {

        /**
         * Returns a new model with a null id and dateTime 0, where only counts and times are
         * summed. For example, rows with 100 and 50 steps give stepsCount 150.
         */
        fun getSummedModel(values: List<StepsPerHourModel>?) : StepsPerHourModel {
            val model = StepsPerHourModel();

            values?.forEach {
                model.stepsCount += it.stepsCount;
                model.stepsTime += it.stepsTime;
            }

            return model;
        }

        fun getSummSteps(values: List<StepsPerHourModel>?) : Int {
            var summedSteps = 0;

            values?.forEach {
                summedSteps += it.stepsCount;
            }
            return summedSteps
        }

        fun getSummTimeSteps(values: List<StepsPerHourModel>?) : Long {
            var time = 0L;

            values?.forEach {
                time += it.stepsTime;
            }
            return time
        }

        /**
         * The input order is kept, and rows whose dateTime equals startTime or endTime are
         * included.
         */
        fun getListFromRange(values: List<StepsPerHourModel>?, startTime: Long, endTime: Long) : List<StepsPerHourModel>{
            val map = ArrayList<StepsPerHourModel>()

            values?.forEach {
                if(startTime <= it.dateTime && it.dateTime <= endTime) {
                    map.add(it)
                }
            }

            return map;
        }

        /**
         * Keys are the exact dateTime, so if two rows share a dateTime the later one in the list
         * overwrites the earlier.
         */
        fun getMapHourlyRanged(listValues: List<StepsPerHourModel>?, from: Long, to: Long) : HashMap<Long, StepsPerHourModel> {
            val map = HashMap<Long, StepsPerHourModel>()

            listValues?.forEach {
                if(from <= it.dateTime && it.dateTime <= to) {
                    map[it.dateTime] = it;
                }
            }

            return map;
        }

        /**
         * Two rows on the same day with 300 and 200 steps merge into one entry of 500, keyed by
         * that day's start. Each day entry is a new model, so the input rows are not changed.
         */
        fun getMapDayRanged(listValues: List<StepsPerHourModel>?, from: Long, to: Long) : HashMap<Long, StepsPerHourModel> {
            val map = HashMap<Long, StepsPerHourModel>()

            listValues?.forEach {
                if(from <= it.dateTime && it.dateTime <= to) {
                    val startDay = TimeUtils.getStartDay(it.dateTime)
                    if(map.containsKey(startDay)) {
                        map[startDay]!!.stepsCount += it.stepsCount
                        map[startDay]!!.stepsTime += it.stepsTime
                    } else {
                        map[startDay] = StepsPerHourModel(null, startDay, it.stepsCount, it.stepsTime)
                    }

                    map[startDay]!!.dateTime = startDay;
                }
            }

            return map;
        }
    }
}
