/*
 * Holds a single submenu type, fixed at construction, as one entry in a menu's submenu list.
 */
package app.ui.bind;

import player.api.MenuType;

public final class SubmenuEntry {
    public final MenuType submenu;

    public SubmenuEntry(MenuType menuType) {
        submenu = menuType;
    }
}
