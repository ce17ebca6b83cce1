/*
 * Mirrors each edit of a native input field into a matching field on the page loaded in a WebView,
 * and recolours nearby controls to show whether the input is ready. The kind set at construction
 * picks the owner type: 0 an AutoFillerActions, 1 an OtpEntryHelper, anything else an
 * EasypayInputHelper. Only afterTextChanged does work: it reads the whole text, updates the
 * controls, escapes the text into a script that follows the owner's fields script, wraps that with
 * the functionStart and functionEnd entries of the owner's script config into a javascript: URL,
 * and loads it.
 */
package com.paytm.pgsdk.easypay.actions;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.Map;

import text.Logger;
import strings.FlagValues;
import input.EasypayInputHelper;

public final class FieldTextWatcher implements TextWatcher {
    // Selects which kind of owner this watcher updates.
    public final int kind;
    /**
     * It is cast to the owner type that kind selects, so a mismatch throws ClassCastException on
     * the first edit.
     */
    public final Object owner;

    public FieldTextWatcher(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    private final void onEditPrimary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    private final void onEditSecondary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    private final void onEditTertiary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    private final void onEditQuaternary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    private final void onEditQuinary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    private final void onEditSenary(int arg0, int arg1, int arg2, CharSequence editable) {
    }

    /** Escapes a value for use inside a single-quoted JavaScript string literal. */
    private static String escapeJs(String value) {
        // A null value stays null, and string concatenation then writes the letters null inside
        // the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so that the backslashes added for quotes and line breaks
        // are not doubled again; input a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                String string = editable.toString();
                AutoFillerActions autoFillerActions = (AutoFillerActions) this.owner;
                TextView textView = (TextView) ((Activity) autoFillerActions.activity).findViewById(R.id.btResendOTP);
                // An empty field greys the resend button, and any text turns it primary blue.
                if (string == null || string.length() <= 0) {
                    textView.setBackgroundColor(((Activity) autoFillerActions.activity).getResources().getColor(R.color.grey));
                } else {
                    textView.setBackgroundColor(((Activity) autoFillerActions.activity).getResources().getColor(R.color.primary_blue));
                }
                // Each edit is also logged against the owner's field name before the page is
                // updated.
                String str = (String) autoFillerActions.fieldName;
                ((EasypayBrowserFragment) autoFillerActions.fragment).logData(str, string);
                // The appended code sets the first entry of fields, if there is one, to the typed
                // text; for text 12 it reads if(fields.length){fields[0].value='12';};
                String str2 = ((String) autoFillerActions.fieldsScript) + "if(fields.length){fields[0].value='" + escapeJs(string) + "';};";
                Map map = (Map) autoFillerActions.scriptConfig;
                // Combines javascript:, the functionStart entry, the script and the functionEnd
                // entry from the owner's config map; a missing key is appended as null.
                String str3 = FlagValues.extend(Logger.concat("javascript:" + ((String) map.get("functionStart")), str2)).append((String) map.get("functionEnd")).toString();
                ((WebView) autoFillerActions.webView).loadUrl(str3);
                break;
            case 1:
                OtpEntryHelper otpEntryHelper = (OtpEntryHelper) this.owner;
                Button button = (Button) otpEntryHelper.activity.findViewById(R.id.btResentOTP);
                String string2 = editable.toString();
                // The button is enabled only at six or more characters: five leaves it disabled
                // and grey with a normal label, six enables it, turns it blue and makes the label
                // bold, since typeface style 1 is bold and 0 is normal.
                boolean z = string2.length() > 5;
                button.setEnabled(z);
                if (z) {
                    button.setEnabled(true);
                    button.setBackgroundColor(otpEntryHelper.activity.getResources().getColor(R.color.primary_blue));
                    otpEntryHelper.label.setTypeface(null, 1);
                } else {
                    button.setBackgroundColor(otpEntryHelper.activity.getResources().getColor(R.color.grey));
                    otpEntryHelper.label.setTypeface(null, 0);
                }
                String str4 = otpEntryHelper.fieldsScript + "if(fields.length){fields[0].value='" + escapeJs(string2) + "';};";
                Map map2 = otpEntryHelper.scriptConfig;
                String str5 = FlagValues.extend(Logger.concat("javascript:" + ((String) map2.get("functionStart")), str4)).append((String) map2.get("functionEnd")).toString();
                otpEntryHelper.webView.loadUrl(str5);
                break;
            default:
                // Any kind other than 0 and 1 lands here, so the owner must be an
                // EasypayInputHelper.
                String string3 = editable.toString();
                EasypayInputHelper easypayInputHelper = (EasypayInputHelper) this.owner;
                TextView textView2 = (TextView) ((Activity) easypayInputHelper.activity).findViewById(R.id.forgetPassword);
                Button button2 = (Button) ((Activity) easypayInputHelper.activity).findViewById(R.id.btSend);
                // Empty input hides the forget-password link (visibility 8 is GONE) and greys the
                // send button; any text shows the link (0 is VISIBLE) and turns the button blue.
                if (string3 == null || string3.length() <= 0) {
                    textView2.setVisibility(8);
                    button2.setBackgroundColor(((Activity) easypayInputHelper.activity).getResources().getColor(R.color.grey));
                } else {
                    textView2.setVisibility(0);
                    button2.setBackgroundColor(((Activity) easypayInputHelper.activity).getResources().getColor(R.color.primary_blue));
                }
                // The raw text is kept on the helper, and only the copy placed inside the script
                // is escaped.
                easypayInputHelper.enteredValue = string3;
                String str6 = ((String) easypayInputHelper.fieldsScript) + "if(fields.length){fields[0].value='" + escapeJs(string3) + "';};";
                Map map3 = (Map) easypayInputHelper.scriptConfig;
                String str7 = FlagValues.extend(Logger.concat("javascript:" + ((String) map3.get("functionStart")), str6)).append((String) map3.get("functionEnd")).toString();
                ((WebView) easypayInputHelper.webView).loadUrl(str7);
                break;
        }
    }

    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
