/*
 * Runs one of four UI steps on an EasypayInputHelper's views, chosen by the action code given at
 * construction. Code 0 calls the fragment's l with true and hides the info layout. Then, 200 ms
 * later, it posts a new q_2 with code 2, which taps the card flipper and moves the input field's
 * cursor to its end. Code 1 calls l with false and resets the input. Any other code colours the
 * input field, shows the helper's text and may align the cursor.
 */
package com.paytm.pgsdk.easypay.actions;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.paytm.pgsdk.R;

import easypayinput.EasypayInputHelper;

public final class q_2 implements Runnable {
    /**
     * Action code fixed at construction. Values other than 0, 1 and 2 all take the default branch.
     */
    public final int a;
    public final EasypayInputHelper b;

    public q_2(EasypayInputHelper helper, int actionType) {
        this.a = actionType;
        this.b = helper;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                EasypayInputHelper helper = this.b;
                // The casts need helper.fragment to be an EasypayBrowserFragment and
                // helper.activity an Activity, or a ClassCastException is thrown.
                EasypayBrowserFragment easypayBrowserFragment = (EasypayBrowserFragment) helper.fragment;
                Boolean visible = true;
                easypayBrowserFragment.l(R.id.button_info_dialog_dont_ask_again, visible);
                EasypayInputHelper easypayHelper = this.b;
                ((Activity) easypayHelper.activity).findViewById(R.id.linear_layout_info_layout).setVisibility(8);

                // new Handler() binds to the calling thread's Looper, so run must execute on a
                // Looper thread. Code 2 then runs on that same thread after the layout change.
                new Handler().postDelayed(new q_2(this.b, 2), 200);
                return;
            case 1:
                EasypayInputHelper helper2 = this.b;
                ((EasypayBrowserFragment) helper2.fragment).l(R.id.button_info_dialog_dont_ask_again, Boolean.valueOf(false));
                EasypayInputHelper easypayHelper2 = this.b;
                easypayHelper2.resetInput();
                return;
            case 2:
                EasypayInputHelper helper3 = this.b;
                ((Activity) helper3.activity).findViewById(R.id.card_flipper).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 0, 0.0f, 0.0f, 0));
                EasypayInputHelper easypayHelper3 = this.b;
                ((Activity) easypayHelper3.activity).findViewById(R.id.card_flipper).dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 1, 0.0f, 0.0f, 0));
                EasypayInputHelper easypayHelper4 = this.b;
                EditText editText = (EditText) easypayHelper4.inputField;
                editText.setSelection(editText.getText().length());
                return;
            default:
                EasypayInputHelper easypayHelper5 = this.b;
                TextView textView = (TextView) ((Activity) easypayHelper5.activity).findViewById(R.id.text_view_fetched_balance);
                ((EditText) easypayHelper5.inputField).setTextColor(((Activity) easypayHelper5.activity).getResources().getColor(R.color.easypay_color));
                textView.setText((String) easypayHelper5.text);
                EasypayInputHelper easypayHelper6 = this.b;
                // The cursor moves only when lengths match: input "1234" with expectedText "1234"
                // puts it at 4, while a shorter input leaves it where it was.
                if (((EditText) easypayHelper6.inputField).getText().length() == ((String) easypayHelper6.expectedText).length()) {
                    EasypayInputHelper easypayHelper7 = this.b;
                    EditText editText2 = (EditText) easypayHelper7.inputField;
                    editText2.setSelection(((String) easypayHelper7.expectedText).length());
                    return;
                }
                return;
        }
    }
}
