/*
 * View holder for one text field; the constructor leaves editText null, so it must be assigned
 * before use.
 */
package app.ugc.request;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import r1.W_2;

public final class UgcEditViewHolder extends W_2 {

    public TextInputEditText editText;

    public UgcEditViewHolder(View item) {
        super(item);
    }
}
