/*
 * Binds a gift-card menu item to an observable model and checks that the gift name appears once
 * the main looper runs. Changing the name and calling notifyChange must then redraw the label with
 * the new value. The looper is idled after each step so the binding's pending pass has run before
 * the text is read.
 */
package com.bytedance.live.sdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;

import com.bytedance.live.sdk.player.model.GiftCardItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An sdk binding with an observed model: the bound value shows, and a change of the model re-binds. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardBindingTest {
    @Test
    public void giftNameFollowsTheObservedModel() {
        Context context = RuntimeEnvironment.getApplication();
        TvuPortraitGiftCardMenuItemBinding binding = TvuPortraitGiftCardMenuItemBinding.inflate(LayoutInflater.from(context));
        GiftCardItemModel model = new GiftCardItemModel();
        model.setGiftName("Rose");
        binding.setGiftCardItemModel(model);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rose", binding.giftName.getText().toString());

        // notifyChange is called explicitly after the setter, so the test does not rely on the
        // setter notifying by itself.
        model.setGiftName("Lily");
        model.notifyChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lily", binding.giftName.getText().toString());
    }
}
