/*
 * Shows a one-line announcement banner whose text, colour and tap behaviour come from a Basic
 * object. setBasic picks the segment for the current language and resolves the colour. After the
 * next layout pass it applies only what changed and decides whether a tap opens the full text in a
 * dialog. onLanguageChanged stores the new index and properties, then re-runs setBasic with the
 * last Basic, so the text follows language switches. The view starts hidden and is shown only when
 * the announcement is enabled and non-empty.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.consts.LiveTheme;
import com.bytedance.live.sdk.player.dialog.CommonTextDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.Properties;

public class LiveAnnouncementView extends LinearLayout implements LanguageManager.LanguageManagerListener {

    TextView announcementTV;
    ImageView arrowIV;
    /**
     * These hold the last text and colour applied to the views. New values are compared against
     * them, so repeated identical data does not reset the text or the click listener.
     */
    String announcement;
    int fontColorValue;
    boolean isAnnouncementEnable;
    Basic basic;
    int mCurLanguageIdx;
    Properties properties;
    private Context context;

    public LiveAnnouncementView(Context context) {
        super(context);
        init(context);
    }

    public LiveAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Measures the pixel width at 15dp with a fresh Paint. Empty or null text gives 0.
     */
    private int getTextWidth(String content) {
        if (StringUtils.isEmpty(content)) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(SizeUtils.dp2px(15));
        Rect rect = new Rect();
        paint.getTextBounds(content, 0, content.length(), rect);
        return rect.width();
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.tvu_view_live_announcement, this);

        announcementTV = findViewById(R.id.announcement_tv);
        announcementTV.setSelected(true);
        announcementTV.setSingleLine();

        arrowIV = findViewById(R.id.arrow_tv);
        // Uses a mutated copy of the drawable, so the later tint does not recolour other users of
        // the same image resource.
        Drawable drawable = arrowIV.getDrawable().getConstantState().newDrawable().mutate();
        arrowIV.setImageDrawable(drawable);

        setVisibility(GONE);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIdx, Properties props) {
        this.mCurLanguageIdx = languageIdx;
        this.properties = props;
        if (basic != null) {
            setBasic(basic);
        }
    }

    public void setBasic(Basic basic) {
        this.basic = basic;

        String tmpAnnouncement = basic.getAnnouncement();
        this.isAnnouncementEnable = basic.getIsAnnouncementEnable() == 1 && !StringUtils.isEmpty(tmpAnnouncement);


        if (!StringUtils.isEmpty(tmpAnnouncement)) {
            // The announcement holds one entry per language, separated by "|". With "A|B", index 1
            // gives "B", and index 2 or higher falls back to "A".
            String[] split = tmpAnnouncement.split("\\|");
            if (mCurLanguageIdx < split.length) {
                tmpAnnouncement = split[mCurLanguageIdx];
            } else {
                tmpAnnouncement = split[0];
            }


        } else {
            tmpAnnouncement = null;
        }

        String fontColor = basic.getFontColor();
        String defColor = "#FFFFFF";
        // An empty colour falls back to white. A non-empty string that Color.parseColor cannot
        // read throws IllegalArgumentException.
        if (StringUtils.isEmpty(fontColor)) {
            fontColor = defColor;
        }

        final String finalTmpAnnouncement = tmpAnnouncement;
        int finalFontColorValue = Color.parseColor(fontColor);

        if (isAnnouncementEnable) {
            setVisibility(VISIBLE);
            // This is posted so that getWidth below returns the laid-out width, not 0 on a view
            // that was only just made visible.
            post(() -> {
                if (this.fontColorValue != finalFontColorValue) {
                    this.fontColorValue = finalFontColorValue;
                    announcementTV.setTextColor(finalFontColorValue);

                    arrowIV.getDrawable().setTint(finalFontColorValue);
                }

                if (!StringUtils.equals(this.announcement, finalTmpAnnouncement)) {
                    this.announcement = finalTmpAnnouncement;
                    announcementTV.setText(finalTmpAnnouncement);

                    OnClickListener li = null;
                    // Text at least as wide as the view shows the arrow and sets a listener that
                    // opens the full text. For example, 400px of text in a 300px view gets the
                    // dialog. Shorter text hides the arrow and clears the listener with null.
                    if (getTextWidth(finalTmpAnnouncement) >= getWidth()) {
                        arrowIV.setVisibility(VISIBLE);
                        li = v -> {
                            CommonTextDialog dialog = new CommonTextDialog(v.getContext());
                            dialog.setContent(this.announcement);
                            if (this.basic != null) {
                                String colorThemeIndex = this.basic.getColorThemeIndex();
                                // The CLASSIC and LIGHT themes get the light dialog style.
                                // colorThemeIndex must be non-null here.
                                dialog.setLightTheme(colorThemeIndex.equals(LiveTheme.CLASSIC) || colorThemeIndex.equals(LiveTheme.LIGHT));
                            }
                            if (this.properties != null) {
                                dialog.setTitle(properties.getProperty("live_description"));
                            }
                            dialog.show();
                        };
                    } else {
                        arrowIV.setVisibility(GONE);
                    }
                    setOnClickListener(li);
                }
            });

        } else {
            setVisibility(GONE);
        }
    }
}
