/*
 * Bundles many unrelated callback roles behind one class: the int kind picks a branch, and the
 * Object target holds whatever that branch works on. Most methods ignore kind and simply cast
 * target, so calling one on an instance built for another role raises ClassCastException.
 * Constructors either choose a default target for a few kinds, take a target from the caller, or
 * wrap a ByteBuffer as the byte source read by t, i and skip. The response handlers v and q update
 * screens, preferences and the shared progress dialog. onSuccess sets up Cast analytics and
 * feature-usage tracking from a settings Bundle.
 */
package app.callbacks;

import B4.G_2;

import O.u_2;

import a2.k_2;
import a2.l_2;

import app.ui.core.m_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.s_2;
import androidx.leanback.widget.H_2;
import androidx.media3.common.y_2;

import com.bumptech.glide.load.data.n_2;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.internal.cast.B0_2;
import com.google.android.gms.internal.cast.M_2;
import com.google.android.gms.internal.cast.b0_2;
import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.FormField;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.OtpVerificationActivity;
import com.weltator.ui.startup.SignUp;
import com.weltator.ui.startup.Welcome;
import com.weltator.ui.startup.loginRegister.SignIn;
import com.weltator.ui.ugc.UGCActivity;
import com.weltator.ui.ugc.UGCMrPunjabActivity;
import com.weltator.ui.vote.Vote_Film_Awards_Result;

import d5.o_2;

import f.C_2;

import h.g;

import app.media.B_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.Callable;

import k.D_2;

import k2.A_2;
import k2.p_2;
import k2.q_2;
import k2.v_2;
import k2.z_2;

import l.X_2;

import app.billing.callbacks.LoadingDialogHelper;

import n2.i_2;
import n2.j_2;

import org.json.JSONObject;

import toast.ToastHelper;

import app.vote.QuestionAdapter;
import app.vote.VoteBannerFragment;

import w0.r_2;

import x4.h_2;

