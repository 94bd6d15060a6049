/*
 * Lets any view act as a back button by routing its click to the activity's onBackPressed, so the
 * activity's own back handling runs.
 */
package s.helpers;

import android.app.Activity;
import android.view.View;

/**
 * A click goes back, as the system back key would.
 */
public class BackButtonClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackButtonClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
