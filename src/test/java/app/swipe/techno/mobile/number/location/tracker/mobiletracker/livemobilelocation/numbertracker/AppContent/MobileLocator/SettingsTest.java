/*
 * A Robolectric test checks that unchecking the incoming-call box in Settings is saved to the
 * "call_setings" preferences under "in_call_value" and restored by a new Settings screen, while
 * the outgoing box keeps its default checked state.
 */
package app.swipe.techno.mobile.number.location.tracker.mobiletracker.livemobilelocation.numbertracker.AppContent.MobileLocator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void uncheckedBoxIsKept() {
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        assertTrue(screen.inCheckBox.isChecked());
        assertTrue(screen.outCheckBox.isChecked());
        screen.inCheckBox.performClick();
        // The default passed is true, so this passes only if false was actually stored.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("call_setings", Context.MODE_PRIVATE)
                .getBoolean("in_call_value", true));

        // A second screen built within the same test shares the application's preferences, so it
        // reads the value the first screen wrote.
        Settings again = Robolectric.buildActivity(Settings.class).setup().get();
        assertFalse(again.inCheckBox.isChecked());
        assertTrue(again.outCheckBox.isChecked());
    }
}
