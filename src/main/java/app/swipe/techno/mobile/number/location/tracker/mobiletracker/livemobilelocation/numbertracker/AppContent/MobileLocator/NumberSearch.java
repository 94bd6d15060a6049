/*
 * Maps a typed number to a place by prefix match against LocatorDatabase: the isdcodes table for
 * international numbers, stdcodes for national ones. lookup is static and needs only a Context.
 * The activity reads the field, calls lookup and picks one of three messages.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import shared.locator.LocatorDatabase;

/**
 * The user types a number and reads where it is from: a country for an international number, a
 * city for an Indian national one.
 */
public class NumberSearch extends Activity {
    public EditText numberField;
    public TextView resultText;

    /**
     * The place of a number, or null when the text is empty or nothing matches. A number starting
     * with + or 00 gives the country of its longest matching ISD code; one starting with a single 0
     * gives the city of its longest matching STD code. Characters other than digits (spaces,
     * dashes) are ignored. Rows sharing the longest code (+1: Canada, United States) are joined
     * with " / ".
     */
    public static String lookup(Context context, String number) {
        // Keeps digits and '+' only: "+12 34-56" becomes "+123456".
        String digits = number == null ? "" : number.replaceAll("[^0-9+]", "");
        String sql;
        if (digits.startsWith("+")) {
            digits = digits.substring(1);
            sql = "SELECT isdcode, country FROM isdcodes";
        } else if (digits.startsWith("00")) {
            // Both international branches strip their prefix so the digits start at the country
            // code: "0012..." is matched as "12...".
            digits = digits.substring(2);
            sql = "SELECT isdcode, country FROM isdcodes";
        } else if (digits.startsWith("0")) {
            // The leading 0 stays, so only a stdcode that itself begins with 0, once its
            // non-digits are dropped, can match.
            sql = "SELECT stdcode, city FROM stdcodes";
        } else {
            // Any other start returns before the database is touched, and this includes empty
            // text.
            return null;
        }
        LocatorDatabase.init(context, "locatordatabase");
        Cursor cursor = LocatorDatabase.query(sql);
        String place = null;
        int longest = 0;
        while (cursor.moveToNext()) {
            // Codes are compared as bare digits, so punctuation stored with a code does not
            // prevent a match.
            String code = cursor.getString(0).replaceAll("[^0-9]", "");
            // The whole table is scanned; a row is skipped when its code is not a prefix of the
            // digits or is shorter than the best match so far.
            if (!digits.startsWith(code) || code.length() < longest) {
                continue;
            }
            // A longer match replaces the place and an equal one appends. For digits "1234", a row
            // with code "1" is replaced by a later row with code "12", and a still later "1" row
            // is skipped.
            place = code.length() == longest ? place + " / " + cursor.getString(1) : cursor.getString(1);
            longest = code.length();
        }
        cursor.close();
        return place;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_search);
        numberField = findViewById(R.id.number);
        resultText = findViewById(R.id.result);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = numberField.getText().toString().trim();
                String place = lookup(NumberSearch.this, number);
                // The empty check comes first because lookup also returns null for empty text, and
                // the two cases need different messages.
                if (number.isEmpty()) {
                    resultText.setText(R.string.number_empty);
                } else if (place == null) {
                    resultText.setText(R.string.number_unknown);
                } else {
                    resultText.setText(place);
                }
            }
        });
    }
}
