/*
 * Shows StartConfigurationItemFragment, created with argument 1, inside a FrameLayout built in
 * code, using the platform fragment manager rather than the support one; list interactions are
 * accepted but ignored.
 */
package de.dorderia.nwzkompakt.presentation.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import de.dorderia.nwzkompakt.presentation.startconfiguration.StartConfigurationItemFragment;
import de.dorderia.nwzkompakt.presentation.startconfiguration.dummy.DummyContent;

public class StartListConfigurationActivity extends Activity implements StartConfigurationItemFragment.OnListFragmentInteractionListener {

    /**
     * Serves as the frame's id and as the fragment container id, so both uses must stay equal.
     */
    private static final int CONTENT_VIEW_ID = 10101010;

    StartConfigurationItemFragment mFragment;

    @Override
    public void onCreate( Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        FrameLayout frame = new FrameLayout(this);
        frame.setId(CONTENT_VIEW_ID);
        setContentView(frame, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Runs only on first creation; after recreation mFragment stays null, because the restored
        // fragment is never looked up.
        if ( savedInstanceState == null) {
            mFragment = StartConfigurationItemFragment
                    .newInstance(1);
            getFragmentManager().beginTransaction().replace(CONTENT_VIEW_ID, mFragment, StartConfigurationItemFragment.TAG).commit();
        }
    }

    @Override
    public void onListFragmentInteraction(DummyContent.DummyItem item) {
    }
}
