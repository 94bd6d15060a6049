/*
 * Holds what is needed to schedule a one-shot broadcast to MyAlarmReceiverToSchedule and turns the
 * saved schedule time into epoch milliseconds.
 */
package callblock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall.MyAlarmReceiverToSchedule;

import java.util.Calendar;

public class ScheduleAlarm {

    public Context context;
    public SharedPreferences prefs;
    public PendingIntent pendingIntent;
    public AlarmManager alarmManager;

    public ScheduleAlarm(Context context) {
        this.context = context;
        Intent intent1 = new Intent(context, MyAlarmReceiverToSchedule.class);
        // Request code 22 with FLAG_ONE_SHOT gives a PendingIntent that can be sent only once.
        pendingIntent = PendingIntent.getBroadcast(this.context, 22, intent1, PendingIntent.FLAG_ONE_SHOT);
        prefs = context.getSharedPreferences("com.example.callblocker.SP.SCHEDULE", Context.MODE_PRIVATE);
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    public long getScheduledTime() {
        int hours = prefs.getInt("com.example.callblocker.KEY_SCHEDULE_TO_HOUR", -1);
        int mins = prefs.getInt("com.example.callblocker.KEY_SCHEDULE_TO_MINUTE", -1);
        // -1 marks an hour or minute that was never saved. Missing values fall back to 16 and 15,
        // so an empty store yields 16:15 today.
        if (hours == -1) {
            hours = 16;
        }
        if (mins == -1) {
            mins = 15;
        }
        return computeTriggerTime(hours, mins);
    }

    public final long computeTriggerTime(int hours, int mins) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Keeps today's date and the current milliseconds. A time already passed today therefore
        // gives an instant in the past; nothing rolls it to the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, mins);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }
}
