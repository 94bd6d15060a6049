/*
 * Manages a blacklist kept in BlockListDatabase and shows it in one ListView, which also shows the
 * call and SMS logs from BlockDatabase, one adapter at a time. showList swaps adapters and owns
 * the single open cursor, closing the one it replaces; onDestroy closes the last one. The blocking
 * switch writes KEY_BLACKLIST_ONOFF into the call_blocker preferences, which
 * MyAlarmReceiverToSchedule also writes, so onResume reads it back. Selected rows live as position
 * strings in the static selectedPositions, which refreshBlacklist empties on every reload.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TimePicker;
import android.widget.Toast;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import callblock.BackupManager;
import callblock.BlackListAdapter;
import callblock.BlockDatabase;
import callblock.BlockListDatabase;
import callblock.CallLogAdapter;
import callblock.CancelClickListener;
import callblock.DismissClickListener;
import callblock.ExportToSystemTask;
import callblock.RestoreClickListener;
import callblock.ScheduleAlarm;
import callblock.SmsLogAdapter;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * The call blocker: the blacklist (add, select and delete), the blocking switch, backup and
 * restore, "block until" a time, and the call and SMS logs, all in one list.
 */
public class BlockCallActivity extends Activity {
    // Preferences file holding KEY_BLACKLIST_ONOFF (also read by MyAlarmReceiverToSchedule)
    public static final String PREFS_NAME = "call_blocker";

