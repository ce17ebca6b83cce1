/*
 * Listener for the E1.h_2 interface whose kind selects the reaction in c. Kind 0 hides the
 * recycler view of the PtcNewsActivity held inside a TaskDispatcher target. Any other kind stores
 * the new position in a HomeAdapter's extraCount. Methods a and b only read kind and do nothing
 * else.
 */
package app.music;

import android.view.View;

import com.weltator.ui.channel.ptcnews.PtcNewsActivity;

import app.dialogs.HomeAdapter;
import app.dispatch.TaskDispatcher;

public final class NewsPageListener implements E1.h_2 {
    public final int kind;
    public final Object target;


    public NewsPageListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(float offset, int position, int offsetPixels) {
        int kind = this.kind;
    }

    @Override
    public void b(int state) {
        int kind = this.kind;
    }

    @Override
    public void c(int position) {
        int kind = this.kind;
        switch(kind) {
            case 0:
                ((PtcNewsActivity)((TaskDispatcher)target).target).recyclerView.setVisibility(View.GONE);
                break;
            default:
                ((HomeAdapter)target).extraCount = position;
        }

    }

}
