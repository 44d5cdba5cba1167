/*
 * Keeps the list of offered resolutions and the chosen one as bindable state, and builds a bottom
 * or side dialog from that list when the setting is clicked. setResolutions and
 * setSelectedResolution are the only writers, and each also fires events for the properties
 * derived from it, so labels and visibility update together. The option views of the dialog write
 * back through setSelectedResolution, and the dialog field holds at most one open dialog, which
 * releaseDialog closes.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionLandBinding;
import com.bytedance.live.sdk.databinding.TvuDialogPlayerResolutionPortraitBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The resolutions the stream offers ("ld", "sd", "hd", "uhd", "bd", "origin"), the one the viewer
 * chose, and the dialog to choose it. The player follows selectedResolution.
 */
public class SettingResolutionModel extends BaseObservable {
    private final FusionPlayerModel playerModel;
    /**
     * Starts empty rather than null so size() and equals() work before the player reports any
     * list.
     */
    private List<String> resolutions = new ArrayList<>();
    private String selectedResolution;
    /**
     * The dialog now shown, or null; releaseDialog dismisses it and clears the field.
     */
    private Dialog dialog;

    public SettingResolutionModel(FusionPlayerModel playerModel) {
        this.playerModel = playerModel;
    }

    @Bindable
    public String getSelectedResolution() {
        return selectedResolution;
    }

    /**
     * The chosen resolution as shown, e.g. "HD"; empty while none is chosen.
     */
    @Bindable
    public String getSelectedReadableResolution() {
        // Locale.ROOT keeps the upper-casing independent of the device language, so a locale with
        // special case rules cannot change letters such as "i".
        return selectedResolution == null ? "" : selectedResolution.toUpperCase(Locale.ROOT);
    }

    /**
     * The choice is offered only when there is more than one resolution.
     */
    @Bindable
    public boolean isResolutionVisibility() {
        // With a single entry such as ["hd"] this is false and the setting is hidden; ["sd", "hd"]
        // makes it true.
        return resolutions.size() > 1;
    }

    @Bindable
    public List<String> getResolutions() {
        return resolutions;
    }

    /**
     * The resolutions the playing stream offers, as the player found them.
     */
    public void setResolutions(List<String> resolutions) {
        // Skips both notifications when the new list has equal contents, e.g. the same ["sd",
        // "hd"] reported again; equals compares elements in order, so a reordered list still
        // counts as a change.
        if (this.resolutions.equals(resolutions)) return;
        this.resolutions = resolutions;
        notifyPropertyChanged(BR.resolutions);
        // Visibility is derived from the list size, so it has to be refreshed whenever the list is
        // replaced.
        notifyPropertyChanged(BR.resolutionVisibility);
    }

    public void setSelectedResolution(String selectedResolution) {
        this.selectedResolution = selectedResolution;
        notifyPropertyChanged(BR.selectedResolution);
        // The readable form is derived from the selection, so it is notified together with it.
        notifyPropertyChanged(BR.selectedReadableResolution);
    }

    /**
     * Opens the dialog with one entry per resolution; an entry selects its resolution and closes
     * the dialog.
     */
    public void onClickSettingResolution(View view) {
        Context context = view.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Orientation is read once and used both to pick the layout and to place the window
        // further down.
        boolean landScape = playerModel.isLandScape();
        ViewGroup options;
        View root;
        if (landScape) {
            TvuDialogPlayerResolutionLandBinding binding = TvuDialogPlayerResolutionLandBinding.inflate(inflater);
            options = binding.resolutionLinearlayout;
            root = binding.getRoot();
        } else {
            TvuDialogPlayerResolutionPortraitBinding binding = TvuDialogPlayerResolutionPortraitBinding.inflate(inflater);
            // Only the portrait layout gets this model and a cancel handler; the landscape layout
            // only supplies the container for the options.
            binding.setResolutionModel(this);
            binding.resolutionCancelBtn.setOnClickListener(v -> releaseDialog());
            options = binding.resolutionGridlayout;
            root = binding.getRoot();
        }
        // Options are added in list order; the entry equal to the current selection is marked
        // selected, and none is marked while selectedResolution is null.
        for (String resolution : resolutions) {
            TextView option = new TextView(context);
            option.setText(resolution.toUpperCase(Locale.ROOT));
            option.setSelected(resolution.equals(selectedResolution));
            // The lambda captures this entry's own string, so each option selects its own value.
            option.setOnClickListener(v -> {
                setSelectedResolution(resolution);
                releaseDialog();
            });
            options.addView(option);
        }
        // Closes any dialog left from an earlier click before the field is replaced, so no open
        // dialog is lost without being dismissed.
        releaseDialog();
        dialog = new Dialog(context, R.style.TvuLiveBottomDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Landscape docks the dialog at the end edge with full height; portrait puts it at the
        // bottom with full width.
        window.setGravity(landScape ? Gravity.END : Gravity.BOTTOM);
        window.setLayout(landScape ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                landScape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void releaseDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
