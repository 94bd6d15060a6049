/*
 * Joins ExtendedMenu and the platform SubMenu into one type without adding any members.
 */
package menu;

import android.view.SubMenu;

public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
