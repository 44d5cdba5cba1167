/*
 * Tracks every quiz the room announces, plus the newest one. The newest is what the update
 * consumer receives when a quiz is added and when the newest is deleted. onNewQuiz turns the
 * server deadline into a device-clock time, starts the quiz's countdown and hooks quizEndCallback
 * to the quiz. showQuizDialog opens the dialog and remembers it in quizDialog, which that callback
 * reads to deliver the published answer. destroy stops the countdowns and unhooks the callback
 * from each listed quiz.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.quiz.QuizDetailDialog;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's quizzes: the newest one, counted down to its deadline (SendTime + Deadline seconds on
 * the server clock), for the floating entry; and the quiz dialog, opened with the viewer's answer
 * once registered and told the published answer when the quiz ends.
 */
public class QuizManager {
    private final TVULiveRoomServer server;
    private final ServiceApi serviceApi;
    private final UserManager userManager;
    private QuizContext newestQuizContext;
    private final List<QuizContext> quizContexts = new ArrayList<>();
    private Consumer<QuizContext> quizUpdateConsumer;
    private QuizDetailDialog quizDialog;
    /**
     * A quiz's end (its countdown over) reaches its open dialog with the published answer.
     */
    private final Observable.OnPropertyChangedCallback quizEndCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Copied to a local, so the request and its reply keep targeting this dialog even if
            // another quiz dialog replaces quizDialog meanwhile. Only a quizStatus change of the
            // quiz shown in the open, showing dialog triggers the request; a failed request leaves
            // the dialog as it was.
            QuizDetailDialog dialog = quizDialog;
            if (propertyId != BR.quizStatus || dialog == null || !dialog.isShowing() || dialog.getQuizContext() != sender) {
                return;
            }
            serviceApi.getQuizAnswerDetail(dialog.getQuizContext().getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
                @Override
                public void onSuccess(QuizAnswerResponse response) {
                    dialog.onAnswerPublished(response.getResult());
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    };

    public QuizManager(TVULiveRoomServer server) {
        this.server = server;
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
    }

    public void onNewQuiz(QuizContext quizContext) {
        if (quizContext.getDeadline() > 0) {
            // Server deadline in ms, shifted onto the elapsedRealtime clock. SendTime 1000 and
            // Deadline 60 give 1,060,000; with server time 1,030,000 and elapsedRealtime 500,000,
            // the local deadline is 530,000, 30 seconds ahead. A Deadline of 0 or less starts no
            // countdown.
            quizContext.setLocalDeadlineTime((quizContext.getSendTime() + quizContext.getDeadline()) * 1000L
                    + SystemClock.elapsedRealtime() - ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills());
            quizContext.startCountDown();
        }
        quizContext.addOnPropertyChangedCallback(quizEndCallback);
        quizContexts.add(quizContext);
        newestQuizContext = quizContext;
        notifyQuizUpdate();
    }

    public void onQuizDeleted(QuizContext quizContext) {
        quizContext.stopCountDown();
        quizContext.removeOnPropertyChangedCallback(quizEndCallback);
        quizContexts.remove(quizContext);
        // Only deleting the newest quiz notifies the consumer. It then receives null, not an older
        // quiz still in the list.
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
        // An unregistered viewer gets the dialog at once, without an answer. A registered viewer
        // sees it only after the answer request returns, and without an answer if the request
        // fails.
        if (!userManager.isRegistered()) {
            quizDialog = QuizDetailDialog.showDialog(server.getContext(), quizContext, null);
            return;
        }
        serviceApi.getQuizAnswerDetail(quizContext.getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
            @Override
            public void onSuccess(QuizAnswerResponse response) {
                quizDialog = QuizDetailDialog.showDialog(server.getContext(), quizContext, response.getResult());
            }

            @Override
            public void onFailed(int code, String msg) {
                quizDialog = QuizDetailDialog.showDialog(server.getContext(), quizContext, null);
            }
        });
    }

    public void destroy() {
        if (newestQuizContext != null) {
            newestQuizContext.stopCountDown();
        }
        for (QuizContext quizContext : quizContexts) {
            quizContext.stopCountDown();
            quizContext.removeOnPropertyChangedCallback(quizEndCallback);
        }
        quizContexts.clear();
        quizUpdateConsumer = null;
    }
}
