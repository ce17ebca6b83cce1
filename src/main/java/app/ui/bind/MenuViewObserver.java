/*
 * Feeds observed values into a settings menu view, with the mode fixed at construction deciding
 * what each value is. Modes 0 and 3 combine visibility flags with those held on a. Mode 1 opens
 * the submenu matching an observed MenuType. Mode 2 rebuilds the submenu entry list and stores a
 * map. Modes 4 and 5 store an audio label in A and a string in B. Mode 6 calls d() on a true
 * request. Other modes rearrange the submenu layout into side-by-side or stacked form.
 */
package app.ui.bind;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.audio.AudioRendition;
import app.layout.LayoutConstraints;
import app.model.MenuType;
import com.jwplayer.ui.views.MenuView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuViewObserver implements Observer {
    public final MenuView menuView;
    public final int mode;

    public MenuViewObserver(MenuView view, int type) {
        mode = type;
        menuView = view;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean enabledValue;
        int visibility = 8;
        MenuView menu = this.menuView;
        switch (this.mode) {
            case 0:
                Boolean visible = (Boolean) obj;
                Boolean controlVisible = (Boolean) menu.a.visibility.d();
                // Mode 0: the observed UI-layer flag defaults to true when null, and a's
                // visibility defaults to false; the menu shows only when both are true.
                boolean booleanValue = controlVisible != null ? controlVisible.booleanValue() : false;
                Boolean layerVisible = visible != null ? visible.booleanValue() : true;
                if (layerVisible) {
                    menu.setVisibility(booleanValue ? 0 : 8);
                    return;
                }
                menu.setVisibility(8);
                return;
            case 1:
                MenuType menuType = (MenuType) obj;
                TextView textView = menu.n;
                MenuType qualityMenu = MenuType.SETTINGS_QUALITY_SUBMENU;
                // The four checks are separate ifs. Only the quality and playback cases set the
                // title and make a submenu visible, while the captions and audio-tracks cases both
                // call e().
                if (menuType == qualityMenu) {
                    menu.c();
                    textView.setText(menu.H);
                    menu.b.setVisibility(Boolean.TRUE);
                }
                MenuType captionsMenu = MenuType.SETTINGS_CAPTIONS_SUBMENU;
                if (menuType == captionsMenu) {
                    menu.e();
                }
                MenuType audioTracksMenu = MenuType.SETTINGS_AUDIOTRACKS_SUBMENU;
                if (menuType == audioTracksMenu) {
                    menu.e();
                }
                MenuType playbackMenu = MenuType.SETTINGS_PLAYBACK_SUBMENU;
                if (menuType == playbackMenu) {
                    menu.c();
                    textView.setText(menu.G);
                    menu.e.setVisibility(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                HashMap<MenuType, ArrayList<?>> hashMap = (HashMap) obj;
                ArrayList<Object> arrayList = menu.I;
                // Cleared first, so repeated emissions do not pile up duplicate entries.
                arrayList.clear();
                SubmenuEntry entry = new SubmenuEntry(MenuType.SETTINGS_QUALITY_SUBMENU);
                SubmenuEntry entry2 = new SubmenuEntry(MenuType.SETTINGS_CAPTIONS_SUBMENU);
                SubmenuEntry entry3 = new SubmenuEntry(MenuType.SETTINGS_AUDIOTRACKS_SUBMENU);
                SubmenuEntry entry4 = new SubmenuEntry(MenuType.SETTINGS_PLAYBACK_SUBMENU);
                arrayList.add(entry);
                arrayList.add(entry2);
                arrayList.add(entry4);
                arrayList.add(entry3);
                menu.C = hashMap;
                menu.f();
                return;
            case 3:
                Boolean enabled = (Boolean) obj;
                // Mode 3 swaps the roles: the observed flag defaults to false, and a's UI-layer
                // flag defaults to true.
                if (enabled != null) {
                    enabledValue = enabled;
                } else {
                    enabledValue = false;
                }
                Boolean uiVisible = (Boolean) menu.a.uiLayerVisibility.d();
                if ((uiVisible != null ? uiVisible.booleanValue() : true) && enabledValue) {
                    visibility = 0;
                }
                menu.setVisibility(visibility);
                return;
            case 4:
                AudioRendition selectedAudioRendition = (AudioRendition) obj;
                menu.getClass();
                // A null rendition leaves the previous label in A.
                if (selectedAudioRendition != null) {
                    menu.A = selectedAudioRendition.getLabel();
                    return;
                }
                return;
            case 5:
                menu.B = (String) obj;
                return;
            case 6:
                Boolean requested = (Boolean) obj;
                menu.getClass();
                // Only true calls d(); false does nothing, and the value must not be null.
                if (requested.booleanValue()) {
                    menu.d();
                    return;
                }
                return;
            default:
                Boolean sideBySide = (Boolean) obj;
                ConstraintLayout constraintLayout = (ConstraintLayout) menu.findViewById(R.id.subMenuView);
                LayoutConstraints constraintSet = new LayoutConstraints();
                constraintSet.cloneFrom(constraintLayout);
                // Side by side: the title and settings list attach at the menu's side 6, while the
                // playback title and list attach via side 6 to side 7 of settingsColumn. Each list
                // takes half the width with horizontal bias 0.
                if (sideBySide.booleanValue()) {
                    constraintSet.connect(R.id.Title, 6, R.id.subMenuView, 6);
                    constraintSet.connect(R.id.Title, 3, menu.getId(), 3);
                    constraintSet.connect(R.id.settingsList, 6, menu.getId(), 6);
                    constraintSet.connect(R.id.settingsList, 3, R.id.Title, 4);
                    constraintSet.connect(R.id.playbackMenu, 6, R.id.settingsColumn, 7);
                    constraintSet.connect(R.id.playbackMenu, 3, menu.getId(), 3);
                    constraintSet.connect(R.id.playbackList, 6, R.id.settingsColumn, 7);
                    constraintSet.connect(R.id.playbackList, 3, R.id.playbackMenu, 4);
                    constraintSet.getConstraint(R.id.playbackList).layout.widthPercent = 0.5f;
                    constraintSet.getConstraint(R.id.playbackList).layout.horizontalBias = 0.0f;
                    constraintSet.getConstraint(R.id.settingsList).layout.widthPercent = 0.5f;
                    constraintSet.getConstraint(R.id.settingsList).layout.horizontalBias = 0.0f;
                    constraintSet.applyTo(constraintLayout);
                    menu.b(false);
                    return;
                }
                // Stacked: both lists span the menu between sides 6 and 7 at full width, and the
                // playback title sits under the settings list rather than beside it.
                constraintSet.connect(R.id.Title, 6, R.id.subMenuView, 6);
                constraintSet.connect(R.id.Title, 3, menu.getId(), 3);
                constraintSet.connect(R.id.settingsList, 6, menu.getId(), 6);
                constraintSet.connect(R.id.settingsList, 7, menu.getId(), 7);
                constraintSet.connect(R.id.settingsList, 3, R.id.Title, 4);
                constraintSet.connect(R.id.playbackMenu, 6, R.id.subMenuView, 6);
                constraintSet.connect(R.id.playbackMenu, 3, R.id.settingsList, 4);
                constraintSet.connect(R.id.playbackList, 6, menu.getId(), 6);
                constraintSet.connect(R.id.playbackList, 7, menu.getId(), 7);
                constraintSet.connect(R.id.playbackList, 3, R.id.playbackMenu, 4);
                constraintSet.getConstraint(R.id.playbackList).layout.widthPercent = 1.0f;
                constraintSet.getConstraint(R.id.settingsList).layout.widthPercent = 1.0f;
                constraintSet.applyTo(constraintLayout);
                menu.b(false);
                return;
        }
    }
}
