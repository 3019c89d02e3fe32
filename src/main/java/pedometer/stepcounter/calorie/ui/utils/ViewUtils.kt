/*
 * Converts between pixels and density-independent pixels using the system display density, and
 * tints a view's background with a colour resource.
 */
package pedometer.stepcounter.calorie.ui.utils

import android.content.res.Resources
import android.graphics.PorterDuff
import android.view.View

object ViewUtils {

    fun setButtonBackgroundColor(view: View, colorResId: Int) {
        view.background.setColorFilter(view.resources.getColor(colorResId), PorterDuff.Mode.MULTIPLY)
    }

    fun pxToDp(px: Int): Int {
        // The result truncates toward zero: 5 px at density 2.0 gives 2 dp.
        return (px / Resources.getSystem().displayMetrics.density).toInt()
    }

    fun dpToPx(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }


}
