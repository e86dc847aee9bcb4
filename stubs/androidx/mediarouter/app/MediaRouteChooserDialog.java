/*
 * Stand-in for androidx.mediarouter's MediaRouteChooserDialog, which no registry here serves: a
 * plain dialog saying that no playback devices were found (the Cast stand-in has none).
 */
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class MediaRouteChooserDialog extends Dialog {
    public MediaRouteChooserDialog(Context context) {
        super(context);
        setTitle("Wiedergabe auf Gerät");
        TextView message = new TextView(context);
        message.setText("Keine Geräte gefunden");
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        // Fixed text only; androidx lists discovered routes instead.
        setContentView(message);
        setCanceledOnTouchOutside(true);
    }
}
