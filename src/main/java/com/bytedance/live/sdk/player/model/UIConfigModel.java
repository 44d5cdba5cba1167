/*
 * Holds the theme and comment colors that bound views read; each setter skips unchanged values and
 * notifies only its own property. Most incoming colors are combined with a CustomSettings value
 * and a fixed default through ServerUtil.decideColor. In a portrait room without color sync, the
 * incoming color is first replaced by Color.TRANSPARENT. Setting the common font color recomputes
 * the comment font color, which in turn recomputes the nickname color, so one call can notify up
 * to three properties. The portrait flag is read once in the constructor, which needs
 * TVULiveRoomServer.Holder.getServer() to return a server.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.consts.LiveTheme;

public class UIConfigModel extends BaseObservable {
    private CustomSettings settings;
    private String colorThemeIndex;
    private boolean isLightTheme;
    private boolean isPortraitLiveRoom;
    private boolean isColorSync;
    private int commentCardBgColor;
    private int commentFontColor;
    private int nickNameFontColor;
    private int commonFontColor;
    private int hostCommentColor;

    public UIConfigModel() {
        this.settings = CustomSettings.Holder.mSettings;
        // Starts on the classic theme with isLightTheme true, matching what updateLightTheme
        // derives for any index other than DARK.
        this.colorThemeIndex = LiveTheme.CLASSIC;
        this.isLightTheme = true;
        this.isPortraitLiveRoom = TVULiveRoomServer.Holder.getServer().isPortraitLiveRoom();
    }

    private void updateCommentColor() {
        // Only commonFontColor feeds this; Color.parseColor("#FFFFFF") is opaque white,
        // 0xFFFFFFFF, given as the last choice.
        int seiColor = isPortraitLiveRoom && !isColorSync ? Color.TRANSPARENT : commonFontColor;
        int commentColor = ServerUtil.decideColor(seiColor, settings.getCommentContentFontColor(), Color.parseColor("#FFFFFF"));
        setCommentFontColor(commentColor);
    }

    private void updateNickNameColor() {
        // Subtracts 0x4C from the alpha byte: an opaque comment color 0xFFFFFFFF yields
        // 0xB3FFFFFF, a more transparent version of the same RGB.
        int commonFontStartId = commentFontColor - 0x4C000000;
        int commentNickNameFontColor = isPortraitLiveRoom && !isColorSync ? Color.TRANSPARENT : commonFontStartId;

        int customNickNameFontColor = Color.TRANSPARENT;
        // A settings value equal to the default 0xFF69DEF6 counts as not customized and is
        // replaced by transparent before decideColor.
        if (settings.getCommentNicknameFontColor() != 0xFF69DEF6) {
            customNickNameFontColor = settings.getCommentNicknameFontColor();
        }

        int _nickNameFontColor = ServerUtil.decideColor(commentNickNameFontColor, customNickNameFontColor, 0xFF69DEF6);
        setNickNameFontColor(_nickNameFontColor);
    }

    @Bindable
    public String getColorThemeIndex() {
        return colorThemeIndex;
    }

    @Bindable
    public int getCommentCardBgColor() {
        return commentCardBgColor;
    }

    @Bindable
    public int getCommentFontColor() {
        return commentFontColor;
    }

    @Bindable
    public int getCommonFontColor() {
        return commonFontColor;
    }

    @Bindable
    public int getHostCommentColor() {
        return hostCommentColor;
    }

    @Bindable
    public int getNickNameFontColor() {
        return nickNameFontColor;
    }

    public boolean isColorSync() {
        return isColorSync;
    }

    @Bindable
    public boolean isLightTheme() {
        return isLightTheme;
    }

    public void setColorSync(boolean colorSync) {
        if (isColorSync == colorSync) {
            return;
        }
        isColorSync = colorSync;

        // Only the comment font and nickname colors are recomputed here. In landscape the flag does
        // not affect them. Card background and host colors change only on their next update call.
        if (isPortraitLiveRoom) {
            updateCommentColor();
            updateNickNameColor();
        }
    }

    public void setColorThemeIndex(String colorThemeIndex) {
        if (StringUtils.equals(this.colorThemeIndex, colorThemeIndex)) {
            return;
        }
        this.colorThemeIndex = colorThemeIndex;
        notifyPropertyChanged(BR.colorThemeIndex);

        // Keeps isLightTheme in step with the index: every theme except LiveTheme.DARK counts as
        // light.
        updateLightTheme();
    }

    public void setCommentCardBgColor(int commentCardBgColor) {
        if (this.commentCardBgColor == commentCardBgColor) {
            return;
        }
        this.commentCardBgColor = commentCardBgColor;
        notifyPropertyChanged(BR.commentCardBgColor);
    }

    public void setCommentFontColor(int commentFontColor) {
        if (this.commentFontColor == commentFontColor) {
            return;
        }
        this.commentFontColor = commentFontColor;
        // The nickname color derives from the new comment color, so it is recomputed before this
        // property is notified.
        updateNickNameColor();
        notifyPropertyChanged(BR.commentFontColor);
    }

    public void setCommonFontColor(int commonFontColor) {
        if (this.commonFontColor == commonFontColor) {
            return;
        }
        this.commonFontColor = commonFontColor;
        // This may change commentFontColor and nickNameFontColor before commonFontColor itself is
        // notified.
        updateCommentColor();
        notifyPropertyChanged(BR.commonFontColor);
    }

    public void setHostCommentColor(int hostCommentColor) {
        if (this.hostCommentColor == hostCommentColor) {
            return;
        }
        this.hostCommentColor = hostCommentColor;
        notifyPropertyChanged(BR.hostCommentColor);
    }

    public void setLightTheme(boolean lightTheme) {
        if (isLightTheme == lightTheme) {
            return;
        }
        isLightTheme = lightTheme;
        notifyPropertyChanged(BR.isLightTheme);
    }

    public void setNickNameFontColor(int nickNameFontColor) {
        if (this.nickNameFontColor == nickNameFontColor) {
            return;
        }
        this.nickNameFontColor = nickNameFontColor;
        notifyPropertyChanged(BR.nickNameFontColor);
    }

    public void updateCommentCardBgColor(String colorString) {
        // The color string goes through ServerUtil.alphaColorString with factor 0.14 and is then
        // parsed with Color.TRANSPARENT as the second argument. The result competes with the
        // settings item background and a #33000000 default.
        int argb = ServerUtil.getConfigColor(ServerUtil.alphaColorString(colorString, 0.14f), Color.TRANSPARENT);
        int defaultColor = isPortraitLiveRoom && !isColorSync ? Color.TRANSPARENT : argb;
        int commentCardBgColor = ServerUtil.decideColor(defaultColor, settings.getCommentItemBgColor(), Color.parseColor("#33000000"));
        setCommentCardBgColor(commentCardBgColor);
    }

    public void updateHostCommentColor(int color) {
        // Uses the same portrait and sync rule as the other colors; #FFD600 is the last choice
        // after the settings host color.
        int seiColor = isPortraitLiveRoom && !isColorSync ? Color.TRANSPARENT : color;
        int hostColor = ServerUtil.decideColor(seiColor, settings.getHostCommentColor(), Color.parseColor("#FFD600"));
        setHostCommentColor(hostColor);
    }

    public void updateLightTheme() {
        setLightTheme(!StringUtils.equals(colorThemeIndex, LiveTheme.DARK));
    }
}
