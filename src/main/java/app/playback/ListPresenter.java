/*
 * Base for menu-style presenters that pair a TimedPresenter hide timer with a MenuType config and
 * three y_2 fields for items, selection and enabled state. Subclasses supply getEnabled. onAttach
 * runs the parent attach first and then passes a fresh empty ArrayList to items.l, so each attach
 * starts with no entries.
 */
package app.playback;

import androidx.lifecycle.y_2;

import java.util.ArrayList;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;

import app.menu.MenuType;

import app.session.PlaybackSession;

public abstract class ListPresenter extends TimedPresenter {
    public final y_2 items;
    public final y_2 selectedItem;
    public final y_2 enabled;
    public final MenuType config;

    public ListPresenter(EventDispatcher eventDispatcher, MenuType menuType, ControlBarVisibility controlBarVisibility) {
        super(eventDispatcher, controlBarVisibility);
        this.items = new y_2();
        this.selectedItem = new y_2();
        this.enabled = new y_2();
        this.config = menuType;
    }

    public abstract y_2 getEnabled();

    @Override
    public void onAttach(PlaybackSession playbackSession) {
        super.onAttach(playbackSession);
        this.items.l(new ArrayList<>());
    }
}
