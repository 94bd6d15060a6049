/*
 * Drives BlockCallActivity through Robolectric. Each test presses buttons and dialog buttons, then
 * checks the rows the list adapter renders, the numbers in the system blocked-number provider,
 * toasts, alarms and preferences. setUp installs a test BlockedNumberProvider, mounts external
 * storage and makes AsyncTask work run inline. As a result, every click followed by idle() leaves
 * the screen settled before the asserts run. The helpers add, shown, systemList and blocking go
 * through the same views and stores the screen uses, so the steps inside a test follow a real
 * session.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.provider.BlockedNumberContract.BlockedNumbers;
import android.provider.Telephony;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import blockednumbers.BlockedNumberProvider;
import callblock.BackupManager;
import callblock.BlockDatabase;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlockCallActivityTest {
    private BlockCallActivity screen;

    @Before
    public void setUp() {
        // Registers BlockedNumberProvider under the platform's blocked-number authority, so the
        // activity's inserts and deletes on BlockedNumbers.CONTENT_URI land in a provider the test
        // can query.
        Robolectric.setupContentProvider(BlockedNumberProvider.class, BlockedNumberContract.AUTHORITY);
        // Backup and restore need mounted storage; backupAndRestoreFailuresSaySo switches this to
        // removed to reach the failure path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs each AsyncTask's background work on the calling thread, so once the looper is idled
        // its result has already been delivered.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup() takes the activity through create, start and resume, so its list, switch and
        // buttons are live.
        screen = Robolectric.buildActivity(BlockCallActivity.class).setup().get();
    }

    private static void idle() {
        // Robolectric's paused main looper keeps posted work queued until it is idled. Every
        // clicking helper calls this so that dialogs, toasts and list refreshes exist before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private void add(String number, String name) {
        // Opens the add dialog; the number and name fields the activity exposes are filled before
        // the positive button confirms.
        click(R.id.btn_add);
        screen.numberField.setText(number);
        screen.nameField.setText(name);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // One text view of each row the list's adapter shows
    private List<String> shown(int viewId) {
        ListView list = screen.findViewById(R.id.list);
        Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView with a null convertView inflates a fresh row, so the texts follow the
            // adapter's data order rather than what is currently drawn, and index 0 is the top
            // row.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private static Set<String> systemList() {
        Set<String> numbers = new HashSet<>();
        // Collects every original number in the test provider into a HashSet, so only membership
        // is compared, not order; try-with-resources closes the cursor.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(BlockedNumbers.CONTENT_URI,
                new String[]{BlockedNumbers.COLUMN_ORIGINAL_NUMBER}, null, null, null)) {
            while (c.moveToNext()) numbers.add(c.getString(0));
        }
        return numbers;
    }

    private static Set<String> set(String... numbers) {
        return new HashSet<>(Arrays.asList(numbers));
    }

    private boolean blocking() {
        // A missing key reads as true, so blocking counts as on until the switch or the alarm
        // stores false.
        return screen.getSharedPreferences(BlockCallActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("KEY_BLACKLIST_ONOFF", true);
    }

    @Test
    public void addsNumbersNewestFirstAndRefusesOneListed() {
        // The list shows the newest entry first: the second number is at index 0, and Ann, typed
        // first, is the name on row 1. Both numbers reach the provider because blocking starts on.
        add("5551234", "Ann");
        add("5559876", "");
        assertEquals(Arrays.asList("5559876", "5551234"), shown(R.id.blacklistNumber));
        assertEquals("Ann", shown(R.id.blacklistCallerName).get(1));
        assertEquals(set("5551234", "5559876"), systemList());

        // Adding a listed number again is refused with a toast, and the row count stays at 2.
        add("5551234", "Again");
        assertEquals(2, shown(R.id.blacklistNumber).size());
        assertEquals(screen.getString(R.string.block_number_exists), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsNothingForAnEmptyNumber() {
        // An empty number is refused before anything is stored in either the list or the provider.
        add("", "Nobody");
        assertEquals(screen.getString(R.string.number_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, shown(R.id.blacklistNumber).size());
        assertEquals(set(), systemList());
    }

    @Test
    public void deletesSelectedRow() {
        add("5551234", "");
        add("5559876", "");
        ListView list = screen.findViewById(R.id.list);
        // Item clicks toggle selection: 0 on, 1 on, 0 off. That leaves only row 1, the older
        // 5551234, selected, and positions are held as strings in a static set.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 1, 1);
        list.performItemClick(null, 0, 0);
        assertEquals(set("1"), BlockCallActivity.selectedPositions);
        // Delete removes the selected row from both the list and the provider, leaving 5559876.
        click(R.id.btn_delete);
        assertEquals(Arrays.asList("5559876"), shown(R.id.blacklistNumber));
        assertEquals(set("5559876"), systemList());
    }

    @Test
    public void switchTakesNumbersOutAndPutsThemBackWithSystemOnes() {
        add("5551234", "");
        // Turning blocking off takes every listed number out of the provider. A number added while
        // it is off is listed but not blocked, so the provider stays empty.
        click(R.id.switch_blocking);
        assertFalse(blocking());
        add("5559876", "");
        assertEquals(set(), systemList());

        // A number blocked outside the app goes straight into the provider while the app's
        // blocking is off.
        ContentValues values = new ContentValues();
        values.put(BlockedNumbers.COLUMN_ORIGINAL_NUMBER, "5550000");
        screen.getContentResolver().insert(BlockedNumbers.CONTENT_URI, values);
        // Turning blocking back on puts the app's numbers back and also imports the outside
        // number, which then heads the list as the newest row.
        click(R.id.switch_blocking);
        assertTrue(blocking());
        assertEquals(set("5551234", "5559876", "5550000"), systemList());
        assertEquals(Arrays.asList("5550000", "5559876", "5551234"), shown(R.id.blacklistNumber));
    }

    @Test
    public void listedNumberTypedAgainWithBlockingOffStaysUnblocked() {
        add("5551234", "");
        click(R.id.switch_blocking);
        // A listed number typed again while blocking is off is refused as a duplicate, and it does
        // not get back into the provider.
        add("5551234", "");
        assertEquals(screen.getString(R.string.block_number_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(set(), systemList());
    }

    @Test
    public void backsUpAndRestores() {
        // With no backup file yet, restore only shows a toast.
        click(R.id.btn_restore);
        assertEquals(screen.getString(R.string.block_no_backup), ShadowToast.getTextOfLatestToast());

        add("5551234", "");
        add("5559876", "");
        // The backup file lands in a folder named by the export_directory_name string; the static
        // BackupManager.exportFile gives the test its path.
        click(R.id.btn_backup);
        assertEquals(screen.getString(R.string.block_backup_done), ShadowToast.getTextOfLatestToast());
        assertTrue(BackupManager.exportFile.exists());
        assertEquals(screen.getString(R.string.export_directory_name), BackupManager.exportFile.getParentFile().getName());

        ((ListView) screen.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // Deleting row 0, the newest number 5559876, leaves one row, so restore has something to
        // bring back.
        click(R.id.btn_delete);
        assertEquals(Arrays.asList("5551234"), shown(R.id.blacklistNumber));

        // Restore asks for confirmation first. After the positive button, the whole backed-up list
        // returns newest first and the provider holds both numbers again.
        click(R.id.btn_restore);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(screen.getString(R.string.restored), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("5559876", "5551234"), shown(R.id.blacklistNumber));
        assertEquals(set("5551234", "5559876"), systemList());
    }

    @Test
    public void blocksUntilChosenTimeToday() {
        add("5551234", "");
        // The block-until button opens a TimePickerDialog; updateTime sets it to 21:30 as if the
        // user had picked that time.
        click(R.id.btn_block_until);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(21, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The screen schedules an RTC_WAKEUP alarm for the chosen hour and minute on the current
        // day; the check compares day of year, hour and minute in the default time zone.
        ShadowAlarmManager alarms = shadowOf(screen.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        Calendar at = Calendar.getInstance();
        int today = at.get(Calendar.DAY_OF_YEAR);
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Arrays.asList(today, 21, 30), Arrays.asList(at.get(Calendar.DAY_OF_YEAR), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));

        // Firing the alarm by hand runs its receiver, which turns blocking off and empties the
        // provider, the same result as the switch.
        alarms.fireAlarm(alarm);
        idle();
        assertFalse(blocking());
        assertEquals(set(), systemList());
    }

    @Test
    public void switchShowsOffAfterBlockUntilWhenScreenComesBack() {
        // This test builds its own controller because it must pause and stop the screen before the
        // receiver runs.
        ActivityController<BlockCallActivity> controller = Robolectric.buildActivity(BlockCallActivity.class).setup();
        screen = controller.get();
        controller.pause().stop();
        // The receiver is called directly with an empty Intent while the screen is stopped. After
        // restart and resume the switch must show the off state the receiver wrote, so the screen
        // has to read that state again on its way back.
        new MyAlarmReceiverToSchedule().onReceive(screen, new Intent());
        controller.restart().start().resume();
        assertFalse(((Switch) screen.findViewById(R.id.switch_blocking)).isChecked());
    }

    @Test
    public void showsCallAndSmsLogs() {
        // The old call goes straight into the CallLog table with a fixed date string, skipping
        // insertCall, so it can carry a past year. The row insertCall writes shows as Today.
        BlockDatabase log = new BlockDatabase(screen);
        ContentValues old = new ContentValues();
        old.put(BlockDatabase.KEY_FROM_NUMBER, "5550001");
        old.put(BlockDatabase.KEY_TO_NUMBER, "5550009");
        old.put(BlockDatabase.KEY_CALL_FIELD, BlockDatabase.OUTGOING_CALL);
        old.put(BlockDatabase.KEY_DATE, "2020-01-02 10:00:00");
        log.getWritableDatabase().insert("CallLog", null, old);
        log.insertCall("5551234", "5550009", BlockDatabase.MISSED_CALL);
        log.insertSms("5551235", "hello", BlockDatabase.INBOX);

        click(R.id.btn_call_log);
        // Call rows come newest first: the missed call just logged, then the old outgoing one,
        // labelled Missed and Outgoing.
        assertEquals(Arrays.asList("5551234", "5550001"), shown(R.id.calllogFromNumber));
        assertEquals(Arrays.asList("Missed", "Outgoing"), shown(R.id.calllogCallField));
        List<String> dates = shown(R.id.calllogDate);
        assertEquals("Today", dates.get(0));
        // A date before today is shown with its year; the actual text is the assertion's failure
        // message.
        assertTrue(dates.get(1), dates.get(1).contains("2020"));
        ListView list = screen.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        // getCreatedFromResId tells which drawable a background was built from. A missed call gets
        // the ic_call_missed icon and the call number the round_4 shape, while an SMS sender gets
        // round_5.
        assertEquals(R.drawable.ic_call_missed, shadowOf(row.findViewById(R.id.calllogIcon).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.round_4, shadowOf(row.findViewById(R.id.calllogFromNumber).getBackground()).getCreatedFromResId());

        // The same ListView now holds the SMS log adapter, so a fresh row is fetched from it.
        click(R.id.btn_sms_log);
        assertEquals(Arrays.asList("hello"), shown(R.id.smsBody));
        assertEquals(Arrays.asList("Inbox"), shown(R.id.smsType));
        row = list.getAdapter().getView(0, null, list);
        assertEquals(R.drawable.round_5, shadowOf(row.findViewById(R.id.smsFromField).getBackground()).getCreatedFromResId());
    }

    @Test
    public void backupAndRestoreFailuresSaySo() throws Exception {
        add("5551234", "");
        // With storage removed, backup fails with the generic something_went_wrong toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(R.id.btn_backup);
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());

        // A backup that is no blacklist database is not restored
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The export folder is created by hand because no backup has succeeded yet in this test.
        BackupManager.exportDir.mkdirs();
        // A plain-text file is put where the backup belongs. Restore rejects it with the generic
        // toast and leaves the current list as it was.
        Files.write(BackupManager.exportFile.toPath(), "not a database".getBytes());
        click(R.id.btn_restore);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("5551234"), shown(R.id.blacklistNumber));

        // The copy fails: a folder stands where the backup file goes
        Files.delete(BackupManager.exportFile.toPath());
        // A directory at the backup file's path makes the copy fail.
        BackupManager.exportFile.mkdir();
        click(R.id.btn_backup);
        assertEquals(screen.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    // An SMS-DELIVER PDU saying "hi" from a 7-digit sender given as swapped semi-octets
    private static Intent sms(String sender) {
        String pdu = "000407" + "81" + sender + "00009930925161958002E834";
        byte[] bytes = new byte[pdu.length() / 2];
        // Each pair of hex digits becomes one byte, so the array is half as long as the string.
        // The cast keeps the low eight bits, so FF, for example, gives -1.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(pdu.substring(2 * i, 2 * i + 2), 16);
        // A pdus array plus a format extra is the shape of a platform SMS_RECEIVED broadcast.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{bytes}).putExtra("format", "3gpp");
    }

    @Test
    public void smsFromBlacklistedSenderIsLogged() {
        add("5551234", "");
        // The two messages differ only in the sender argument. The log must end with exactly one
        // row, from the listed number.
        screen.sendBroadcast(sms("551532F4"));
        screen.sendBroadcast(sms("551532F9"));
        // Broadcast delivery is queued on the main looper, so both receivers run only here.
        idle();
        click(R.id.btn_sms_log);
        assertEquals(Arrays.asList("5551234"), shown(R.id.smsFromField));
        assertEquals(Arrays.asList("hi"), shown(R.id.smsBody));
        assertEquals(Arrays.asList("Inbox"), shown(R.id.smsType));
    }
}
