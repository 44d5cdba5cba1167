/*
 * Builds the bottom comment bar, which has a text area that asks for the comment input and a
 * button that starts image selection. init pulls the shared managers from the live room server
 * singleton, binds the custom settings and the comment config model to the inflated layout, and
 * attaches two click handlers. Tapping the text does not open anything itself: it posts
 * SHOW_INPUT_COMMENT_DIALOG with null data on the server's event bus, and SendCommentEditText
 * handles that message as a fresh comment with no reply target. Each handler returns early when
 * ClickUtil.isFastClick(1000) reports a fast click.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.util.ClickUtil;

/**
 * 这个是发送评论按钮视图
 */
public class CommentSendBtnView extends FrameLayout {

    Context context;
    TVULiveRoomServer server;
    ServiceApi serviceApi;
    LanguageManager languageManager;
    TvuViewSendCommentBtnBinding binding;
    CommentDataManager commentDataManager;
    SendImageCommentManager sendImageCommentManager;
    CommentConfigModel commentConfigModel;


    public CommentSendBtnView(Context context) {
        this(context, null);
    }

    public CommentSendBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        languageManager = server.getLanguageManager();
        commentDataManager = server.getCommentDataManager();
        sendImageCommentManager = server.getSendImageCommentManager();
        // 获取配置模型
        commentConfigModel = commentDataManager.getCommentConfigModel();

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child directly.
        binding = DataBindingUtil
                .inflate(LayoutInflater.from(context), R.layout.tvu_view_send_comment_btn, this, true);

        binding.setCustomSettings(CustomSettings.Holder.mSettings);

        binding.setCommentConfigModel(commentConfigModel);

        binding.bottomText.setOnClickListener(v -> {
            if (ClickUtil.isFastClick(1000)) {
                return;
            }
            server.getEventBus().post(new MessageWrapper(MessageWrapper.Code.SHOW_INPUT_COMMENT_DIALOG, null));
        });

        binding.sendImageBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick(1000)) {
                return;
            }
            // The whole image flow, from selection onward, is left to SendImageCommentManager.
            sendImageCommentManager.startSelectImage();
        });


    }

}
