package androidx.lifecycle;

import android.widget.Button;

/**
 * The five category buttons of the category screen, in the order of the constructor's arguments.
 */
public final class q0_2 {

    public final Button p;
    public final Button q;
    public final Button r;
    public final Button s;
    public final Button t;

    public q0_2(Button p, Button q, Button r, Button s, Button t) {
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
    }
}
