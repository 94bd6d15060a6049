/*
 * Marker type that extends the platform Menu and adds no members of its own.
 */
package menu;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
