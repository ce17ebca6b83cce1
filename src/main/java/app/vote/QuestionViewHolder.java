/*
 * Holds the views of one question card; QuestionAdapter assigns the text, the radio group and the
 * submit button after inflating poll_layout, so they are null before that.
 */
package app.vote;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import recycler.BaseViewHolder;

public final class QuestionViewHolder extends BaseViewHolder {
    public TextView questionText;
    public RadioGroup optionGroup;
    public Button submitButton;



    public QuestionViewHolder(@NonNull View v) {
        super(v);
    }
}
