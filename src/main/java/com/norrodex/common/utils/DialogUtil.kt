package com.norrodex.common.utils

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.TextView

import com.norrodex.shineway.R

object DialogUtil {

    /**
     * A loading dialog (R.layout.dialog_loading) showing content in R.id.loadingText. The caller
     * shows and dismisses it.
     */
    fun loadingDialog(context: Context, content: String): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An empty content keeps the layout's default text.
        if (content.isNotEmpty()) {
            dialog.findViewById<TextView>(R.id.loadingText)?.text = content
        }
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * A message with OK and Cancel. The listener runs only for OK; either button closes it.
     */
    fun showSimpleDialog(context: Context, content: String, listener: (dialog: DialogInterface, which: Int) -> Unit): Dialog {
        val dialog = AlertDialog.Builder(context)
            .setMessage(content)
            .setPositiveButton(android.R.string.ok) { dialog, which -> listener(dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        return dialog
    }
}
