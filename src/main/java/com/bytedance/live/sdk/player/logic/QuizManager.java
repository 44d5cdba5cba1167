package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.quiz.QuizDetailDialog;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;

/**
 * The room's quizzes: the newest one, counted down to its deadline (SendTime + Deadline seconds on
 * the server clock), for the floating entry; and the quiz dialog, opened with the viewer's answer
 * once registered.
 */
public class QuizManager {
    private final TVULiveRoomServer server;
    private final ServiceApi serviceApi;
    private final UserManager userManager;
    private QuizContext newestQuizContext;
    private Consumer<QuizContext> quizUpdateConsumer;

    public QuizManager(TVULiveRoomServer server) {
        this.server = server;
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
    }

    public void onNewQuiz(QuizContext quizContext) {
        if (quizContext.getDeadline() > 0) {
            quizContext.setLocalDeadlineTime((quizContext.getSendTime() + quizContext.getDeadline()) * 1000L
                    + SystemClock.elapsedRealtime() - ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills());
            quizContext.startCountDown();
        }
        newestQuizContext = quizContext;
        notifyQuizUpdate();
    }

    public void onQuizDeleted(QuizContext quizContext) {
        quizContext.stopCountDown();
        if (newestQuizContext == quizContext) {
            newestQuizContext = null;
            notifyQuizUpdate();
        }
    }

    public void setQuizUpdateConsumer(Consumer<QuizContext> quizUpdateConsumer) {
        this.quizUpdateConsumer = quizUpdateConsumer;
    }

    private void notifyQuizUpdate() {
        if (quizUpdateConsumer != null) {
            quizUpdateConsumer.accept(newestQuizContext);
        }
    }

    public void showQuizDialog(QuizContext quizContext) {
        if (!userManager.isRegistered()) {
            QuizDetailDialog.showDialog(server.getContext(), quizContext, null);
            return;
        }
        serviceApi.getQuizAnswerDetail(quizContext.getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
            @Override
            public void onSuccess(QuizAnswerResponse response) {
                QuizDetailDialog.showDialog(server.getContext(), quizContext, response.getResult());
            }

            @Override
            public void onFailed(int code, String msg) {
                QuizDetailDialog.showDialog(server.getContext(), quizContext, null);
            }
        });
    }

    public void destroy() {
        if (newestQuizContext != null) {
            newestQuizContext.stopCountDown();
        }
        quizUpdateConsumer = null;
    }
}
