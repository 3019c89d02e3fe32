/*
 * Builds a single-choice list dialog that reports the chosen index to a callback: tapping a row
 * reports it and closes at once, Ok reports the row that is checked, and Cancel closes without
 * reporting.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import pedometer.stepcounter.calorie.R
import pedometer.stepcounter.calorie.interfaces.dialogs.ICheckerDialogCallback

object DialogCheckerBuilder {

    fun create(context: Context, title: String, values: Array<String>,
                       startPosition: Int, callback: ICheckerDialogCallback): AlertDialog {
        val builder = MaterialAlertDialogBuilder(context, R.style.Dialog)
        builder.setTitle(title)
        // startPosition -1 starts with no row checked.
        builder.setSingleChoiceItems(values, startPosition) { di, i ->
            callback.onDataChanged(i)
            di.dismiss()
        }
        builder.setNegativeButton(context.getString(R.string.cancel_text)) { di, i -> di.dismiss() }
        builder.setPositiveButton(context.getString(R.string.ok_text)) { di, i ->
            callback.onDataChanged((di as AlertDialog).listView.checkedItemPosition)
        }
        return builder.create()
    }
}
