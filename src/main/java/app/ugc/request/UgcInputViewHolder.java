/*
 * View holder for a text field and its surrounding input layout. The constructor only passes the
 * item view up, so both fields stay null until whoever binds the view assigns them.
 */
package app.ugc.request;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import r1.W_2;

public final class UgcInputViewHolder extends W_2 {

    public TextInputEditText editText;
    public TextInputLayout inputLayout;

    public UgcInputViewHolder(View item) {
        super(item);
    }
}
