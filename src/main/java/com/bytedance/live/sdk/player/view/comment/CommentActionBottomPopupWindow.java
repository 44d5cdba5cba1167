/*
 * The popup inflates its layout through data binding and wires three buttons, each of which
 * dismisses first. show remembers the comment so the handlers can use it. Reply posts a message
 * carrying the comment on the room server's event bus, and report opens a
 * CommentReportBottomDialog for it.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bytedance.live.sdk.databinding.TvuCommentActionPopupwindowBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

/**
 * What can be done with a comment, in a popup at the bottom of the activity: reply (opens the
 * comment box addressed to its author), report (opens the report sheet) or cancel.
 */
public class CommentActionBottomPopupWindow extends PopupWindow {
    private final Context context;
    private SingleCommentModel commentModel;

    public CommentActionBottomPopupWindow(Context context) {
        super(context);
        this.context = context;
        TvuCommentActionPopupwindowBinding binding = TvuCommentActionPopupwindowBinding.inflate(LayoutInflater.from(context));
        binding.setPopupWindow(this);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        // Focusable plus outside-touchable means a tap outside the popup or the back key dismisses
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        binding.tvuReplyBtn.setOnClickListener(v -> {
            dismiss();
            // commentModel is read at click time, so the message carries the comment from the
            // latest show.
            TVULiveRoomServer.Holder.getServer().getEventBus().post(new MessageWrapper(MessageWrapper.Code.SHOW_INPUT_COMMENT_DIALOG, commentModel));
        });
        binding.tvuReportBtn.setOnClickListener(v -> {
            dismiss();
            // A new report dialog is made per click, for the comment given to the latest show.
            new CommentReportBottomDialog(context).show(commentModel);
        });
        binding.tvuCancelBtn.setOnClickListener(v -> dismiss());
    }

    public void show(SingleCommentModel commentModel) {
        this.commentModel = commentModel;
        // The context must be an Activity, or the cast throws ClassCastException. Anchoring on the
        // decor view with Gravity.BOTTOM places the full-width popup at the screen's bottom.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
