/*
 * Runs for each incoming SMS broadcast. It joins the message parts and checks the sender against
 * every blacklist row. On a match it writes one row to BlockDatabase's SMS log. Both databases are
 * opened and closed within the call, and unlisted senders leave no trace.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.BlockCall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Telephony;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;

import callblock.BlockDatabase;
import callblock.BlockListDatabase;

/**
 * Records an incoming SMS in the SMS log, as INBOX, when its sender is on the blacklist.
 */
public class SmsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // getMessagesFromIntent can give null or no parts, and then nothing is read or logged.
        SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
        if (messages == null || messages.length == 0) {
            return;
        }
        // The parts of one long message come together; their bodies are joined.
        String from = messages[0].getOriginatingAddress();
        StringBuilder body = new StringBuilder();
        for (SmsMessage message : messages) {
            body.append(message.getMessageBody());
        }

        BlockListDatabase blacklistDb = new BlockListDatabase(context);
        blacklistDb.open();
        boolean listed = false;
        Cursor cursor = blacklistDb.getBlackList();
        // Column 1 is the number (getBlackList's projection: id, number, name), matched as a phone number.
        while (cursor.moveToNext()) {
            // compare matches numbers written differently, such as with separators, rather than
            // only identical strings.
            if (PhoneNumberUtils.compare(cursor.getString(1), from)) {
                listed = true;
            }
        }
        cursor.close();
        // Closed before the log write, so no blacklist handle stays open once the receiver
        // returns.
        blacklistDb.helper.close();

        if (listed) {
            BlockDatabase logDb = new BlockDatabase(context);
            logDb.insertSms(from, body.toString(), BlockDatabase.INBOX);
            logDb.close();
        }
    }
}
