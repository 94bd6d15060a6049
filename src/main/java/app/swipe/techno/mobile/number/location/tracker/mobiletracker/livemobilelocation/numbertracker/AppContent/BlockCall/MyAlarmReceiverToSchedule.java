/*
 * Runs when the alarm set by BlockCallActivity's block-until picker fires. It writes false into
 * the same preferences file the switch reads, so the switch shows off at its next onResume.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import callblock.ExportToSystemTask;

/**
 * The "block until" alarm: blocking turns off and the blacklist leaves the system's blocked list.
 */
public class MyAlarmReceiverToSchedule extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences(BlockCallActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean("KEY_BLACKLIST_ONOFF", false).apply();
        // The application context outlives this onReceive call, which the task may not finish
        // within.
        new ExportToSystemTask(context.getApplicationContext()).execute();
    }
}
