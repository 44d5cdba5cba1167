package com.bytedance.live.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.bytedance.live.common.interfaces.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A transparent activity that hands its life to a delegate, so helpers without an activity of
 * their own can start activities for a result or ask for permissions. Declared in the manifest
 * with a translucent theme.
 */
public class UtilsTransActivity extends Activity {
    private static final String EXTRA_DELEGATE = "extra_delegate";
    private static final Map<String, TransActivityDelegate> DELEGATES = new HashMap<>();

    private String delegateKey;
    private TransActivityDelegate delegate;

    /**
     * What one transparent activity does; the defaults do nothing.
     */
    public abstract static class TransActivityDelegate implements Serializable {
        public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
        }

        /**
         * @return true when the touch is handled here
         */
        public boolean dispatchTouchEvent(UtilsTransActivity activity, MotionEvent ev) {
            return false;
        }

        public void onActivityResult(UtilsTransActivity activity, int requestCode, int resultCode, Intent data) {
        }

        public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public void onDestroy(UtilsTransActivity activity) {
        }
    }

    /**
     * Starts a new transparent activity run by the delegate; consumer may add extras to its intent.
     */
    public static void start(Consumer<Intent> consumer, TransActivityDelegate delegate) {
        Context context = AppContextUtil.getAppContext();
        String key = UUID.randomUUID().toString();
        DELEGATES.put(key, delegate);
        Intent intent = new Intent(context, UtilsTransActivity.class)
                .putExtra(EXTRA_DELEGATE, key)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        consumer.accept(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegateKey = getIntent().getStringExtra(EXTRA_DELEGATE);
        delegate = DELEGATES.get(delegateKey);
        if (delegate == null) {
            // started again after the process was gone: nobody waits for it any more
            finish();
            return;
        }
        delegate.onCreated(this, savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (delegate != null && delegate.dispatchTouchEvent(this, ev)) || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (delegate != null) {
            delegate.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            if (isFinishing()) {
                DELEGATES.remove(delegateKey);
            }
            delegate.onDestroy(this);
        }
    }
}
