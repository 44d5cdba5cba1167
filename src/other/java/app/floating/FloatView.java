/*
 * Owns the floating view and moves it between activity containers. f creates the view once for an
 * allowed activity, installs the insets listener and attaches the view. a shows the view,
 * resolving the container again from the current activity when needed. removeView and reset tear
 * it down. The container is held only through a WeakReference, so each path reads it through
 * getContainer and handles null. The lifecycle callback is registered at most once until reset
 * unregisters it.
 */
package app.floating;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ue.c_2;

import v0.j0_2;
import v0.t0_2;

import ve.e_2;

public final class FloatView implements c_2 {

    /**
     * Null until registerLifecycle installs one, and null again after reset; a non-null value
     * blocks a second registration.
     */
    public LifecycleCallback lifecycleCallback;

    @Nullable
    public we.a_2 view;
    public final oe.a_2 helper;

    /**
     * A weak reference, so this object does not keep an old activity's root layout reachable;
     * getContainer returns null once it is collected.
     */
    public WeakReference<ViewGroup> containerRef;

    public final FloatControl control;

    public final j0_2 insetsListener;

    public FloatView(@NotNull oe.a_2 helper, @NotNull FloatControl control) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(control, "control");
        this.helper = helper;
        this.control = control;

        // Records the value of insets.h() in helper field B and logs the old and new values only
        // when they differ. The insets are returned unchanged.
        insetsListener = (v, insets) -> {
            int topPadding = insets.h();
            if(getHelper().B != topPadding) {
                getHelper().c().d(
                        "System--StatusBar---old-("+getHelper().B+"),new-("+topPadding+"))");
                getHelper().B = topPadding;
            }
            return insets;
        };
        this.registerLifecycle();
    }

    /**
     * 显示悬浮窗口。如果视图已经存在，则会将其显示在父布局中。
     */
    @Override
    public void a() {
        we.a_2 v  = view;
        if (v == null) return;

        if (!t0_2.N(v)) {
            v.setVisibility(View.VISIBLE);
            ViewGroup container = this.refreshContainer();
            // Visibility has already been set, so a null container leaves the view visible but not
            // added anywhere.
            if (container == null) return;
            e_2.f(container, v, null, 2, null);
        } else {
            int visibility = v.getVisibility();
            if(visibility != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean f() {
        // Called on every show attempt, so a callback dropped by reset is registered again.
        this.registerLifecycle();
        Activity activity = e_2.d();
        // With no current activity, the method reports true without creating anything.
        if (activity == null) return true;

        if (!getHelper().o(activity)) {
            getHelper().c().b( "fx not show,This " + activity.getClass().getSimpleName() + " is not in the list of allowed inserts!");
            return false;
        }
        // Creation happens once. When a view already exists, the method returns true without
        // attaching it to this activity.
        if (this.view == null) {
            getHelper().r(activity);
            getHelper().s(activity);

            we.a_2 view = new we.a_2(getHelper(), getHelper().j(), null, 4, null);
            // The field is assigned before these calls because applyInsetsListener and
            // attachToActivity read this.view, not the local variable.
            this.view = view;
            applyInsetsListener();
            view.initView();
            this.attachToActivity(activity);
        }
        return true;
    }

    /**
     * 释放悬浮窗口资源。目前仅移除视图。
     */
    public void release() {
        this.removeView();
    }

    /**
     * 重置悬浮视图状态。清除监听器和容器弱引用。
     */
    @Override
    public void reset() {
        // Removal runs before the field is nulled, because removeView and clearInsetsListener both
        // return early once this.view is null.
        release();
        clearInsetsListener();
        this.view = null;
        if (this.containerRef != null) {
            this.containerRef.clear();
        }
        this.containerRef = null;
        // After this, the next f call registers a fresh callback through registerLifecycle.
        getHelper().j().unregisterActivityLifecycleCallbacks(this.lifecycleCallback);
        this.lifecycleCallback = null;
    }

    @Nullable
    @Override
    public Boolean d() {
        return c_2.a_2.a(this);
    }

    public final boolean attachToActivity(Activity activity) {
        we.a_2 v = this.view;
        if (v == null) return false;

        FrameLayout container = e_2.b(activity);
        if(container == null) return false;

        // 如果视图已关联到同一Activity的容器，则无需重新关联。
        if(this.getContainer() == container) return false;

        // The view is taken out of the old container before joining the new one, since an Android
        // view can have only one parent.
        if (t0_2.N(v)) {
            ViewGroup parent = this.getContainer();
            if (parent != null) {
                parent.removeView(v);
            }
        }
        this.containerRef = new WeakReference<ViewGroup>(container);
        e_2.f(container, v, null, 2, null);
        return true;
    }

    @Nullable
    public final ViewGroup refreshContainer() {
        ViewGroup container = getContainer();

        var activity = e_2.d();
        var root = activity == null ? null : e_2.b(activity);
        // 如果当前窗口与容器关联的窗口一致，则直接返回现有容器，无需重新初始化;否则，对容器进行重新初始化。
        if (container != null && container == root) {
            return getContainer();
        }
        // On a mismatch the reference is replaced even when root is null; getContainer then yields
        // null and a skips adding the view.
        this.containerRef = new WeakReference<ViewGroup>(root);
        getHelper().c().d("view-----> reinitialize the fx container");
        return this.getContainer();
    }

    public final void registerLifecycle() {
        // Returns early when helper.b() is false or a callback already exists, so repeated calls
        // register at most one callback.
        if (((!this.getHelper().b()) || this.lifecycleCallback != null)) return;

        this.lifecycleCallback = new LifecycleCallback(this.getHelper(), this.getControl());
        this.getHelper().j().registerActivityLifecycleCallbacks(this.lifecycleCallback);
    }

    public final void clearInsetsListener() {
        we.a_2 v = this.view;
        if (v == null) return;

        t0_2.w0(v,null);
    }

    public final boolean detachFromActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        we.a_2 view = this.view;
        if (view == null) return false;

        ViewGroup parent = this.getContainer();
        if(parent == null) return false;

        // 如果视图不在容器中，则不执行操作
        if (!t0_2.N(view)) {
            return false;
        }

        FrameLayout root = e_2.b(activity);
        if(root == null) return false;

        // 如果关联的Activity已变，则不处理。
        if(root != parent) return false;

        // The container reference is kept, so it still points at this activity's root after the
        // removal.
        parent.removeView(this.view);
        return true;
    }

    public final void removeView() {
        we.a_2 v = this.view;
        if (v != null) {
            // The view object itself is kept, so a later f call sees a non-null view and does not
            // recreate it.
            v.setVisibility(View.GONE);
        }
        ViewGroup parent = this.getContainer();
        if (parent != null) {
            parent.removeView(this.view);
        }

        if (this.containerRef != null) {
            this.containerRef.clear();
        }
        // With the reference cleared, the next a call resolves the container again through
        // refreshContainer.
        this.containerRef = null;
    }

    @NotNull
    public FloatControl getControl() {
        return control;
    }

    @NotNull
    public oe.a_2 getHelper() {
        return helper;
    }

    @Nullable
    @Override
    public we.a_2 b() {
        return view;
    }

    @Nullable
    public final ViewGroup getContainer() {
        WeakReference<ViewGroup> ref = this.containerRef;
        return ref == null ? null : ref.get();
    }

    public final void applyInsetsListener() {
        var v = this.view;
        if(v == null) return;

        t0_2.w0(v, this.insetsListener);
        // Asks for a new insets dispatch, so the listener sees the current insets without waiting
        // for a layout change.
        v.requestApplyInsets();
    }

    /**
     * 将悬浮视图移动到目标Activity的根视图
     */
    public final boolean reattachToActivity(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FrameLayout contentsView = e_2.b(activity);
        if(contentsView == null) return false;

        we.a_2 v = this.view;
        // With no view yet, only the container is stored and true is returned; this is the case in
        // which FloatControl goes on to call a.
        if (v == null) {
            this.containerRef = new WeakReference<ViewGroup>(contentsView);
            return true;
        }

        // 目标Activity的根视图
        var rootLayout = contentsView;

        // 弱引用中保存的Activity的根视图，当目标是新的Activity时，弱引用中保存的是旧的Activity的根视图
        ViewGroup attachedContainer = this.getContainer();

        // 目标根视图 等于 弱引用对应原Activity的根视图，说明是同一个Activity
        if(rootLayout == attachedContainer) return false;

        // 与原Activity断开
        if(attachedContainer != null) {
            attachedContainer.removeView(v);
        }

        // 添加到 目标Activity 的 根视图
        e_2.f(rootLayout, v, null, 2, null);

        // 更新弱引用为目标Activity的根视图
        this.containerRef = new WeakReference<ViewGroup>(rootLayout);

        // Also returns false after a completed move, so FloatControl.attachToActivity does not
        // call a on this path.
        return false;
    }
}
