package de.dorderia.nwzkompakt.presentation.page.resort.articlelist.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.util.view.EmbedWebview;

/**
 * Row of an embedded script: a web view for the script and a container for the consent prompt
 * that shows instead while the vendor has no consent. The web view pauses and resumes with the
 * given lifecycle; MyTopicsListAdapter gives none.
 */
public class EmbedScriptViewHolder extends RecyclerView.ViewHolder {

    public final EmbedWebview webView;
    public final View webviewContainer;
    public final ViewGroup consentContainer;

    /**
     * lifecycleOwner may be null.
     */
    public EmbedScriptViewHolder(View itemView, LifecycleOwner lifecycleOwner) {
        super(itemView);
        webView = itemView.findViewById(R.id.embed_webview);
        webviewContainer = itemView.findViewById(R.id.embed_webview_container);
        consentContainer = itemView.findViewById(R.id.embed_webview_consent_container);

        // Embed scripts need JavaScript and local storage to render.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // With no owner, nothing here pauses or resumes the web view.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    // WebView.onResume and onPause follow the screen, so the embed stops its own
                    // processing while the screen is paused.
                    webView.onResume();
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    webView.onPause();
                }
            });
        }
    }
}
