/*
 * Abstract radio group that turns a list of items into radio buttons, with subclasses supplying
 * each item's label. populate rebuilds the buttons and two maps linking each generated button id
 * to its item and back. Observers use these maps to set the check, and check listeners use them to
 * find the chosen item. initMaps runs in the constructor, so both maps exist before any populate
 * or clearOptions call.
 */
package app.ui.bind;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.controls.ViewContract;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public abstract class OptionRadioGroup extends RadioGroup implements ViewContract {
    public HashMap idsByItem;
    public HashMap itemsById;

    public OptionRadioGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initMaps();
    }

    public abstract String labelFor(Object object0);

    public final void populate(List list0, Object curObj) {
        this.removeAllViews();
        this.itemsById.clear();
        this.idsByItem.clear();
        // The check listener stays detached on return, so the caller must attach it again for taps
        // to be reported.
        this.setOnCheckedChangeListener(null);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        int id = 0;
        int num2 = list0.size();
        int i = 0;
        while(i < num2) {
            Object item = list0.get(i);
            // Items must be non-null. A null curObj leaves every button unchecked.
            boolean selected = item.equals(curObj);
            String label = this.labelFor(item);
            if(label == null) {
                label = UUID.randomUUID().toString();
            }

            // Adding i * 11 lets equal labels at different positions get different ids. A later
            // item equal to an earlier one replaces it in idsByItem.
            id = Math.abs(label.hashCode() + i * 11);
            RadioButton radioButton = (RadioButton)inflater.inflate(2131624036, this, false);
            radioButton.setText(label);
            radioButton.setId(id);
            radioButton.setChecked(selected);
            this.itemsById.put(id, item);
            this.idsByItem.put(item, id);
            this.addView(radioButton);
            i++;
        }
    }

    public void initMaps() {
        this.itemsById = new HashMap();
        this.idsByItem = new HashMap();
    }

    public final void clearOptions() {
        this.removeAllViews();
        this.itemsById.clear();
        this.idsByItem.clear();
        this.setOnCheckedChangeListener(null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Move accessibility focus to the first option when the group is shown
        if(visibility == 0 && this.getChildCount() > 0) {
            this.getChildAt(0).sendAccessibilityEvent(8);
        }
    }
}
