package app.common;

/**
 * A pair of values with a kind. As the settings holder, value is Main and extra the built settings
 * screen; as the timer holder, value is Main and extra the running countdown; as a screen binding,
 * value is the root view and extra the information panel.
 */
public final class Holder {
    public Object value;
    public Object extra;
    public final int kind;
    public final boolean flag;

    public Holder(Object value, Object extra, int kind, boolean flag) {
        this.value = value;
        this.extra = extra;
        this.kind = kind;
        this.flag = flag;
    }

    public Holder(Object value, int kind) {
        this(value, null, kind, false);
    }
}
