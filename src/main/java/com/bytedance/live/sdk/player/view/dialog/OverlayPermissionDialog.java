/*
 * Full-screen dialog with a transparent window background that asks the user to allow drawing over
 * other apps. Its texts come from an OverlayPermissionTextModel that callers fill through the
 * getter. onCreate sizes the window, inflates the data-bound layout and wires two buttons. Confirm
 * runs the subclass hook, opens the system overlay-permission page only when the permission is
 * missing, then dismisses. Cancel runs its own hook and dismisses, and touches outside the dialog
 * do not close it.
 */
package com.bytedance.live.sdk.player.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuOverlayPermissionDialogBinding;
import com.bytedance.live.sdk.player.model.OverlayPermissionTextModel;

public abstract class OverlayPermissionDialog extends Dialog {

    /**
     * The same instance is bound to the layout in onCreate, so callers set the displayed texts on
     * it through getOverlayPermissionTextModel.
     */
    private final OverlayPermissionTextModel mOverlayPermissionTextModel = new OverlayPermissionTextModel();

    public OverlayPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configDialog();
        TvuOverlayPermissionDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_overlay_permission_dialog, null, false);
        setContentView(binding.getRoot());
        binding.setOverlayPermissionTextModel(mOverlayPermissionTextModel);
        setCanceledOnTouchOutside(false);
        // The hook runs before the permission check, so a subclass sees the confirm even when the
        // permission is already granted.
        findViewById(R.id.confirm_button).setOnClickListener(v -> {
            onConfirmRequestPermission();
            requestPermission();
            dismiss();
        });
        findViewById(R.id.cancel_button).setOnClickListener(v -> {
            onCancelRequestPermission();
            dismiss();
        });
    }

    public OverlayPermissionTextModel getOverlayPermissionTextModel() {
        return mOverlayPermissionTextModel;
    }

    protected abstract void onConfirmRequestPermission();

    protected abstract void onCancelRequestPermission();

    private void configDialog() {
        final Window window = getWindow();
        // A transparent background together with the MATCH_PARENT size below lets the inflated
        // layout draw the whole visible dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        final WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
    private void requestPermission() {
        boolean canDrawOverlays = Settings.canDrawOverlays(getContext());
        // When the permission is already granted nothing is launched, but the dialog still closes.
        if (!canDrawOverlays) {
            // The "package:" URI opens the overlay setting for this app instead of the list of all
            // apps.
            getContext().startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getContext().getPackageName())));
        }
    }

}