    // Positions of the selected blacklist rows, as strings; BlackListAdapter highlights them
    public static Set<String> selectedPositions = new HashSet<>();
    /**
     * Static and reassigned in every onCreate; the switch, onResume and the add dialog read
     * KEY_BLACKLIST_ONOFF through it, taking true when it is unset.
     */
    public static SharedPreferences preferences;
    public BackupManager backupHelper;
    public BlockListDatabase blacklistDb;
    public BlockDatabase logDb;
    public Context context;
    public ListView listView;
    public Switch blockingSwitch;
    /**
     * Cursor behind the adapter now on listView; only showList replaces it, and deleteSelected
     * reads rows from it by position.
     */
    public Cursor listCursor;
    /**
     * Built anew by each showAddDialog call, so the positive button reads the fields of the dialog
     * just shown.
     */
    public EditText numberField, nameField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_call);
        context = this;
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        backupHelper = new BackupManager(this);
        blacklistDb = new BlockListDatabase(this);
        // Opened before refreshBlacklist below queries it; onDestroy closes it through helper.
        blacklistDb.open();
        logDb = new BlockDatabase(this);
        // SmsReceiver hears incoming SMS only with this permission, asked at run time from Android 6
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, 1);
        }

        listView = findViewById(R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only blacklist rows can be selected; a second tap clears the selection.
                if (listView.getAdapter() instanceof BlackListAdapter) {
                    // The set holds strings, so the row index is stored as text; deleteSelected
                    // parses it back with Integer.parseInt.
                    String key = String.valueOf(position);
                    // remove returns false when the key was absent, so one call both tests and
                    // clears it: tapping row 3 adds "3", and tapping it again removes it.
                    if (!selectedPositions.remove(key)) {
                        selectedPositions.add(key);
                    }
                    ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
                }
            }
        });
        refreshBlacklist();

        // Unset counts as on
        blockingSwitch = findViewById(R.id.switch_blocking);
        // Set before the listener is attached, so this first setChecked starts none of the sync
        // work below.
        blockingSwitch.setChecked(preferences.getBoolean("KEY_BLACKLIST_ONOFF", true));
        blockingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved first, so ExportToSystemTask and later reads of the preference see the new
                // state.
                preferences.edit().putBoolean("KEY_BLACKLIST_ONOFF", isChecked).apply();
                if (isChecked) {
                    // Turning on runs both blacklistDb syncs, then reloads so any rows they add
                    // show in the list.
                    blacklistDb.exportMissingToSystem();
                    blacklistDb.importSystemBlockedNumbers();
                    refreshBlacklist();
                } else {
                    // Turning off only starts ExportToSystemTask, the same task the alarm receiver
                    // and the add dialog start when blocking is off.
                    new ExportToSystemTask(context).execute();
                }
            }
        });

        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        findViewById(R.id.btn_backup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // exportBackup's boolean picks the toast: true shows block_backup_done, false
                // shows something_went_wrong.
                Toast.makeText(context, backupHelper.exportBackup() ? R.string.block_backup_done
                        : R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.btn_restore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a backup the confirm dialog never opens.
                if (backupHelper.backupExists()) {
                    new AlertDialog.Builder(context)
                            .setMessage(R.string.block_restore_question)
                            .setPositiveButton(R.string.block_restore, new RestoreClickListener(BlockCallActivity.this))
                            .setNegativeButton(android.R.string.cancel, new CancelClickListener(BlockCallActivity.this))
                            .show();
                } else {
                    Toast.makeText(context, R.string.block_no_backup, Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.btn_block_until).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlockUntilDialog();
            }
        });
        findViewById(R.id.btn_call_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showList closes whichever cursor was shown before. selectedPositions keeps its
                // entries here, and deleteSelected ignores them while a log is shown.
                Cursor cursor = logDb.getCallLog();
                showList(new CallLogAdapter(context, cursor), cursor);
            }
        });
        findViewById(R.id.btn_sms_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Cursor cursor = logDb.getSmsLog();
                showList(new SmsLogAdapter(context, cursor), cursor);
            }
        });
        findViewById(R.id.btn_blacklist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshBlacklist();
            }
        });
    }

    // Shows the blacklist afresh, newest first, with nothing selected
    public void refreshBlacklist() {
        // Cleared before the reload because the positions index rows of the cursor about to be
        // replaced.
        selectedPositions.clear();
        Cursor cursor = blacklistDb.getBlackList();
        showList(new BlackListAdapter(this, cursor), cursor);
    }

    // Puts an adapter on the list and closes the cursor of the one it replaces
    private void showList(BaseAdapter adapter, Cursor cursor) {
        // The new adapter goes in before the old cursor closes, so the list never draws from a
        // closed cursor; on the first call listCursor is null and nothing is closed.
        listView.setAdapter(adapter);
        if (listCursor != null) {
            listCursor.close();
        }
        listCursor = cursor;
    }

    // The block-until alarm may turn blocking off while the screen is away
    @Override
    public void onResume() {
        super.onResume();
        // setChecked fires the listener only when the state differs. If the alarm turned blocking
        // off in the meantime, the switch flips and its off branch starts ExportToSystemTask
        // again.
        blockingSwitch.setChecked(preferences.getBoolean("KEY_BLACKLIST_ONOFF", true));
    }

    // A number and an optional name; a number already listed is refused
    public void showAddDialog() {
        // New EditTexts each time, because a view already placed in an earlier dialog's layout
        // cannot be added to a second parent.
        numberField = new EditText(this);
        numberField.setHint(R.string.block_number_hint);
        numberField.setInputType(InputType.TYPE_CLASS_PHONE);
        nameField = new EditText(this);
        nameField.setHint(R.string.block_name_hint);
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(numberField);
        fields.addView(nameField);

        new AlertDialog.Builder(this)
                .setTitle(R.string.block_add)
                .setView(fields)
                .setPositiveButton(R.string.block_add, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String number = numberField.getText().toString();
                        if (number.isEmpty()) {
                            Toast.makeText(context, R.string.number_empty, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // -1: the number is already in the blacklist; 0: the system refused it
                        long id = blacklistDb.insertNumber(number, nameField.getText().toString());
                        // insertNumber always blocks in the system; with blocking off it leaves again
                        if (!preferences.getBoolean("KEY_BLACKLIST_ONOFF", true)) {
                            new ExportToSystemTask(context).execute();
                        }
                        // Only a positive id counts as a new row. -1 shows block_number_exists; 0
                        // or any other non-positive id shows something_went_wrong.
                        if (id > 0) {
                            refreshBlacklist();
                        } else {
                            Toast.makeText(context, id == -1 ? R.string.block_number_exists
                                    : R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
                .show();
    }

    // Deletes the selected rows from the blacklist and from the system's blocked list
    public void deleteSelected() {
        // Runs only while the blacklist is shown. selectedPositions survives a switch to a log
        // view, where its positions would index log rows.
        if (listCursor == null || !(listView.getAdapter() instanceof BlackListAdapter)) {
            return;
        }
        // Each row is deleted by id and number; a position the cursor cannot reach, where
        // moveToPosition returns false, is skipped.
        for (String position : selectedPositions) {
            if (listCursor.moveToPosition(Integer.parseInt(position))) {
                // getBlackList's projection: id, number, name
                blacklistDb.deleteNumber(listCursor.getLong(0), listCursor.getString(1));
            }
        }
        // Reloads and clears the selection, because deleting rows shifts the positions of the rows
        // that remain.
        refreshBlacklist();
    }

    // Blocking turns off at the chosen time today (MyAlarmReceiverToSchedule)
    public void showBlockUntilDialog() {
        // The picker opens at the current hour and minute, in 24-hour or 12-hour form following
        // the device setting.
        Calendar now = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute are stored before getScheduledTime is called; apply updates the
                // in-memory preference values at once.
                ScheduleAlarm scheduleAlarm = new ScheduleAlarm(context);
                scheduleAlarm.prefs.edit()
                        .putInt("com.example.callblocker.KEY_SCHEDULE_TO_HOUR", hourOfDay)
                        .putInt("com.example.callblocker.KEY_SCHEDULE_TO_MINUTE", minute)
                        .apply();
                // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device when
                // the alarm fires.
                scheduleAlarm.alarmManager.set(AlarmManager.RTC_WAKEUP, scheduleAlarm.getScheduledTime(), scheduleAlarm.pendingIntent);
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), DateFormat.is24HourFormat(this)).show();
    }

    @Override
    public void onDestroy() {
        if (listCursor != null) {
            listCursor.close();
        }
        blacklistDb.helper.close();
        logDb.close();
        super.onDestroy();
    }
}
