/*
 * Handles a check on one question's radio group: it highlights the checked button, resets the
 * others to the plain background and records the chosen option id on the question at position,
 * which QuestionAdapter.submitVote reads later.
 */
package app.vote;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.weltator.R;
import com.weltator.custom.model.AddressModel;

import java.util.List;

public final class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final QuestionAdapter adapter;
    public final QuestionViewHolder holder;
    public final int position;

    public OptionCheckListener(QuestionAdapter adapter, QuestionViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int iav) {
        // The checked id is used as a child index, which works because QuestionAdapter sets each
        // button's id to its index; checking the third option, for example, gives iav 2 and so
        // getChildAt(2).
        RadioButton optionBtnn = (RadioButton) this.holder.optionGroup.getChildAt(iav);
        optionBtnn.getText().toString();
        optionBtnn.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.option_background_correct));
        List<AddressModel> questionOptions = this.adapter.questions.get(this.position).options;
        for (int j = 0; j < questionOptions.size(); j++) {
            if (j != iav) {
                RadioButton v1 = (RadioButton) this.holder.optionGroup.getChildAt(j);
                v1.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.option_background_red));
            } else {
                // selections is the same list object as questions, so this writes selectedOptionId
                // onto the bound question model itself.
                this.adapter.selections.get(this.position).selectedOptionId = questionOptions.get(j).id;
            }
        }
    }
}
