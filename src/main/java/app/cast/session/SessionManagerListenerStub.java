/*
 * Receives binder transactions for a session-manager listener and dispatches them by transaction
 * code to a local SessionListener. Code 1 replies with the listener itself wrapped in
 * ObjectWrapper2, and code 11 replies with a fixed integer. Codes 2 through 10 each read a binder
 * and sometimes one extra argument from the incoming parcel. They unwrap the binder into a Session
 * and call one listener method when the session passes the type check. Any other code returns
 * false without writing a reply.
 */
package app.cast.session;

import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.internal.cast.u_2;
import stub.BaseStub;
import wrapper.ObjectWrapper2;

public final class SessionManagerListenerStub extends BaseStub {
    /**
     * Receives every forwarded callback. It may be null, in which case codes 2 to 10 still consume
     * their arguments and write the reply but call nothing.
     */
    public final SessionListener listener;
    /**
     * Each unwrapped session must be an instance of this class before a callback fires. A session
     * of another type, or a null one, is dropped without notice, since isInstance is false for
     * null.
     */
    public final Class interfaceClass = SessionInterface.class;

    public SessionManagerListenerStub(SessionListener sessionListener) {
        super("com.google.android.gms.cast.framework.ISessionManagerListener", 5);
        this.listener = sessionListener;
    }

    // Callbacks are forwarded only when the unwrapped session has the expected type.
    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        boolean handled;
        boolean flag;
        Class cls = this.interfaceClass;
        SessionListener sessionListener = this.listener;
        switch (code) {
            case 1:
                // Code 1 answers with the listener wrapped in ObjectWrapper2, writing the
                // no-exception marker before the wrapped object so the reader sees it first.
                ObjectWrapper2 wrappedListener = new ObjectWrapper2(sessionListener);
                reply.writeNoException();
                u_2.d(reply, wrappedListener);
                return true;
            case 2:
                // Arguments are read in the order the sender wrote them: the session binder first,
                // then the single extra value for codes that carry one. Reading them in another
                // order would hand the wrong values to the listener.
                IBinder strongBinder = parcel.readStrongBinder();
                u_2.b(parcel);
                Session session = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder));
                if (cls.isInstance(session) && sessionListener != null) {
                    sessionListener.l((Session) cls.cast(session));
                }
                handled = true;
                break;
            case 3:
                IBinder strongBinder2 = parcel.readStrongBinder();
                // Codes 3 and 7 carry a string after the binder and pass it on unchanged. It can
                // be null if the sender wrote null.
                String string = parcel.readString();
                u_2.b(parcel);
                Session session2 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder2));
                if (cls.isInstance(session2) && sessionListener != null) {
                    sessionListener.d((Session) cls.cast(session2), string);
                }
                handled = true;
                break;
            case 4:
                IBinder strongBinder3 = parcel.readStrongBinder();
                // Codes 4, 6, 9 and 10 carry an int after the binder and pass it on without any
                // range check.
                int intValue = parcel.readInt();
                u_2.b(parcel);
                Session session3 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder3));
                if (cls.isInstance(session3) && sessionListener != null) {
                    sessionListener.b((Session) cls.cast(session3), intValue);
                }
                handled = true;
                break;
            case 5:
                IBinder strongBinder4 = parcel.readStrongBinder();
                u_2.b(parcel);
                Session session4 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder4));
                if (cls.isInstance(session4) && sessionListener != null) {
                    sessionListener.k((Session) cls.cast(session4));
                }
                handled = true;
                break;
            case 6:
                IBinder strongBinder5 = parcel.readStrongBinder();
                int intValue2 = parcel.readInt();
                u_2.b(parcel);
                Session session5 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder5));
                if (cls.isInstance(session5) && sessionListener != null) {
                    sessionListener.p((Session) cls.cast(session5), intValue2);
                }
                handled = true;
                break;
            case 7:
                IBinder strongBinder6 = parcel.readStrongBinder();
                String string2 = parcel.readString();
                u_2.b(parcel);
                Session session6 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder6));
                if (cls.isInstance(session6) && sessionListener != null) {
                    sessionListener.h((Session) cls.cast(session6), string2);
                }
                handled = true;
                break;
            case 8:
                IBinder strongBinder7 = parcel.readStrongBinder();
                int unusedValue = u_2.a;
                // Code 8 sends a boolean as an int, so any nonzero value, such as 1 or -1, becomes
                // true, and only 0 becomes false.
                if (parcel.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                u_2.b(parcel);
                Session session7 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder7));
                if (cls.isInstance(session7) && sessionListener != null) {
                    sessionListener.m((Session) cls.cast(session7), flag);
                }
                handled = true;
                break;
            case 9:
                IBinder strongBinder8 = parcel.readStrongBinder();
                int intValue3 = parcel.readInt();
                u_2.b(parcel);
                Session session8 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder8));
                if (cls.isInstance(session8) && sessionListener != null) {
                    sessionListener.e((Session) cls.cast(session8), intValue3);
                }
                handled = true;
                break;
            case 10:
                IBinder strongBinder9 = parcel.readStrongBinder();
                int intValue4 = parcel.readInt();
                u_2.b(parcel);
                Session session9 = (Session) ObjectWrapper2.unwrap(ObjectWrapper2.fromBinder(strongBinder9));
                if (cls.isInstance(session9) && sessionListener != null) {
                    sessionListener.o((Session) cls.cast(session9), intValue4);
                }
                handled = true;
                break;
            case 11:
                reply.writeNoException();
                // Code 11 ignores the incoming parcel and answers with this fixed integer.
                reply.writeInt(12451000);
                return true;
            default:
                return false;
        }
        // Codes 2 to 10 break out to here, so a single no-exception marker is written for all of
        // them, whether or not the listener was called.
        reply.writeNoException();
        return handled;
    }
}
