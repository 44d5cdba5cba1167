/*
 * Shows the action menu, dismisses it and shows it again. It checks that the dismiss leaves the
 * caller's two items in place. After setSelect(1), a click on the second item's row must reach the
 * listener as index 1 and nothing else.
 */
package com.bytedance.live.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.live.common.widget.TvuCommonWidgetActionMenuDialog.MenuParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common action menu, dismissed and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ActionMenuDialogTest {
    @Test
    public void aMenuShownAgainKeepsTheCallersListAndReportsItsClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The list is a mutable copy, so any removal by the dialog would show up in the size check
        // after the dismiss.
        List<MenuParams> items = new ArrayList<>(List.of(new MenuParams("a"), new MenuParams("b")));
        List<Integer> clicked = new ArrayList<>();
        TvuCommonWidgetActionMenuDialog dialog = new TvuCommonWidgetActionMenuDialog(activity, items, "cancel", false, clicked::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, items.size());
        dialog.setSelect(1);
        dialog.show();
        // The row is read from the caller's own MenuParams object after the second show. The
        // dialog must therefore have set that view on the item it was given.
        items.get(1).linearLayout.performClick();
        // Exactly one click is recorded, so the earlier show, dismiss and setSelect report no
        // clicks.
        assertEquals(List.of(1), clicked);
    }
}
