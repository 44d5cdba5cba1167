/*
 * Inflates the common title-view layout with attachToParent set to true. It checks that the
 * binding's root is the child added to the parent and that the four id'd views are the binding's
 * fields. It checks that DataBindingUtil.bind on that root returns the same instance rather than a
 * new one. It then shows that the first binding pass stays pending until the main looper is idled.
 */
package com.bytedance.live.common.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A common-layer binding made by the data-binding stand-in, as TvuCommonWidgetTitleView makes it. */
@RunWith(RobolectricTestRunner.class)
public class CommonBindingTest {
    @Test
    public void titleViewBindingFindsItsViewsAndBindsWhenTheMainLooperRuns() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        TvuCommonWidgetTitleViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_common_widget_title_view, parent, true);

        View root = parent.getChildAt(0);
        assertSame(root, binding.getRoot());
        // The root keeps no tag, yet bind below must still return this binding, not build a second
        // one.
        assertNull(root.getTag());
        assertSame(root.findViewById(R.id.text_title), binding.textTitle);
        assertSame(root.findViewById(R.id.linear_left_container), binding.linearLeftContainer);
        assertSame(root.findViewById(R.id.linear_right_container), binding.linearRightContainer);
        assertSame(root.findViewById(R.id.line_view), binding.lineView);
        assertSame(binding, DataBindingUtil.bind(root));

        // Robolectric does not run tasks posted to the main looper until it is idled. The first
        // bind pass therefore stays pending until the idle call on the next line.
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
