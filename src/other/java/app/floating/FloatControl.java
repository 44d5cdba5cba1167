/*
 * Drives one floating view for a given helper. d builds the FloatView, and k passes e().n() and
 * this controller to me.a_2.a.b after super.k() has run. The attach and detach methods move the
 * view between activities by delegating to the FloatView returned by h().
 */
package app.floating;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

import ue.c_2;

public final class FloatControl extends pe.d_2 implements te.a_2 {

    public FloatControl(@NotNull oe.a_2 helper) {
        super(helper);
        Intrinsics.checkNotNullParameter(helper, "helper");
    }

    @NotNull
    @Override
    public c_2 d(@NotNull oe.b_2 helper) {
        return this.createFloatView(((oe.a_2) helper));
    }

    @Override
    public void k() {
        super.k();

        me.a_2.a.b(((oe.a_2) e()).n(), this);
    }

    @NotNull
    public FloatView createFloatView(@NotNull oe.a_2 f) {
        Intrinsics.checkNotNullParameter(f, "f");
        return new FloatView(f, this);
    }

    public final void detachFromActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((FloatView) this.h()).detachFromActivity(activity);
    }

    public final void attachToActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // a() runs only when reattachToActivity returns true, which in FloatView happens only when
        // no view has been created yet and the activity yields a container.
        if (!((FloatView) this.h()).reattachToActivity(activity))
            return;
        this.a();
    }
}
