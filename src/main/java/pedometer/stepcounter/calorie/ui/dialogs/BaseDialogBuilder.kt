/*
 * Shared base for Material dialogs built on a view binding: a subclass overrides initData,
 * initView and onPositiveButtonClick, and the caller runs initAndCreate and then show. The context
 * is held only weakly, and the callback is dropped once the dialog is dismissed.
 */
package pedometer.stepcounter.calorie.ui.dialogs

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.lang.ref.WeakReference
import pedometer.stepcounter.calorie.R

open class BaseDialogBuilder<Callback, Binding : ViewBinding> constructor(
    context: Context, callback: Callback?,
    protected val binding: Binding
) {

    private val mContext = WeakReference<Context>(context)
    protected var mCallback: Callback? = callback
    protected lateinit var mDialog: AlertDialog

    @LayoutRes
    protected open fun getLayout(): Int = 0

    protected open fun initData(context: Context) {}

    protected open fun initView(binding: Binding) {}

    fun initAndCreate() {
        // If the context has already been collected, nothing is built and mDialog stays
        // uninitialized, so a later show() throws.
        mContext.get()?.let {
            initData(it)
            createDialog(it)
        }
    }

    protected open fun onPositiveButtonClick(view: View) {
    }

    private fun createDialog(context: Context) {
        val builder = MaterialAlertDialogBuilder(context, R.style.Dialog)
        builder.setView(binding.root)
        initView(binding)
        // Clearing the callback on dismiss stops a dismissed dialog from reporting back to its
        // caller.
        builder.setOnDismissListener { mCallback = null }
        builder.setPositiveButton("Ok") { di, i ->
            onPositiveButtonClick(binding.root)
            mDialog.dismiss()
        }
        builder.setNegativeButton("Cancel") { di, i -> mDialog.dismiss() }
        mDialog = builder.create()
    }

    open fun show() {
        mDialog.show()
    }
}
