package de.dorderia.nwzkompakt.util

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import de.dorderia.nwzkompakt.R

object AlertUtils {
    /**
     * Shows an alert dialog with a custom title and a single positive button.
     *
     * @param context The context (preferably an Activity context).
     * @param title The title of the dialog.
     * @param message The message body of the dialog.
     * @param positiveButtonText The text for the positive button.
     * @param iscancelAble whether the dialog can be dismissed
     * @param positiveButtonCallback The action for the positive button.
     */
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        iscancelAble: Boolean,
        positiveButtonCallback: Runnable
    ) {
        // The custom title view replaces the default title, so its style is set here by hand.
        val builder = AlertDialog.Builder(context)

        val titleView = TextView(context).apply {
            text = title
            setTextColor(ContextCompat.getColor(context, R.color.black)) // Black text for title
            textSize = 20f // Larger text size for title
            // Padding is in raw pixels (left 45, top 30), so its visible size depends on screen
            // density.
            setPadding(45, 30, 0, 0)
            gravity = Gravity.CENTER_HORIZONTAL
            setTypeface(null, Typeface.BOLD)
        }
        builder.setCustomTitle(titleView).setMessage(message)
            .setPositiveButton(positiveButtonText) { dialog, which -> positiveButtonCallback.run() }
            .setCancelable(iscancelAble)

        val dialog = builder.create()

        // The window and positive button only exist after show(), so the styling below must come
        // after this call.
        dialog.show()
        // The background is first cleared to transparent, then replaced by the rounded drawable.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent) // Enable rounded corners

        // Set the rounded corners background
        dialog.window?.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.dialog_rounded_corners
            )
        ) // Retrieve the positive button and set its text color
        // getButton returns a view only because the dialog is already shown.
        val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        positiveButton.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        ) // Accent color for positive button

        // Retrieve the message TextView and adjust its line spacing
        val messageText = dialog.findViewById<TextView>(android.R.id.message)
        messageText?.let {
            it.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))  // Accent color for message text
            // lineHeight can only be set from API 28 on; older devices keep the default spacing.
            if (Build.VERSION.SDK_INT >= 28) {
                // 45 is in pixels, not sp.
                it.lineHeight = 45
            }
        }
    }
}
