/*
 * Drives the language picker. setData turns the room's basic settings into a set of offered
 * languages, a default language and an enable flag, then hands the list to the LanguageManager. A
 * selection flows from a tap in the dialog, or from a host-supplied picker, through
 * onSelectLanguage to setCurLanguage. It comes back through onLanguageChanged, which marks the
 * selected flag and refreshes the dialog's localized labels. Both flag lists are indexed by
 * language value 0 to 3 and are bound to the layout.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuSettingLanguageDialogBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.LanguageManager.LANGUAGE;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LanguageModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    /**
     * Selection flags, one for each language index 0 to 3, set so that only the selected index is
     * true; index 0 is selected before any data arrives.
     */
    public ObservableArrayList languages = new ObservableArrayList();
    /**
     * Availability flags for the same four indices; setData rewrites them on every call.
     */
    public ObservableArrayList enableLanguages = new ObservableArrayList();
    private LanguageManager languageManager;
    private Dialog mLanguageDialog;
    private boolean mEnableLanguage;
    /**
     * Holds the default language and the list, and while it is null setData has not yet run.
     */
    private Pair<LANGUAGE, ArrayList<Integer>> mPair;
    /**
     * Indices of the offered languages in configured order; every setData call clears and refills
     * it, and passes it to the manager.
     */
    private ArrayList<Integer> mLanguageList;
    private String mChangeLanguage;
    private String mCurCancel;

    public LanguageModel(LanguageManager languageManager) {
        this.languageManager = languageManager;
        languages.add(true);
        languages.add(false);
        languages.add(false);
        languages.add(false);
        enableLanguages.add(false);
        enableLanguages.add(false);
        enableLanguages.add(false);
        enableLanguages.add(false);
        mLanguageList = new ArrayList<>();
        mCurCancel = LanguageManager.getInstance().getI18nString("cancel");
        mChangeLanguage = LanguageManager.getInstance().getI18nString("change_language");
    }

    //只保留 0~3 范围内的语言类型
    private void setConfigLanguageList(List<Integer> languages, List<Integer> languageType) {
        if (languageType == null) {
            return;
        }
        for (int i = 0; i < languageType.size(); ++i) {
            Integer type = languageType.get(i);
            // Given [1, 5, 0, 1] the result is [1, 0, 1]: duplicates are kept, and a null element
            // fails when it is unboxed.
            if (type < 0 || type > 3) {
                continue;
            }
            languages.add(type);
        }
    }

    public void destroy() {
        // Drops the dialog so that the next showLanguageDialog builds a fresh one.
        if (mLanguageDialog != null) {
            if (mLanguageDialog.isShowing()) {
                mLanguageDialog.dismiss();
            }
            mLanguageDialog = null;
        }
    }

    public String getChangeLanguage() {
        return mChangeLanguage;
    }

    public String getCurCancel() {
        return mCurCancel;
    }

    public boolean isEnableLanguage() {
        return mEnableLanguage;
    }

    public void onClickLanguage(View view) {
        // The tapped view's tag must be the index as a string; a tag of "2" leaves the flags as
        // false, false, true, false.
        int index = Integer.parseInt((String) view.getTag());
        if ((Boolean) this.languages.get(index)) {
            return;
        }

        for (int i = 0; i < languages.size(); i++) {
            languages.set(i, index == i);
        }
        // Maps the index to a language by enum position, so the declaration order must match the
        // tag indices.
        onSelectLanguage(LANGUAGE.values()[index]);
    }

    @Override
    public void onLanguageChanged(LANGUAGE language, int index, Properties strings) {
        setCurCancel(strings.getProperty("cancel"));
        for (int i = 0; i < languages.size(); i++) {
            // Flags are derived again from the language's value, so the flags also reflect
            // selections made elsewhere.
            languages.set(i, i == language.value);
        }
        setChangeLanguage(strings.getProperty("change_language"));
    }

    public void onSelectLanguage(LANGUAGE language) {
        languageManager.setCurLanguage(language);
        // Closes the built-in dialog if there is one; when a host picker is used, mLanguageDialog
        // stays null.
        if (mLanguageDialog != null) {
            mLanguageDialog.dismiss();
        }
    }

    public void setChangeLanguage(String changeLanguage) {
        this.mChangeLanguage = changeLanguage;
        notifyPropertyChanged(BR.changeLanguage);
    }

    public void setCurCancel(String curCancel) {
        this.mCurCancel = curCancel;
        notifyPropertyChanged(BR.curCancel);
    }

    public void setData(Basic basic) {
        boolean isLanguageEnable = ServerUtil.is(basic.getIsLanguageEnable());
        List<Integer> languageType = basic.getLanguageType();
        List<Integer> languages = new ArrayList<>();
        setConfigLanguageList(languages, languageType);
        // Switching is enabled only when the server flag is set and at least one configured index
        // is in range.
        setEnableLanguage(isLanguageEnable && !languages.isEmpty());
        LANGUAGE defaultLanguage;
        // All availability flags are cleared first, so indices dropped by new data don't stay
        // enabled.
        for (int i = 0; i < enableLanguages.size(); i++) {
            enableLanguages.set(i, false);
        }
        mLanguageList.clear();
        if (mEnableLanguage) {
            // A single language turns switching off but still fills the list: for config [2], the
            // list is [2], only flag 2 is true and the default is values()[2].
            if (languages.size() == 1) {
                setEnableLanguage(false);
            }
            for (int i = 0; i < languages.size(); i++) {
                int value = languages.get(i);
                enableLanguages.set(value, true);
                mLanguageList.add(value);
            }
            // A language remembered by FloatManager takes precedence over the first configured one
            // and is cleared once read, so it applies only once.
            if (FloatManager.createInstance().getLastTimeLanguage() != null) {
                defaultLanguage = FloatManager.createInstance().getLastTimeLanguage();
                FloatManager.createInstance().setLastTimeLanguage(null);
            } else {
                defaultLanguage = LANGUAGE.values()[languages.get(0)];
            }
        } else {
            // When switching is off or no usable config exists, all four languages are listed. The
            // default is index 1 if the room is set as overseas, otherwise index 0.
            enableLanguages.set(0, true);
            mLanguageList.add(0);
            enableLanguages.set(1, true);
            mLanguageList.add(1);
            enableLanguages.set(2, true);
            mLanguageList.add(2);
            enableLanguages.set(3, true);
            mLanguageList.add(3);

            if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
                defaultLanguage = LANGUAGE.values()[1];
            } else {
                defaultLanguage = LANGUAGE.values()[0];
            }
        }
        // The default applies with the room's first data only; later polls keep the viewer's pick.
        boolean firstData = mPair == null;
        mPair = new Pair<>(defaultLanguage, mLanguageList);
        // The manager receives the refreshed list on every call, even when the current language is
        // left unchanged.
        languageManager.initComponent(mLanguageList);
        if (firstData) {
            languageManager.setCurLanguage(defaultLanguage);
        }
    }

    public void setEnableLanguage(boolean enableLanguage) {
        // Notifies the binding only on an actual change.
        if (this.mEnableLanguage != enableLanguage) {
            this.mEnableLanguage = enableLanguage;
            notifyPropertyChanged(BR.enableLanguage);
        }
    }

    public void showLanguageDialog(View view) {
        // Both guards return without doing anything when the view is not under an Activity's
        // content root.
        View contentView = view.getRootView().findViewById(android.R.id.content);
        if (contentView == null) {
            return;
        }
        Context context = contentView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // A host-registered picker replaces the built-in dialog and reports the choice back
        // through onSelectLanguage.
        if (CustomSettings.Holder.mSettings.getLanguageListener() != null) {
            ArrayList<Integer> languageList = languageManager.getLanguageList();
            LANGUAGE currentLanguage = languageManager.getCurrentLanguage();
            CustomSettings.Holder.mSettings.getLanguageListener().onSelectLanguage(activity, languageList, currentLanguage, this::onSelectLanguage);
        } else {
            // The dialog is built once, bound to this model and kept. Cancel hides it rather than
            // dismissing it, so it can be shown again.
            if (mLanguageDialog == null) {
                mLanguageDialog = new Dialog(activity, R.style.TvuLiveBottomDialog);
                TvuSettingLanguageDialogBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.tvu_setting_language_dialog, null, false);
                binding.setLanguageModel(this);
                mLanguageDialog.setContentView(binding.getRoot());
                binding.languageDialogCancel.setOnClickListener(view1 -> mLanguageDialog.hide());
            }
            // Placement is applied again on each show, pinning the dialog to the bottom at full
            // screen width.
            Window window = mLanguageDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.y = 0;
            params.width = activity.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(params);
            mLanguageDialog.show();
        }
    }
}
