/*
 * Collects settings in public fields and turns them into a payload object through build(), which
 * picks the result class from kind: a StringPayload for kind 1 and a ListPayload for 0 or any
 * other value. Callers construct it with a kind, call setters in any order, assign payload
 * directly, then call build(). The built object receives this builder and reads its fields. Every
 * setter stores its argument unchanged, including null, and both switch branches of each setter do
 * the same thing, so kind only changes the outcome of build().
 */
package app.serialization;

public final class ConfigBuilder extends SpanListener {

    /**
     * Fixed at construction. Only build() behaves differently for different values; the setters
     * give the same result for every kind.
     */
    public final int kind;
    public ConnectivityWorker handler;
    public String name;
    public String label;
    public Integer count;
    public String title;
    public String summary;
    public Integer offset;
    public Boolean enabled;
    public Boolean visible;
    public Integer limit;
    public String tag;
    public Policy policy;
    /**
     * No setter assigns this; it must be set before build(). It must hold a List for any kind but
     * 1 and a String for kind 1, because the payload constructors cast it and a mismatched value
     * throws ClassCastException.
     */
    public Object payload;

    public ConfigBuilder(int kind) {
        super(0);
        this.kind = kind;
        this.mode = 1;
        // Every builder starts with its own kind 0 handler, made through the constructor that
        // leaves payload and extra null, with flag then set to true. A builder whose setHandler is
        // never called still carries a non-null handler.
        ConnectivityWorker defaultHandler = new ConnectivityWorker(0, false);
        defaultHandler.payload = null;
        defaultHandler.flag = true;
        defaultHandler.extra = null;
        this.handler = defaultHandler;
    }

    public final void setEnabled(Boolean enabled) {
        switch (kind) {
                case 0:
            default: {
                this.enabled = enabled;
                return;
            }
            case 1: {
                this.enabled = enabled;
                return;
            }
        }
    }

    @Override
    public final SpanListener build() {
        switch (kind) {
            case 0:
            default: {
                // Any kind except 1, including negative or unknown values, builds a ListPayload.
                return new ListPayload(this);
            }
            case 1: {
                return new StringPayload(this);
            }
        }
    }

    public final void setTitle(String string) {
        switch (kind) {
            case 0:
            default: {
                this.title = string;
                return;
            }
            case 1: {
                this.title = string;
                return;
            }
        }
    }

    public void setTag(String string) {
        switch (kind) {
            case 0: {
                this.tag = string;
                return;
            }
            case 1:
            default: {
                // assignTag performs the same single assignment as case 0, so the stored tag does
                // not depend on kind.
                this.assignTag(string);
                return;
            }
        }
    }

    public final void assignTag(String string) {
        this.tag = string;
    }

    public final void setPolicy(Policy policy) {
        switch (kind) {
            case 0:
            default: {
                this.policy = policy;
                return;
            }
            case 1: {
                this.policy = policy;
                return;
            }
        }
    }

    public final void setVisible(Boolean bool) {
        switch (kind) {
            case 0:
            default: {
                this.visible = bool;
                return;
            }
            case 1: {
                this.visible = bool;
                return;
            }
        }
    }

    public final void setOffset(Integer integer) {
        switch (kind) {
            case 0:
            default: {
                this.offset = integer;
                return;
            }
            case 1: {
                this.offset = integer;
                return;
            }
        }

    }

    public final void setSummary(String string) {
        switch (kind) {
            case 0:
            default: {
                this.summary = string;
                return;
            }
            case 1: {
                this.summary = string;
                return;
            }
        }

    }

    public void setHandler(ConnectivityWorker handler) {
        switch (kind) {
            case 0: {
                this.handler = handler;
                return;
            }
            case 1:
            default: {
                // assignHandler does the same assignment as case 0. Passing null replaces the
                // default handler with null.
                assignHandler(handler);
                return;
            }
        }

    }

    public final void assignHandler(ConnectivityWorker handler) {
        this.handler = handler;
    }

    public final void setLimit(Integer integer) {
        switch (kind) {
            case 0:
            default: {
                this.limit = integer;
                return;
            }
            case 1: {
                this.limit = integer;
                return;
            }
        }
    }

    public final void setLabel(String string) {
        switch (kind ) {
            case 0:
            default: {
                this.label = string;
                return;
            }
            case 1: {
                this.label = string;
                return;
            }
        }

    }

    public final void setCount(Integer integer) {
        switch (kind) {
            case 0: {
                this.count = integer;
                return;
            }
            case 1:
            default: {
                this.count = integer;
                return;
            }
        }
    }

    public final void setName(String string) {
        switch (kind) {
            case 0: {
                this.name = string;
                return;
            }
            case 1:
            default: {
                this.name = string;
                return;
            }
        }
    }
}
