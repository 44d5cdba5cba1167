/*
 * Tracks the most recent vote in the room, opens a vote detail dialog for fresh votes and notifies
 * two optional consumers. onNewVote ignores votes stamped earlier than the latest one seen. It
 * stores the accepted vote, calls the update consumer, and may fetch details for a dialog, of
 * which at most one is held. onVoteDeleted clears the stored vote only when the IDs match. destroy
 * dismisses the dialog and drops both consumers.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.vote.VoteDetailDialog;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;

public class VoteManager {
    TVULiveRoomServer tvuLiveRoomServer;
    ServiceApi serviceApi;
    VoteDetailDialog voteDetailDialog;
    VoteContext newestVoteContext;
    /**
     * Starts at 0, so the first vote is always accepted.
     */
    long newestTime;
    Consumer<VoteContext> voteUpdateConsumer;
    Consumer<VoteContext> userVotedConsumer;

    public VoteManager(TVULiveRoomServer server) {
        tvuLiveRoomServer = server;
        serviceApi = server.getServiceApi();
    }

    private void notifyVoteUpdate() {
        if (voteUpdateConsumer != null) {
            voteUpdateConsumer.accept(newestVoteContext);
        }
    }

    public void notifyUserVoted(VoteContext voteContext) {
        if (userVotedConsumer != null) {
            userVotedConsumer.accept(voteContext);
        }
    }

    public void onNewVote(VoteContext voteContext, long newestTime) {
        // Equal timestamps pass, so a repeated event still refreshes the stored vote.
        if (this.newestTime > newestTime) {
            return;
        }
        this.newestTime = newestTime;
        // 弹出一个互动投票窗口
        if (!isDialogShowing()
                && Math.abs(newestTime - System.currentTimeMillis()) < 10_000) {
            // Runs only when no dialog is showing and the timestamp is within 10,000 ms of the
            // local clock in either direction. For example, a vote stamped 12 s ago is stored and
            // notified but opens nothing.
            showVoteDialog(voteContext.getVoteId());
        }
        // Stored and notified whether or not a dialog opens. The detail fetch is asynchronous, so
        // consumers hear of the vote before any dialog appears.
        newestVoteContext = voteContext;
        notifyVoteUpdate();
    }

    public void onVoteDeleted(VoteContext voteContext) {
        // 判断是不是同一个 ID，如果是的话，则清除并通知更新
        if (newestVoteContext != null && StringUtils.equals(newestVoteContext.getVoteId(), voteContext.getVoteId())) {
            newestVoteContext = null;
            notifyVoteUpdate();
        }
    }

    /**
     * Replaces any existing dialog. Nothing is shown if the global server has gone by the time the
     * detail arrives.
     */
    private void showVoteDialog(VoteContext voteContext, String receivedVoteId) {
        destroyVoteDialog();
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return;
        }
        voteDetailDialog = new VoteDetailDialog(tvuLiveRoomServer.getContext(), voteContext, receivedVoteId);
        voteDetailDialog.show();
    }

    public void destroy() {
        destroyVoteDialog();
        voteUpdateConsumer = null;
        userVotedConsumer = null;
    }

    private void destroyVoteDialog() {
        if (voteDetailDialog != null) {
            if (voteDetailDialog.isShowing()) {
                voteDetailDialog.dismiss();
            }
            voteDetailDialog = null;
        }
    }

    private boolean isDialogShowing() {
        return voteDetailDialog != null && voteDetailDialog.isShowing();
    }

    public void setUserVotedConsumer(Consumer<VoteContext> userVotedConsumer) {
        this.userVotedConsumer = userVotedConsumer;
    }

    public void setVoteUpdateConsumer(Consumer<VoteContext> voteUpdateConsumer) {
        this.voteUpdateConsumer = voteUpdateConsumer;
    }

    /**
     * Fetches vote details by ID and builds the dialog on success. On failure the error code and
     * message are toasted as they are.
     */
    public void showVoteDialog(final String voteId) {
        serviceApi.getVoteDetail(voteId, new ServiceApi.ResultCallback<VoteDetailResponse>() {
            @Override
            public void onSuccess(VoteDetailResponse response) {
                showVoteDialog(response.getResult(), voteId);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtil.displayToast(errorCode + " " + errorMsg);
            }
        });
    }
}
