/*
 * Abstract stub base joining BaseStub with SessionManagerInterface, plus a zero flags constant.
 */
package app.cast.session;

import stub.BaseStub;

public abstract class SessionManagerBase extends BaseStub implements SessionManagerInterface {
    public static final int FLAGS_NONE = 0;
}
