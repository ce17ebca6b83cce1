/*
 * On click, opens the terms page in a viewing app, starting the activity from the owning
 * QuestionAdapter's context. The mode picks a switch branch, but both branches open the same
 * address.
 */
package app.vote;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class TermsClickListener implements View.OnClickListener {

    public final int mode;

    public final QuestionAdapter adapter;

    public TermsClickListener(QuestionAdapter adapter, int mode) {
        this.mode=mode;
        this.adapter=adapter;
    }

    public void onClick(View v) {
        switch (mode){
            case 0: {


                Intent intent2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                // QuestionAdapter's constructor takes this context as a FragmentActivity, so no
                // new-task flag is added here.
                adapter.context.startActivity(intent2);
                break;
            }
            default: {


                Intent intent2 = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.streamapp.example/terms-and-condition/"));
                adapter.context.startActivity(intent2);
                break;
            }
        }
    }
}