public class SubmitResponseListener implements
        l_2,
        H_2,
        d5.a_2,
        u_2,
        k_2,
        f.a_2,
        B2.a_2,
        fb.l_2,
        b7.d,
        q_2,
        k2.a_2,
        z_2,
        X_2,
        l5.a_2,
        j_2,
        d5.e_2
{

    /**
     * Shared state for whichever role this instance plays; its runtime type must match the cast
     * done by the method being called, e.g. a ByteBuffer for t and skip, or a SignUp activity for
     * v with kind 1.
     */
    public Object target;
    // Selects which of the merged callback behaviours this instance performs.
    public final int kind;

    /**
     * Only kinds 6, 11 and 21 get a default target here; any other kind leaves target null until
     * it is assigned directly. Kind 21 must be built this way for x to find the i7.f_2 it
     * delegates to.
     */
    public SubmitResponseListener(int type) {
        this.kind = type;
        switch (type) {
            case 6:
                target = new HashMap<>();
                break;
            case 11:
                target = cc.b_2.d;
                break;
            case 21:
                target = new i7.f_2(0);
                break;
        }
    }

    /**
     * Used when the caller already owns the object the chosen role acts on, such as an activity,
     * router, delegate or Callable.
     */
    public SubmitResponseListener(Object target, int type) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Fixes kind at 27. Byte order only affects multi-byte reads on the buffer; t reads single
     * bytes and i assembles them itself, so the 16-bit result is big-endian either way.
     */
    public SubmitResponseListener(ByteBuffer buffer) {
        this.kind = 27;
        this.target = buffer;
        buffer.order(ByteOrder.BIG_ENDIAN);
    }


    /**
     * Receives one named annotation argument at a time and copies it into the gb.e_2 header held
     * in target. Values of an unexpected type are ignored, and unrecognised names change nothing.
     */
    @Override
    public void C(mb.f_2 name, Object obj) {
        String fieldName = name.b();
        gb.e_2 header = (gb.e_2) target;
        if ("k".equals(fieldName)) {
            if (obj instanceof Integer) {
                // Looks up the integer code in the gb.a_2.c table. A code with no entry maps to
                // UNKNOWN rather than null, so header.g is never left null by this branch.
                gb.a_2 headerKind = (gb.a_2) gb.a_2.c.get((Integer) obj);
                header.g = headerKind == null ? gb.a_2.UNKNOWN : headerKind;
            }

        } else if ("mv".equals(fieldName)) {
            if (obj instanceof int[]) {
                header.a = (int[]) obj;
            }

        } else if ("xs".equals(fieldName)) {
            if (obj instanceof String) {
                String extraString = (String) obj;
                // An empty string is skipped, so any earlier value of header.b is kept.
                if (!extraString.isEmpty()) {
                    header.b = extraString;
                }
            }
        } else if ("xi".equals(fieldName)) {
            if (obj instanceof Integer) {
                header.c = (Integer) obj;
            }
        }
    }

    /**
     * This method, c, w, g and r treat target as a C_2 delegate. Those that need the action bar
     * call C() before reading o, and do nothing (or return false) when o is still null.
     */
    @Override
    public void a(g indicator, int index) {
        C_2 delegate = ((C_2) target);
        delegate.C();
        a.a_2 actionBar = delegate.o;
        if (actionBar != null) {
            actionBar.M(indicator);
            actionBar.L(index);
        }
    }

    @Override
    public void b(int index) {

    }

    @Override
    public boolean c() {
        C_2 delegate = ((C_2) target);
        delegate.C();
        a.a_2 actionBar = delegate.o;
        // True only when bit value 4 is set in q(): q()=12 gives 12 & 4 = 4, so true; q()=2 gives
        // 0, so false.
        return actionBar != null && (actionBar.q() & 4) != 0;
    }

    /**
     * Returns false and leaves the layout untouched when the static o check rejects the view or j
     * reports 2. Otherwise it calls d with true and reports the event as handled.
     */
    @Override
    public boolean d(View view) {
        DrawerLayout drawerLayout = ((DrawerLayout) target);
        if (!DrawerLayout.o(view) || drawerLayout.j(view) == 2) {
            return false;
        }
        drawerLayout.d(view, true);
        return true;
    }

    /**
     * Builds a g2.j_2 from the holder's c and d_2 fields; it throws ClassCastException if those
     * fields hold other types.
     */
    @Override
    public Object e() {
        D.d holder = (D.d) target;
        return new g2.j_2((h_2) holder.c, (M2.g) holder.d_2);
    }

    @Override
    public void f() {
    }

    /**
     * The context comes from the delegate's y(), the same source r uses for styled attributes.
     */
    @Override
    public Context g() {
        return ((C_2) target).y();
    }


    /**
     * Chooses the loader by kind: kind 22 wraps an AssetManager target, kind 23 wraps a Resources
     * target, and every other kind returns A_2 bound to this instance. A_2 may then call back into
     * h, which expects target to be a ContentResolver.
     */
    @Override
    public p_2 g0(v_2 factory) {
        switch (kind) {
            case 22:
                return new k2.b_2(((AssetManager) target), 0, this);
            case 23: {
                // The Resources loader needs a second loader from the factory that maps Uri to
                // ParcelFileDescriptor, so it can follow the Uri it resolves.
                p_2 uriLoader = factory.c(Uri.class, ParcelFileDescriptor.class);
                return new k2.b_2(((Resources) target), uriLoader);
            }
            default:
                return new A_2(this);
        }
    }


    /**
     * Opens Uri data through the ContentResolver held in target; the 1 selects the fetcher variant
     * inside n_2.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 h(Uri uri) {
        return new n_2(1, uri, ((ContentResolver) target));
    }

    /**
     * Reads an unsigned 16-bit value from two bytes. Java evaluates the left t() first, so it
     * becomes the high byte: bytes 0x12 then 0x34 give 0x1200 | 0x34 = 0x1234 (4660). It throws
     * i_2 if fewer than two bytes remain, after the first byte may already have been consumed.
     */
    @Override
    public int i() throws i_2 {
        return t() << 8 | t();
    }


    /**
     * Returns a fetcher for the asset path; target is not used.
     */
    @Override
    public com.bumptech.glide.load.data.e_2 j(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 1);
    }

    @Override
    public void k(int count) {
    }

    /**
     * Returning null declines to visit nested annotation values.
     */
    @Override
    public fb.l_2 l(mb.b_2 classId, mb.f_2 name) {
        return null;
    }

    @Override
    public void m(int position, float offset) {
    }

    public void refreshFragment() {
        ((s_2) target).d.M();
    }

    @Override
    public void o(mb.f_2 name, rb.f_2 value) {
    }


    /**
     * Advances the buffer by at most the bytes left and returns the real count. With 10 bytes
     * remaining and count 25, it moves 10 and returns 10; with count 0, it returns 0. The min is
     * taken before the cast to int, so a huge count cannot overflow. Calling position through
     * Buffer binds to the Buffer method signature rather than the covariant ByteBuffer override.
     */
    @Override
    public long skip(long count) {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        int min = (int) Math.min(byteBuffer.remaining(), count);
        ((Buffer) byteBuffer).position(byteBuffer.position() + min);
        return min;
    }

    /**
     * Masking with 255 turns the signed byte into 0..255, e.g. byte -1 becomes 255. An empty
     * buffer raises i_2 instead of the buffer's own underflow exception.
     */
    @Override
    public short t() throws i_2 {
        ByteBuffer byteBuffer = (ByteBuffer) target;
        if (byteBuffer.remaining() >= 1) {
            return (short) (byteBuffer.get() & 255);
        }
        throw new i_2();
    }

    /**
     * Only the arrays named d1 and d2 get a visitor; the second argument 0 or 1 tells gb.c_2 which
     * of the two it collects. Any other name returns null and is skipped.
     */
    @Override
    public fb.m_2 u(mb.f_2 name) {
        String fieldName = name.b();
        if ("d1".equals(fieldName)) {
            return new gb.c_2(this, 0);
        }
        if ("d2".equals(fieldName)) {
            return new gb.c_2(this, 1);
        }
        return null;
    }

    @Override
    public void s(mb.f_2 name, mb.b_2 enumClassId, mb.f_2 enumEntryName) {
    }


    /**
     * Reads one themed drawable from the delegate's context. F() is called only after u(0) has
     * produced the drawable, because the attribute data is read before being released.
     */
    @Override
    public Drawable r() {
        Q1.m_2 styledAttributes = Q1.m_2.C(
                ((C_2) target).y(),
                null,
                new int[]{2130969318}
        );
        Drawable drawable = styledAttributes.u(0);
        styledAttributes.F();
        return drawable;
    }

    /**
     * Error path shared by several screens: every branch logs, calls m_2.t() and dismisses the
     * progress dialog. Kinds 12 and 13 take the dialog helper's context from target; other kinds
     * pass null to getInstance.
     */
    @Override
    public void q(a2.n_2 error) {
        switch (kind) {
            case 12:
                sc.a_2.a.G("error is ");
                m_2.t();

                // Dismiss progress dialog
                LoadingDialogHelper.getInstance(((QuestionAdapter) target).context).dismissProgressDialog();
                break;
            case 13:
                sc.a_2.a.G("error is ");
                m_2.t();

                // Dismiss progress dialog
                LoadingDialogHelper.getInstance(((VoteBannerFragment) target).context).dismissProgressDialog();
                break;
            default:
                sc.a_2.a.G("error is ");
                m_2.t();

                String showsId = Vote_Film_Awards_Result.showsId_Static;

                // Dismiss progress dialog
                LoadingDialogHelper.getInstance(null).dismissProgressDialog();
                break;
        }

    }

    /**
     * Handles a String result for one of four screens chosen by kind. The literal "Fail" is
     * handled before any JSON parsing, and every branch re-enables input or dismisses the progress
     * dialog on each exit path.
     */
    @Override
    public void v(Object value) {
        switch (kind) {
            case 1: {
                String response = (String) value;
                // On "Fail" the dialog is dismissed here; the shared dismiss at the end of the
                // else branch is not reached.
                if (response.equals("Fail")) {
                    F5.k_2.f(((SignUp) target).rootLayout, ((SignUp) target).getResources().getString(2132017907), 0).h();
                    ((SignUp) target).submitButton.setEnabled(true);
                    LoadingDialogHelper.getInstance(((SignUp) target)).dismissProgressDialog();
                } else {
                    try {
                        // getString and getBoolean throw when a key is missing or has the wrong
                        // type, so a reply lacking message, code, result or isPayment falls to the
                        // outer catch and its generic string.
                        JSONObject jsonObject = new JSONObject(response);
                        String message = jsonObject.getString("message");
                        String code = jsonObject.getString("code");
                        boolean result = jsonObject.getBoolean("result");
                        boolean isPayment = jsonObject.getBoolean("isPayment");
                        // The "Already registered" check runs before the code check, so such a
                        // message wins even when code is "200".
                        if (message.contains("Already registered")) {
                            F5.k_2.f(((SignUp) target).rootLayout, message, 0).h();
                            ((SignUp) target).submitButton.setEnabled(true);
                        } else if (code.equals("200")) {

                            // optString returns an empty string for a missing key, so the length
                            // test is what decides whether the OTP step runs.
                            String otp = jsonObject.optString("otp");

                            // A 200 reply without otp only re-enables the button; no preferences
                            // are written and no navigation happens.
                            if (otp != null && otp.length() > 0) {
                                try {
                                    AppPreferences.putStringPref(((SignUp) target), "user_id", jsonObject.optString("user_id"));
                                    AppPreferences.putBooleanPref(((SignUp) target), "isPayment", isPayment);
                                    AppPreferences.putStringPref(((SignUp) target), "user_name", jsonObject.optString("user_name"));
                                    AppPreferences.putStringPref(((SignUp) target), "user_email", jsonObject.optString("user_email"));
                                    AppPreferences.putStringPref(((SignUp) target), "user_country", jsonObject.optString("user_country"));
                                    AppPreferences.putStringPref(((SignUp) target), "user_language", jsonObject.optString("user_language"));

                                    // The number passed on joins two field texts with a dash;
                                    // "+91" and "12345" give "+91-12345".
                                    String otpmobileno = ((SignUp) target).errorText.getText().toString()
                                            + "-" + ((SignUp) target).lastNameField.getText().toString();

                                    Intent otpIntent = new Intent(((SignUp) target).getApplicationContext(), OtpVerificationActivity.class);
                                    otpIntent.putExtra("mobilenumber", otpmobileno);
                                    ((SignUp) target).startActivity(otpIntent);
                                    ((SignUp) target).finish();
                                    ((SignUp) target).submitButton.setEnabled(true);
                                } catch (Exception e) {
                                    F5.k_2.f(((SignUp) target).rootLayout, message, 0).h();
                                    ((SignUp) target).submitButton.setEnabled(true);

                                }
                            } else {
                                ((SignUp) target).submitButton.setEnabled(true);
                            }
                        } else {
                            F5.k_2.f(((SignUp) target).rootLayout, message, 0).h();
                            ((SignUp) target).submitButton.setEnabled(true);
                        }
                    } catch (Exception e) {
                        // Covers both malformed JSON and missing required keys; afterwards the
                        // dialog is still dismissed below.
                        F5.k_2.f(((SignUp) target).rootLayout, ((SignUp) target).getResources().getString(2132017466), 0).h();
                        ((SignUp) target).submitButton.setEnabled(true);
                    }

                    // Dismiss progress dialog
                    LoadingDialogHelper.getInstance(((SignUp) target)).dismissProgressDialog();
                }
            }
            break;

            // The response is printed before parsing. "Fail" dismisses and returns early, and a
            // null response is only logged; both reach exactly one dismiss.
            case 2: {
                String response = (String) value;
                if (response != null) {


                    System.out.println("country data==>" + response);

                    if (response.equals("Fail")) {
                        LoadingDialogHelper.getInstance(((Welcome) target)).dismissProgressDialog();
                        return;
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.optString("code");

                            // Missing countryCode stores an empty string, since optString never
                            // returns null here.
                            AppPreferences.putStringPref(((Welcome) target), "ipCountryCode", jsonObject.optString("countryCode"));

                        } catch (Exception e) {
                            ToastHelper.show(PtcPlayApplication.appContext, ((Welcome) target).getResources().getString(2132017907));

                        }
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    m_2.m();

                }

                // Reached after a successful parse, a parse failure, or a null response.
                LoadingDialogHelper.getInstance(((Welcome) target)).dismissProgressDialog();
            }
            break;

            // UGC form screen: the reply is logged, checked for "Fail", then parsed. The form's
            // request parameters are rebuilt from the fields loaded out of it.
            case 9: {
                String response = (String) value;
                sc.a_2.a.G("Your Response");
                m_2.m();
                System.out.println("Response" + response);

                if (response != null) {
                    sc.a_2.a.G("Your Response");
                    m_2.m();
                    if (response.equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, ((UGCActivity) target).getResources().getString(2132017907));
                        LoadingDialogHelper.getInstance(((UGCActivity) target)).dismissProgressDialog();
                        return;
                    } else {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result");

                            String code = jsonObject.optString("code");

                            // A 605 code starts HomeActivity in a fresh task and clears stored
                            // preferences. Processing does not stop there: loadContent and the
                            // parameter rebuild below still run on the same JSON.
                            if (code.equals("605")) {
                                Intent login = new Intent(PtcPlayApplication.appContext, HomeActivity.class);
                                login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ((UGCActivity) target).startActivity(login);
                                AppPreferences.putBooleanPref(PtcPlayApplication.appContext, "valid_user", false);
                                AppPreferences.clearPreferences(PtcPlayApplication.appContext);
                                ((UGCActivity) target).finish();
                                ToastHelper.show(PtcPlayApplication.appContext, "Token Expired");
                            }

                            UGCActivity.loadContent(((UGCActivity) target), jsonObject);

                            // Rebuilt only when formFields is non-null; clearing first drops keys
                            // from any earlier load. Fields sharing a lastName overwrite each
                            // other, so the last one wins.
                            ArrayList formFields = ((UGCActivity) target).formFields;
                            if (formFields != null) {
                                HashMap requestParams = ((UGCActivity) target).requestParams;
                                requestParams.clear();
                                for (int i = 0; i < formFields.size(); i++) {
                                    requestParams.put(((FormField) formFields.get(i)).lastName,
                                            ((FormField) formFields.get(i)).nationality);
                                }
                            }
                        } catch (Exception e) {
                            ToastHelper.show(PtcPlayApplication.appContext, ((UGCActivity) target).getResources().getString(2132017907));
                        }
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    m_2.m();

                }


                LoadingDialogHelper.getInstance(((UGCActivity) target)).dismissProgressDialog();

            }

            break;
            // Every kind not listed above is treated as the activity form screen handled in this
            // branch; target must be that activity.
            default: {
                String response = (String) value;

                if (response != null) {
                    sc.a_2.a.G("Your Response");
                    m_2.m();
                    if (response.equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, ((UGCMrPunjabActivity) target).getResources().getString(2132017907));
                        LoadingDialogHelper.getInstance(((UGCMrPunjabActivity) target)).dismissProgressDialog();
                        return;
                    } else {
                        //Handle JSON object
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String result = jsonObject.optString("result");
                            String message = jsonObject.optString("message");
                            String code = jsonObject.optString("code");
                            // Three outcomes: 605 sends the user to SignIn in a cleared task and
                            // marks valid_user false; 200 shows the server message and closes the
                            // screen; any other code only shows the message.
                            if(code.equals("605"))
                            {   ((UGCMrPunjabActivity) target).startActivity(new Intent(PtcPlayApplication.appContext, SignIn.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                AppPreferences.putBooleanPref(PtcPlayApplication.appContext,"valid_user",false);
                                ((UGCMrPunjabActivity) target).    finish();
                                ToastHelper.show(((UGCMrPunjabActivity) target).      getApplicationContext(),"Token Expired");
                            }else if(code.equals("200")){
                                ToastHelper.show(PtcPlayApplication.appContext,message);
                            ((UGCMrPunjabActivity) target).    finish();
                            }else {
                                ToastHelper.show(PtcPlayApplication.appContext,message);
                            }
                        } catch (Exception e) {
                            ToastHelper.show(PtcPlayApplication.appContext, ((UGCMrPunjabActivity) target).getResources().getString(2132017907));
                        }
                    }
                } else {
                    sc.a_2.a.G("Your Response");
                    m_2.m();
                }

                // Dismissed once here on every path except the early return for "Fail", which
                // dismisses before returning.
                LoadingDialogHelper.getInstance(((UGCMrPunjabActivity) target)).dismissProgressDialog();
            }
            break;

        }

    }


    @Override
    public void w(int i) {
        C_2 delegate = ((C_2) target);
        delegate.C();
        a.a_2 actionBar = delegate.o;
        if (actionBar != null) {
            actionBar.L(i);
        }
    }

    /**
     * Accepts only format 15, matching its UPC-A message. It prepends a single "0" and forwards
     * the value with format 8 to the i7.f_2 target built by kind 21. For example, "03600029145" is
     * passed on as "003600029145".
     */
    @Override
    public e7.b_2 x(String str, int i, EnumMap enumMap) {
        if (i != 15) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got ".concat(Tb.a_2.I(i)));
        }
        return ((i7.f_2) target).x("0" + str, 8, enumMap);
    }

    /**
     * Routes change notices from a controller to the i1.y_2 router in target. Notices from any
     * controller other than router.w or router.u are ignored.
     */
    public void onRoutesChanged(i1.n_2 controller, i1.j_2 groupRoute, Collection routes) {
        i1.y_2 router = (i1.y_2) target;
        // For the controller stored in w, a new i1.C_2 is built from the group route's descriptor
        // id and the unique id the router derives for provider v.a.
        if (controller == router.w && groupRoute != null) {
            B_2 provider = router.v.a;
            String descriptorId = groupRoute.d();
            String uniqueId = router.b(provider, descriptorId);
            i1.C_2 route = new i1.C_2(provider, descriptorId, uniqueId);
            route.i(groupRoute);
            if (router.t == route) {
                return;
            }
            // Hands the new route to the router with reason 3, then clears v and w so later
            // notices from that controller no longer take this branch.
            router.i(router, route, router.w, 3, router.v, routes);
            router.v = null;
            router.w = null;
        } else if (controller == router.u) {
            // For controller u, the current route t is updated from the group route when one is
            // given, and then receives the new route collection either way.
            if (groupRoute != null) {
                router.p(router.t, groupRoute);
            }
            router.t.n(routes);
        }
    }

    /**
     * Applies Cast client analytics settings from the returned Bundle to the CastContext in
     * target; nothing happens unless M_2.j is true.
     */
    @Override
    public void onSuccess(Object obj) {
        Bundle bundle = (Bundle) obj;
        CastContext castContext = (CastContext) target;
        u4.b_2 castLogger = CastContext.j;
        if (M_2.j) {
            Context context = castContext.a;
            u4.q_2 castClient = castContext.e;
            M_2 analytics = new M_2(context, castClient, castContext.b, castContext.h, castContext.f);
            int i = 0;
            // The integer mode key wins over the older boolean; if only the boolean is present and
            // true, mode becomes 1, and absent keys leave mode 0.
            if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE")) {
                i = bundle.getInt("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_MODE", 0);
            } else if (bundle.containsKey("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED") && bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED", false)) {
                i = 1;
            }
            // Feature-usage tracking is a separate flag; the block below runs when either the mode
            // is non-zero or this flag is true.
            boolean z = bundle.getBoolean("com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED", false);
            if (i != 0 || z) {
                // Reached with mode 0 only when z is already true, so this leaves both values
                // unchanged.
                if (i == 0) {
                    z = true;
                    i = 0;
                }
                String packageName = context.getPackageName();
                Locale locale = Locale.ROOT;
                final String prefsName = D_2.n(packageName, ".client_cast_analytics_data");
                // getLong returns 0 for an absent key, so a missing upload mode also yields 1; any
                // non-zero value yields 2.
                analytics.h = bundle.getLong("com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0 ? 1 : 2;
                X2.q_2.b(context);
                analytics.g = X2.q_2.a().c(V2.a_2.e).a("CAST_SENDER_SDK", new U2.c_2("proto"), com.google.android.gms.internal.cast.z_2.a);
                if (bundle.containsKey("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE")) {
                    analytics.e = bundle.getLong("com.google.android.gms.cast.FLAG_ANALYTICS_LOGGING_BUCKET_SIZE");
                }
                // The same preferences file is shared by the dictionary callback and the usage
                // tracker, so both read and write one store.
                final SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(prefsName, 0);
                // With a non-zero mode, fetches the two status-code dictionaries from the Cast
                // client and passes the result, together with package, mode and preferences, to
                // r_2 on completion.
                if (i != 0) {
                    String[] dictionaryKeys = {"com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR", "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"};
                    E5.f_2 taskBuilder = E5.f_2.b();
                    taskBuilder.d = new y_2(castClient, dictionaryKeys);
                    taskBuilder.e = new x4.d[]{p4.y_2.c};
                    taskBuilder.c = false;
                    taskBuilder.b = 8426;
                    o_2 task = castClient.d(0, taskBuilder.a());
                    task.d(d5.i_2.a, new r_2(analytics, packageName, i, sharedPreferences));
                }
                // Sets up the feature-usage tracker. It is created once per process under the
                // class lock, so later calls reuse the first preferences, analytics and package
                // name.
                if (z) {
                    G_2.j(sharedPreferences);
                    u4.b_2 trackerLogger = B0_2.i;
                    B0_2 usageTracker;
                    synchronized (B0_2.class) {
                        if (B0_2.k_3 == null) {
                            B0_2.k_3 = new B0_2(sharedPreferences, analytics, packageName);
                        }
                        usageTracker = B0_2.k_3;
                    }
                    HashSet hashSet = usageTracker.f;
                    SharedPreferences trackerPrefs = usageTracker.b;
                    // The stored SDK version and package name decide whether saved timestamps are
                    // still valid or must all be discarded.
                    String string = trackerPrefs.getString("feature_usage_sdk_version", null);
                    String string2 = trackerPrefs.getString("feature_usage_package_name", null);
                    hashSet.clear();
                    HashSet hashSet2 = usageTracker.g;
                    hashSet2.clear();
                    usageTracker.h = 0L;
                    String sdkVersion = B0_2.j;
                    String str = usageTracker.c;
                    // On a match, the last report time is restored and each timestamp key is
                    // sorted into stale, reported or detected.
                    if (sdkVersion.equals(string) && str.equals(string2)) {
                        usageTracker.h = trackerPrefs.getLong("feature_usage_last_report_time", 0L);
                        long currentTimeMillis = System.currentTimeMillis();
                        HashSet hashSet3 = new HashSet<>();
                        // Both feature prefixes are 41 characters long (24 for the common part
                        // plus 17), so substring(41) leaves just the feature name. A timestamp of
                        // 0 is never treated as stale.
                        for (String key : trackerPrefs.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                long timestamp = trackerPrefs.getLong(key, 0L);
                                // Entries older than 14 days are removed.
                                if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                    hashSet3.add(key);
                                    continue;
                                }
                                if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                    // Reported features go into both sets, while detected ones go
                                    // only into f, so g is a subset of f. Names that B0_2.b cannot
                                    // resolve are dropped.
                                    b0_2 feature = B0_2.b(key.substring(41));
                                    if (feature != null) {
                                        hashSet2.add(feature);
                                        hashSet.add(feature);
                                    }
                                    continue;
                                }
                                if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                    b0_2 feature = B0_2.b(key.substring(41));
                                    if (feature != null) {
                                        hashSet.add(feature);
                                    }
                                }
                            }
                        }
                        // Passes the stale keys to c, then posts the tracker's runnable d onto e;
                        // both are checked non-null first.
                        usageTracker.c(hashSet3);
                        G_2.j(usageTracker.e);
                        G_2.j(usageTracker.d);
                        usageTracker.e.post(usageTracker.d);
                    } else {
                        // On a version or package mismatch, every timestamp key plus the last
                        // report time is passed to c, and the current version and package are
                        // saved for the next start.
                        HashSet hashSet4 = new HashSet<>();
                        for (String key : trackerPrefs.getAll().keySet()) {
                            if (key.startsWith("feature_usage_timestamp_")) {
                                hashSet4.add(key);
                            }
                        }
                        hashSet4.add("feature_usage_last_report_time");
                        usageTracker.c(hashSet4);
                        trackerPrefs.edit().putString("feature_usage_sdk_version", sdkVersion).putString("feature_usage_package_name", str).apply();
                    }
                    // Records the CAST_CONTEXT feature on each path through the tracker block.
                    B0_2.a(b0_2.CAST_CONTEXT);
                }
            }
        }
    }


    /**
     * Continuation that ignores the finished task and runs the Callable in target, returning its
     * result; any exception it throws propagates to the caller.
     */
    @Override
    public Object p(o_2 task) throws Exception {
        return ((Callable) (target)).call();

    }


}
