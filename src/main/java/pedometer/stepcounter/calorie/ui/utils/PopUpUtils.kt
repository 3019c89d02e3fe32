/*
 * Shows a themed popup menu listing every TempGrapgh.GraphValuesType and passes the chosen item's
 * id to the listener on the main thread.
 */
package pedometer.stepcounter.calorie.ui.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.interfaces.popups.IPopUpItemSelected
import pedometer.stepcounter.calorie.ui.views.TempGrapgh

object PopUpUtils {

    fun showPedometerGraphTypePopUp(view: View, listener: IPopUpItemSelected?) {
        val wrapper: Context = ContextThemeWrapper(view.context, R.style.PopUpMenu)
        val popup = PopupMenu(wrapper, view)

        // Each item id is the type's index in values(), which is what onItemSelected receives; for
        // example the second type gives id 1.
        for (i in 0..TempGrapgh.GraphValuesType.values().size - 1) {
            popup.menu.add(0, i, 0,
                view.resources.getString(
                    TempGrapgh.GraphValuesType.values()[i].titleRes))
        }

        popup.setOnMenuItemClickListener { item ->
            val handler = Handler(Looper.getMainLooper())
            // Posting runs the callback in a later main-thread message, after this click handler
            // has returned; returning true marks the click as handled.
            handler.post {
                listener?.onItemSelected(item.itemId)
            }
            true
        }

        popup.show()
    }
}
