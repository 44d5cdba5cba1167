/*
 * Binds the language setting dialog to a LanguageModel: a title text, a cancel text, and four
 * language option views whose visibility, selected look and click handler come from the model.
 * Three observed slots feed one dirty-flag word: slot 0 is the model itself, slot 1 its
 * enableLanguages list and slot 2 its languages list, and each change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears the flags under the lock, rereads only
 * the values behind the set bits, re-registers the two lists it finds, then writes to the affected
 * views. Bit 0x20 is the full-refresh bit and 0x1 marks a new model; both appear in every mask.
 */
package com.bytedance.live.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;

import com.bytedance.live.sdk.BR;

public class TvuSettingLanguageDialogBindingImpl extends TvuSettingLanguageDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views need id-based lookup; all seven slots are bound views.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private OnClickListenerImpl mLanguageModelOnClickLanguageAndroidViewViewOnClickListener;

    private long mDirtyFlags = -1L;

    public TvuSettingLanguageDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the title text at 1, the four options at 2 to 5 and the
        // cancel text at 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TvuSettingLanguageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields match the slots handled in onFieldChange: the model and its two
        // lists.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[6]
        );
        this.languageDialogCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // The four options keep tags "0" to "3", matching the list index each one reads:
        // mboundView2 uses entry 0 of both lists and mboundView5 entry 3. These views are what
        // onClickLanguage receives on a click.
        this.mboundView2.setTag("0");
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag("1");
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag("2");
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag("3");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in each of the masks 0x21, 0x23, 0x25, 0x29 and 0x31, so assigning it
                // alone refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.languageModel == variableId) {
            setLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguageModel(@Nullable com.bytedance.live.sdk.player.model.LanguageModel LanguageModel) {
        // Re-points observer slot 0 at the new model; the two list slots are re-registered later
        // in executeBindings, once the lists are read from it.
        updateRegistration(0, LanguageModel);
        this.mLanguageModel = LanguageModel;
        synchronized(this) {
            // 0x1 is in all five masks, so a new model rereads every value, both lists included.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.languageModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 2 are the lists registered in executeBindings, so edits to those lists
        // arrive here too.
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageModel((com.bytedance.live.sdk.player.model.LanguageModel) object, fieldId);
            case 1 :
                return onChangeLanguageModelEnableLanguages((androidx.databinding.ObservableList) object, fieldId);
            case 2 :
                return onChangeLanguageModelLanguages((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageModel(com.bytedance.live.sdk.player.model.LanguageModel LanguageModel, int fieldId) {
        // A whole-model change reuses 0x1; changeLanguage and curCancel each set only the bit that
        // refreshes their one text view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.changeLanguage) {
            synchronized(this) {
                    // changeLanguage sets 0x8: 0x8 & 0x29 is nonzero, so mboundView1's text is
                    // refreshed, while 0x8 & 0x31 is zero and the cancel text is left alone.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.curCancel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModelEnableLanguages(androidx.databinding.ObservableList LanguageModelEnableLanguages, int fieldId) {
        // Any list change arrives with BR._all and sets 0x2, which only mask 0x23 includes, so
        // just the four options' visibility is redone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLanguageModelLanguages(androidx.databinding.ObservableList LanguageModelLanguages, int fieldId) {
        // A change to the languages list sets 0x4, caught only by mask 0x25, which redoes the four
        // selected states.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock; changes made during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String languageModelCurCancel = null;
        OnClickListenerImpl languageModelOnClickLanguage = null;
        ObservableList languageModelEnableLanguages = null;
        ObservableList languageModelLanguages = null;
        java.lang.String languageModelChangeLanguage = null;
        boolean languageModelEnableLanguages0 = false;
        boolean languageModelEnableLanguages1 = false;
        boolean languageModelEnableLanguages2 = false;
        boolean languageModelEnableLanguages3 = false;
        int languageModelEnableLanguages0Visibility = 0;
        int languageModelEnableLanguages1Visibility = 0;
        int languageModelEnableLanguages2Visibility = 0;
        int languageModelEnableLanguages3Visibility = 0;
        boolean languageModelLanguages0 = false;
        boolean languageModelLanguages1 = false;
        boolean languageModelLanguages2 = false;
        boolean languageModelLanguages3 = false;
        // Read once so the whole pass works from one model.
        com.bytedance.live.sdk.player.model.LanguageModel LanguageModel = mLanguageModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x21: the listener depends only on which model is set.
            if ((dirtyFlags & 0x21L) != 0) {

                    // With a null model the local stays null, so the options' listeners are
                    // cleared; otherwise the one cached OnClickListenerImpl is created on first
                    // use and pointed at the current model.
                    if (LanguageModel != null) {
                        // read languageModel::onClickLanguage
                        languageModelOnClickLanguage = (((mLanguageModelOnClickLanguageAndroidViewViewOnClickListener == null) ? (mLanguageModelOnClickLanguageAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mLanguageModelOnClickLanguageAndroidViewViewOnClickListener).setValue(LanguageModel));
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    // read languageModel.enableLanguages
                    languageModelEnableLanguages = ((LanguageModel != null) ? LanguageModel.enableLanguages : null);
                    // Moves the slot-1 observer to whichever list the model holds now, or drops it
                    // when there is none, so later edits to that list set 0x2.
                    updateRegistration(1, languageModelEnableLanguages);


                    // getFromList gives null for an index outside the list and safeUnbox turns
                    // null into false, so a missing or short list hides the extra options; a list
                    // of [true, false] leaves mboundView2 visible and the other three GONE.
                    if (languageModelEnableLanguages != null) {
                        // read languageModel.enableLanguages[3], [1], [2] and [0]
                        languageModelEnableLanguages3 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelEnableLanguages, 3));
                        languageModelEnableLanguages1 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelEnableLanguages, 1));
                        languageModelEnableLanguages2 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelEnableLanguages, 2));
                        languageModelEnableLanguages0 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelEnableLanguages, 0));
                    }
                // These record each entry's outcome as one of a pair of bits, 0x40 to 0x2000, in
                // the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x23L) != 0) {
                    if(languageModelEnableLanguages3) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(languageModelEnableLanguages1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(languageModelEnableLanguages2) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x23L) != 0) {
                    if(languageModelEnableLanguages0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read languageModel.enableLanguages[n] ? VISIBLE : GONE
                    languageModelEnableLanguages3Visibility = languageModelEnableLanguages3 ? android.view.View.VISIBLE : android.view.View.GONE;
                    languageModelEnableLanguages1Visibility = languageModelEnableLanguages1 ? android.view.View.VISIBLE : android.view.View.GONE;
                    languageModelEnableLanguages2Visibility = languageModelEnableLanguages2 ? android.view.View.VISIBLE : android.view.View.GONE;
                    languageModelEnableLanguages0Visibility = languageModelEnableLanguages0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Mask 0x29 adds the changeLanguage bit 0x8 to the new-model and full-refresh bits.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (LanguageModel != null) {
                        // read languageModel.changeLanguage
                        languageModelChangeLanguage = LanguageModel.getChangeLanguage();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (LanguageModel != null) {
                        // read languageModel.curCancel
                        languageModelCurCancel = LanguageModel.getCurCancel();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    // read languageModel.languages
                    languageModelLanguages = ((LanguageModel != null) ? LanguageModel.languages : null);
                    // Re-registers slot 2 on the current languages list, the same way slot 1
                    // tracks enableLanguages.
                    updateRegistration(2, languageModelLanguages);


                    // The same out-of-range and null handling applies, so a missing entry counts
                    // as not selected.
                    if (languageModelLanguages != null) {
                        // read languageModel.languages[2], [1], [3] and [0]
                        languageModelLanguages2 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelLanguages, 2));
                        languageModelLanguages1 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelLanguages, 1));
                        languageModelLanguages3 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelLanguages, 3));
                        languageModelLanguages0 = androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) androidx.databinding.ViewDataBinding.getFromList(languageModelLanguages, 0));
                    }
            }
        }
        // Each write uses the mask of the read that produced its value, so a view is set only when
        // that value was just read.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageDialogCancel, languageModelCurCancel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, languageModelChangeLanguage);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Each option gets its languages entry by index, 0 for mboundView2 through 3 for
            // mboundView5; how a selected option looks is decided in
            // PortraitLiveRoomBindingAdapter.languageSelected.
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.languageSelected(this.mboundView2, languageModelLanguages0);
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.languageSelected(this.mboundView3, languageModelLanguages1);
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.languageSelected(this.mboundView4, languageModelLanguages2);
            com.bytedance.live.sdk.player.adapter.PortraitLiveRoomBindingAdapter.languageSelected(this.mboundView5, languageModelLanguages3);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // All four options share one listener instance; it is null when there is no model.
            this.mboundView2.setOnClickListener(languageModelOnClickLanguage);
            this.mboundView3.setOnClickListener(languageModelOnClickLanguage);
            this.mboundView4.setOnClickListener(languageModelOnClickLanguage);
            this.mboundView5.setOnClickListener(languageModelOnClickLanguage);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Visibility entries follow the same index order as the selected states above.
            this.mboundView2.setVisibility(languageModelEnableLanguages0Visibility);
            this.mboundView3.setVisibility(languageModelEnableLanguages1Visibility);
            this.mboundView4.setVisibility(languageModelEnableLanguages2Visibility);
            this.mboundView5.setVisibility(languageModelEnableLanguages3Visibility);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model a click is forwarded to; it is replaced on each bind instead of a new listener
         * being allocated.
         */
        private com.bytedance.live.sdk.player.model.LanguageModel value;
        /**
         * Returns itself so the result can be installed as the listener directly, or null for a
         * null model so no listener is installed.
         */
        public OnClickListenerImpl setValue(com.bytedance.live.sdk.player.model.LanguageModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Hands the clicked view, with its "0" to "3" tag, to the model; value is never null
            // here, because setValue returns null instead of this listener when given null.
            this.value.onClickLanguage(view);
        }
    }
}
