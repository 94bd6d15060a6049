/*
 * Robolectric tests cover NumberSearch, both through its screen and through its static lookup. The
 * screen test types each number, clicks search and reads the result view. The lookup test calls
 * NumberSearch.lookup directly and expects a place name, or null when nothing matches.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    @Test
    public void screenNamesThePlaceOrSaysWhyNot() {
        NumberSearch screen = Robolectric.buildActivity(NumberSearch.class).setup().get();
        EditText number = screen.findViewById(R.id.number);
        TextView result = screen.findViewById(R.id.result);
        // "+" and "00" both mark an international number. A single leading 0 is looked up as a
        // city code, here "022". Empty input gets a prompt, and an unknown code gets the not-found
        // text.
        String[][] cases = {
                {"+442079460000", "United Kingdom"},
                {"00919876543210", "India"},
                {"02224567890", "Mumbai"},
                {"", "Enter a number"},
                {"+999123456", "No place found for this number"}};
        for (String[] c : cases) {
            number.setText(c[0]);
            screen.findViewById(R.id.search).performClick();
            // The input is the assertion message, so a failure names the number that failed.
            assertEquals(c[0], c[1], result.getText().toString());
        }
    }

    @Test
    public void lookupTakesTheLongestCodeAndJoinsSharedOnes() {
        Context context = RuntimeEnvironment.getApplication();
        // Spaces and hyphens are ignored, and the longer code 1-242 wins over the shared code 1.
        assertEquals("Bahamas", NumberSearch.lookup(context, "+1 242-555-0100"));
        // When no longer code matches, every country that shares code 1 is joined with " / ".
        assertEquals("Canada / United States", NumberSearch.lookup(context, "+12125550100"));
        assertEquals("Jersey", NumberSearch.lookup(context, "00441534123456"));
        // A number with no prefix, an unknown city code and a null number all give null without
        // throwing.
        assertNull(NumberSearch.lookup(context, "9876543210"));
        assertNull(NumberSearch.lookup(context, "0999123"));
        assertNull(NumberSearch.lookup(context, null));
    }
}
