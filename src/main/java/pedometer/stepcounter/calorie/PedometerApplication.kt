/*
 * Keeps one process-wide binding to PedometerService in companion state and passes connection
 * changes to a single registered listener. When the base context is attached, it initializes
 * SharedPrefs, starts and binds the service if both saved flags are set, sets up notifications and
 * registers the date-change receiver. onCreate then starts ads and analytics. The companion's
 * service property is null until the connection delivers a binder, and again after any unbind or
 * disconnect.
 */
package pedometer.stepcounter.calorie

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder

import androidx.multidex.MultiDexApplication

import com.google.android.gms.ads.MobileAds
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import pedometer.stepcounter.calorie.interfaces.fragments.IPedometerServiceStateListener
import pedometer.stepcounter.calorie.receiver.DateChangerReceiver
import pedometer.stepcounter.calorie.receiver.NotificationReceiver
import pedometer.stepcounter.calorie.services.PedometerService
import pedometer.stepcounter.calorie.sharedpreferences.SharedPrefs

class PedometerApplication : MultiDexApplication() {

    private var currentActivity: Activity? = null;

    companion object {

        /**
         * The same connection object is passed to both bind and unbind, so an unbind always refers
         * to the connection that was bound.
         */
        private val PEDOMETER_SERVICE_CONNECTION = object : ServiceConnection {

            override fun onServiceDisconnected(name: ComponentName?) {
                PEDOMETER_SERVICE = null;
                PEDOMETER_SERVICE_LISTENER?.onServiceUnbinded();
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                if (service != null) {
                    // The binder is cast to the service's own binder type, and a binder of any
                    // other type would throw ClassCastException.
                    PEDOMETER_SERVICE = (service as PedometerService.PedometerServiceBinder).service;
                    PEDOMETER_SERVICE_LISTENER?.onServiceBinded();
                }
            }
        }

        fun bindService(context: Context) {
            PedometerService.startService(context);
            PedometerService.bindService(context, PEDOMETER_SERVICE_CONNECTION);
        }

        fun unbindService(context: Context) : Boolean {
            // The reference is cleared and the listener notified here because Android does not
            // normally call onServiceDisconnected after an explicit unbindService.
            PEDOMETER_SERVICE = null;
            PEDOMETER_SERVICE_LISTENER?.onServiceUnbinded()
            return PedometerService.unbindService(context, PEDOMETER_SERVICE_CONNECTION)
        }

        private var PEDOMETER_SERVICE : PedometerService? = null;
        /**
         * Only one listener is held, and each call to setPedometerServiceStateListener replaces
         * the previous one.
         */
        private var PEDOMETER_SERVICE_LISTENER : IPedometerServiceStateListener? = null;

        val service: PedometerService? get() = PEDOMETER_SERVICE;

        fun setPedometerServiceStateListener(listener: IPedometerServiceStateListener) {
            PEDOMETER_SERVICE_LISTENER = listener;
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        if (base != null) {

            // The prefs must be initialized here, before the flags below are read.
            SharedPrefs.initPrefs(base)

            // Both flags must be true to bind, and "pedometer_service_on" is read with the
            // one-argument getBoolean.
            if(SharedPrefs.getBoolean("is_data_exists", false) && SharedPrefs.getBoolean("pedometer_service_on")) {
                bindService(base);
            }

            NotificationReceiver.initNotifications(base);
        }

        // This registration runs even when base is null.
        DateChangerReceiver.register(this);
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        val config = YandexMetricaConfig.newConfigBuilder(resources.getString(
                R.string.yandex_metrix_api_key)).build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
    }



}
