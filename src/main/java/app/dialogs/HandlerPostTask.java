package app.dialogs;

import android.os.Handler;
import android.widget.EditText;

import app.tasks.ScheduledAction;

import java.util.TimerTask;

/**
 * Timer task with two behaviours, picked by {@code kind}:
 * <ul>
 *   <li>{@code kind == 0} - posts the action to the target {@link Handler}.</li>
 *   <li>{@code kind == 1} - runs a follow-up task on the controller's activity UI thread.</li>
 * </ul>
 */
public final class HandlerPostTask extends TimerTask
{
    public final Object target;
    public final Object action;
    public final int kind;

    public HandlerPostTask(Handler target, ScheduledAction action)
    {
        this.kind = 0;
        this.target = target;
        this.action = action;
    }

    /**
     * Here the fields are swapped relative to kind 0: action holds the controller and target holds
     * the EditText.
     */
    public HandlerPostTask(com.paytm.pgsdk.easypay.actions.p_2 controller, EditText editText)
    {
        this.kind = 1;
        this.action = controller;
        this.target = editText;
    }

    /**
     * This runs on the Timer's background thread, which is why both branches hand work to a
     * Handler or the UI thread.
     */
    @Override
    public void run()
    {
        switch (kind)
        {
            case 0:
                ((Handler) target).post((Runnable) action);
                return;
            default:
                ((com.paytm.pgsdk.easypay.actions.p_2)action).b.runOnUiThread(new com.paytm.pgsdk.easypay.actions.o_2(this, 1));
        }
    }
}
