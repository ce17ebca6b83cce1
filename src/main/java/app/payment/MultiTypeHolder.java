/*
 * Stores an integer type, an Object value and a boolean flag, and offers methods that each treat
 * value as a different object: a StringBuilder for building comma-separated lists, a
 * ToolbarCallback for menu events, an InputValidator for input checks, a main-looper Handler for
 * jobs and an EventLogger for billing events. Each method casts value to its own type, so only the
 * methods matching the constructor that built the instance work. The flag's role changes with use:
 * first-item marker, reentrancy guard, validator fallback, running-job marker, skip-logging switch
 * or a toString marker.
 */
package app.payment;

import eventlog.EventLogger;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.internal.play_billing.P0_2;
import com.google.android.gms.internal.play_billing.o_2;

import actionbar.ToolbarCallback;

import callbacks.ErrorHandler;

import engine.Job;

import events.EventOrigin;
import events.LogEvent;

import handlers.HandlerCallback;

import menu.ActionBarMenu;
import menu.MenuCallback;
import menu.OverflowPopup;

import text.InputValidator;

import values.ValueHolder;
import values.ValueVisitor;

import widget.OverflowMenuPresenter;

public final class MultiTypeHolder implements ValueVisitor, MenuCallback {
    /**
     * Created by getInstance with type 0 and a null value.
     */
    public static MultiTypeHolder sInstance;
    public boolean flag;
    public Object value;
    public int type;

    /**
     * Type 7 with a main-looper Handler, the value runOrPost needs.
     */
    public MultiTypeHolder() {
        this.type = 7;
        this.value = new Handler(Looper.getMainLooper(), new HandlerCallback(1));
    }

    public MultiTypeHolder(int type, Object value, boolean flag) {
        this.type = type;
        this.value = value;
        this.flag = flag;
    }

    public MultiTypeHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public MultiTypeHolder(int type) {
        this.type = type;
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized MultiTypeHolder getInstance() {
        if (sInstance == null) {
            sInstance = new MultiTypeHolder(0);
        }
        return sInstance;
    }

    // Appends the value, separating it from earlier ones with ", ".
    @Override
    public final void visit(ValueHolder valueHolder, int value) {
        // The StringBuilder constructor sets flag to true, so the first value gets no separator:
        // visiting 3, 5, 8 yields "3, 5, 8".
        boolean first = this.flag;
        StringBuilder sb = (StringBuilder) this.value;
        if (first) {
            this.flag = false;
        } else {
            sb.append(", ");
        }
        sb.append(value);
    }

    @Override
    public final void onMenuClosed(ActionBarMenu actionBarMenu, boolean closeAll) {
        // The flag guards reentry: a call that arrives while one is in progress returns at once.
        // If a step throws, the flag stays set and later calls return early.
        if (this.flag) {
            return;
        }
        this.flag = true;
        ToolbarCallback toolbarCallback = (ToolbarCallback) this.value;
        ActionMenuView actionMenuView = toolbarCallback.toolbar.holder.menuView;
        if (actionMenuView != null) {
            OverflowMenuPresenter presenter = actionMenuView.t;
            if (presenter != null) {
                presenter.dismissMenus();
                OverflowPopup overflowPopup = presenter.popup;
                if (overflowPopup != null && overflowPopup.isShowing()) {
                    overflowPopup.popupWindow.dismiss();
                }
            }
        }
        toolbarCallback.callback.onPanelClosed(108, actionBarMenu);
        this.flag = false;
    }

    public boolean isFlagSet() {
        return flag;
    }

    // 0 accepts, 1 rejects, any other result falls back to the flag.
    public boolean acceptsInput(CharSequence charSequence, int start) {
        // start may equal the length: with length 4, start 4 passes and start 5 throws.
        if (charSequence == null || start < 0 || charSequence.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        InputValidator inputValidator = (InputValidator) this.value;
        if (inputValidator == null) {
            return isFlagSet();
        }
        int result = inputValidator.validate(charSequence, start);
        if (result == 0) {
            return true;
        }
        return result != 1 ? isFlagSet() : false;
    }

    /**
     * Runs the job inline unless another job is running or forcePost is set; otherwise it is sent
     * to the Handler as message 1. A job that calls this from its own execute re-enters the
     * monitor, sees the flag set, and is posted rather than nested.
     */
    public synchronized void runOrPost(Job job, boolean forcePost) {
        if (flag || forcePost) {
            ((Handler) value).obtainMessage(1, job).sendToTarget();
        } else {
            flag = true;
            job.execute();
            flag = false;
        }
    }

    /**
     * A set flag skips logging entirely; any Throwable from send is caught and logged.
     */
    public void logEvent(P0_2 billingEvent) {
        if (this.flag) {
            o_2.e("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((EventLogger) this.value).send(new LogEvent(null, billingEvent, EventOrigin.DEFAULT, null), new ErrorHandler(13));
        } catch (Throwable th) {
            o_2.e("BillingLogger", "logging failed.");
        }
    }

    @Override
    public final boolean onMenuOpened(ActionBarMenu actionBarMenu) {
        ToolbarCallback toolbarCallback = (ToolbarCallback) this.value;
        toolbarCallback.callback.onMenuOpened(108, actionBarMenu);
        return true;
    }

    @Override
    public String toString() {
        // Only type 1 has its own text: a set flag gives "FALL_THROUGH", and otherwise the value's
        // string, or "null".
        switch (this.type) {
            case 1:
                if (this.flag) {
                    return "FALL_THROUGH";
                }
                return String.valueOf(this.value);
            default:
                return super.toString();
        }
    }

    public MultiTypeHolder(StringBuilder sb) {
        this.type = 5;
        this.value = sb;
        this.flag = true;
    }

    /**
     * Builds a type 2 holder whose flag is the result acceptsInput uses when no definite answer is
     * available.
     */
    public MultiTypeHolder(InputValidator inputValidator, boolean flag) {
        this(inputValidator, 2);
        this.flag = flag;
    }
}
