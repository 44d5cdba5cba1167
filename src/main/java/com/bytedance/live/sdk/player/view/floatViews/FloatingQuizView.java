/*
 * Shows a floating entry for a quiz pushed by the room server's quiz manager. A push through
 * quizContextConsumer moves the property-change callback from the old QuizContext to the new one,
 * then shows or hides the view. The callback refreshes the label whenever the quiz status or the
 * time left changes. While the status is 1, the label is a countdown; otherwise it is a localized
 * string. A click opens the quiz dialog through the manager.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;

import java.util.Properties;

public class FloatingQuizView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    QuizManager quizManager;
    /**
     * The callback is taken off the previous context first, so changes in an old quiz no longer
     * rewrite this label.
     */
    Consumer<QuizContext> quizContextConsumer = quizContext -> {
        if (FloatingQuizView.this.quizContext != null) {
            FloatingQuizView.this.quizContext.removeOnPropertyChangedCallback(FloatingQuizView.this.propertyChangedCallback);
        }
        FloatingQuizView.this.quizContext = quizContext;
        updateByQuiz();
    };
    QuizContext quizContext;
    TextView textView;
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (quizContext == null) {
                return;
            }
            quizManager.showQuizDialog(quizContext);
        }
    };
    /**
     * Only the status and deadline properties matter here; other bound properties are ignored.
     */
    private Observable.OnPropertyChangedCallback
            propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.quizStatus || propertyId == BR.leftTimeToDeadLine) {
                updateText();
            }
        }
    };

    public FloatingQuizView(Context context) {
        this(context, null);
    }

    public FloatingQuizView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_quiz, this);

        ImageView iconView = findViewById(R.id.icon_iv);
        Drawable iconDrawable = iconView.getDrawable();
        updateDrawable(iconDrawable);

        setVisibility(GONE);
        findViewById(R.id.close_btn).setOnClickListener(v -> {
            // Uses the base visibility helper and leaves quizContext in place, so a later click or
            // push still works.
            updateSelfVisible(false);
        });
        textView = findViewById(R.id.text_tv);

        quizManager = TVULiveRoomServer.Holder.getServer().getQuizManager();
        quizManager.setQuizUpdateConsumer(quizContextConsumer);

        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        return 6;
    }

    @Override
    public long getServerCreateTime() {
        // Derived from the current quiz context, which is null before the first push or after a
        // null push.
        return resolveInteractToolVOCreateTime(quizContext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onParentDetachedFromWindow() {
        // Only the language listener is removed here.
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int resultCode, Properties message) {
        updateText();
    }

    /**
     * A null push hides the view. Otherwise the view is shown and the callback attached; when the
     * same context is pushed twice, it was removed just before, so it is attached once.
     */
    private void updateByQuiz() {
        if (quizContext == null) {
            updateSelfVisible(false);
        } else {
            updateSelfVisible(true);
            quizContext.addOnPropertyChangedCallback(propertyChangedCallback);
        }
        updateText();
    }

    private void updateText() {
        if (quizContext == null) {
            return;
        }
        String text = LanguageManager.getInstance().getI18nString("see_result1");

        // With status 1, the milliseconds left become seconds and are shown as elapsed time, e.g.
        // 95000 gives 95 and "01:35".
        if (quizContext.getQuizStatus() == 1) {
            text = DateUtils.formatElapsedTime(quizContext.getLeftTimeToDeadLine() / 1000);
        }

        textView.setText(text);
        updateTextStr(text);
    }
}
