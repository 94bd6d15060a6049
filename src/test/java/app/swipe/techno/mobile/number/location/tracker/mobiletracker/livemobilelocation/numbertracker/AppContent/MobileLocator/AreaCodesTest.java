/*
 * Robolectric tests cover the AreaCodes menu and its two list screens, ISDCodes for countries and
 * STDCodes for cities. rows() renders every adapter row and joins its two text views, so checks
 * read as "name code" strings. Search tests type into the screen's EditText and read the list
 * straight back. This shows that filtering happens synchronously on setText, and that clearing the
 * text restores the full list in its original order.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AreaCodesTest {

    /** The rows as shown: "name code". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // The count is read from the adapter on each call, so rows() reflects whatever filter is
        // active now.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so no recycled view
            // carries old text.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    /**
     * getNextStartedActivity takes the recorded intent off the queue, so each call returns the
     * screen that its own click started.
     */
    private static String opened(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheListsAndNoFillHidesTheAdCard() {
        AreaCodes screen = Robolectric.buildActivity(AreaCodes.class).setup().get();
        // Idling lets the ad load callback run; a no-fill answer must leave the native ad card
        // GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.cv_native_ad).getVisibility());
        assertEquals(STDCodes.class.getName(), opened(screen, R.id.btn_std));
        assertEquals(ISDCodes.class.getName(), opened(screen, R.id.btn_isd));
    }

    @Test
    public void isdListShowsEveryCountryAndFiltersByNameOrCode() {
        ISDCodes screen = Robolectric.buildActivity(ISDCodes.class).setup().get();
        ListView list = screen.findViewById(R.id.list);
        List<String> all = rows(list);
        // The unfiltered ISD list holds 238 rows; changing the country data changes this count.
        assertEquals(238, all.size());
        assertTrue(all.containsAll(Arrays.asList("India +91", "United Kingdom +44", "Bahamas +1-242")));
        assertEquals(View.GONE, screen.findViewById(R.id.no_result_found).getVisibility());

        EditText search = screen.findViewById(R.id.isd_search);
        // "Ind" must match by name, and every row kept must contain "ind" in any case.
        search.setText("Ind");
        List<String> found = rows(list);
        assertTrue(found.containsAll(Arrays.asList("India +91", "Indonesia +62")));
        for (String row : found) {
            assertTrue(row, row.toLowerCase().contains("ind"));
        }
        search.setText("+44");
        // Searching "+44" matches the codes that begin with it, and the rows stay in name order:
        // Guernsey, Isle of Man, Jersey, United Kingdom.
        assertEquals(Arrays.asList("Guernsey +44-1481", "Isle of Man +44-1624", "Jersey +44-1534",
                "United Kingdom +44"), rows(list));
        search.setText("");
        // Clearing the search must give back the same 238 rows in the same order.
        assertEquals(all, rows(list));
    }

    @Test
    public void stdListShowsCitiesAndFiltersThem() {
        STDCodes screen = Robolectric.buildActivity(STDCodes.class).setup().get();
        ListView list = screen.findViewById(R.id.area_list);
        List<String> all = rows(list);
        // The STD list holds 58 cities.
        assertEquals(58, all.size());
        assertTrue(all.contains("New Delhi 011"));

        EditText search = screen.findViewById(R.id.area_search);
        search.setText("mum");
        // Lowercase "mum" finds "Mumbai 022" alone, so city matching ignores case.
        assertEquals(Arrays.asList("Mumbai 022"), rows(list));
        search.setText("");
        assertEquals(all, rows(list));
    }
}
