/*
 * Watches date and time broadcasts and, whenever the start of the current day has moved, calls
 * each registered day-change listener on the main thread. Listeners live in one list shared
 * through the companion object and are added or removed with its two methods. Broadcasts arrive
 * only after register has been called with a context. Each call to register builds a new receiver,
 * and each receiver keeps its own last-seen day.
 */
package pedometer.stepcounter.calorie.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Log

import pedometer.stepcounter.calorie.interfaces.receivers.IDateChangerCallback
import pedometer.stepcounter.calorie.utils.TimeUtils

class DateChangerReceiver: BroadcastReceiver() {

    /**
     * This is the start of the day at construction time, so a later change that stays within that
     * same day fires nothing.
     */
    private var mLastDate = TimeUtils.getStartDay(System.currentTimeMillis())

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e("TagNR","OnReceiveDataChangeReceiver")
        val day = TimeUtils.getStartDay(System.currentTimeMillis())
        // A time change that stays inside the same day leaves day equal, so no listener runs;
        // moving the clock back one hour at noon is an example.
        if(day != mLastDate) {
            mLastDate = day
            removeNullCallbacks()
            for(i in 0..DATE_CHANGER_CALLBACK_LIST.size-1) {
                // Posted to the main looper, so listeners run on the main thread after onReceive
                // returns. Each listener is taken now, so one removed meanwhile moves no index.
                Handler(Looper.getMainLooper()).post(DATE_CHANGER_CALLBACK_LIST[i]::onDateChanged)
            }

        }
    }


    companion object {

        private val DATE_CHANGER_CALLBACK_LIST = mutableListOf<IDateChangerCallback>()

        fun addOnDateChangedListener(callback: IDateChangerCallback){
            DATE_CHANGER_CALLBACK_LIST.add(callback)
        }

        fun removeOnDateChangedListener(callback: IDateChangerCallback){
            DATE_CHANGER_CALLBACK_LIST.remove(callback)
        }

        private fun removeNullCallbacks(){
            for(i in 0..DATE_CHANGER_CALLBACK_LIST.size-1){
                if(DATE_CHANGER_CALLBACK_LIST[i] == null ) {
                    DATE_CHANGER_CALLBACK_LIST.removeAt(i)
                }
            }
        }

        fun register(context: Context){
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_DATE_CHANGED)
            filter.addAction(Intent.ACTION_TIME_CHANGED)

            context.registerReceiver(DateChangerReceiver(),filter)
        }
    }
}
