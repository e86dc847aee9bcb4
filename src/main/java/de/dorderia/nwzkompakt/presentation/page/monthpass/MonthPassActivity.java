package de.dorderia.nwzkompakt.presentation.page.monthpass;

import android.os.Bundle;
import android.widget.FrameLayout;

import de.dorderia.nwzkompakt.R;
import de.dorderia.nwzkompakt.presentation.lib.BaseActivity;

/**
 * Shows the month pass on its own. The frame is built in code with the full-screen container's id,
 * because MonthPassFragment opens its paywall and active screens into that container.
 */
public class MonthPassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout frame = new FrameLayout(this);
        // The id must be set before the fragment is added, because the transaction finds its
        // container by this id.
        frame.setId(R.id.full_screen_container);
        setContentView(frame);

        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commit runs asynchronously, so the fragment is added only after onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.full_screen_container, new MonthPassFragment()).commit();
        }
    }
}
