/*
 * Shows an error page whose content comes from an ErrorPageModel built for one ErrorType, picked
 * by the integer "ErrorType" intent extra and bound into the tvu_error_page layout.
 */
package com.bytedance.live.sdk.player.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuErrorPageBinding;
import com.bytedance.live.sdk.player.model.ErrorPageModel;

public class ErrorPageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int errorType = getIntent().getIntExtra("ErrorType", 0);
        final TvuErrorPageBinding loadingBinding = DataBindingUtil.setContentView(this, R.layout.tvu_error_page);
        final ErrorPageModel.ErrorType[] values = ErrorPageModel.ErrorType.values();
        // An index at or past the enum's length falls back to the first constant. For example,
        // extra 7 with three constants picks values()[0], and a missing extra gives 0.
        ErrorPageModel errorPageModel = new ErrorPageModel(getBaseContext(), values[errorType < values.length ? errorType : 0]);
        loadingBinding.setErrorModel(errorPageModel);
    }
}
