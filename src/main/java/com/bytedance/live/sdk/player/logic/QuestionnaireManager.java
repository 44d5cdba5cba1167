/*
 * Routes the room's questionnaires to the viewer. onNewQuestionnaire tells the listener, if one is
 * set, first; it then opens an unfilled LIVE_PAGE_IN questionnaire at once or stores a LIVE_END
 * one. onEvent watches the room status in each poll on the EventBus and, when the status leaves
 * LIVE, opens every stored questionnaire still unfilled. The constructor registers with the room's
 * EventBus, so destroy must be called to unregister it and drop the listener.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.listener.QuestionManagerListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireTriggerTimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's questionnaires: each new one goes to the floating entry; one to fill "on entering the
 * room" opens at once, one to fill "at the live's end" opens when the live ends, a "manual" one
 * only on a tap. Answers need a registered viewer.
 */
public class QuestionnaireManager {
    private final TVULiveRoomServer server;
    private final UserManager userManager;
    private final EventBus eventBus;
    private final List<Questionnaire> liveEndQuestionnaires = new ArrayList<>();
    private QuestionManagerListener questionManagerListener;
    /**
     * The status number from the last poll. It starts at 0, which matches no PlayStatus, so the
     * first poll only records the status and can never count as the live ending.
     */
    private int roomStatus;

    public QuestionnaireManager(TVULiveRoomServer server) {
        this.server = server;
        userManager = server.getUserManager();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    public void onNewQuestionnaire(Questionnaire questionnaire) {
        if (questionManagerListener != null) {
            questionManagerListener.onNewQuestionnaire(questionnaire);
        }
        // Filled state is checked here only for LIVE_PAGE_IN. A LIVE_END questionnaire is stored
        // even if already filled, and its filled check waits until the live ends. Any other
        // trigger type gets nothing beyond the listener call.
        if (questionnaire.getTriggerTimeType() == QuestionnaireTriggerTimeType.LIVE_PAGE_IN
                && !questionnaire.getQuestionnaireContext().getIsUserFilled()) {
            manualShowQuestionnaireDialog(questionnaire);
        } else if (questionnaire.getTriggerTimeType() == QuestionnaireTriggerTimeType.LIVE_END) {
            liveEndQuestionnaires.add(questionnaire);
        }
    }

    public void setQuestionManagerListener(QuestionManagerListener questionManagerListener) {
        this.questionManagerListener = questionManagerListener;
    }

    public boolean checkLoginNeeded(QuestionnaireContext questionnaireContext) {
        return !userManager.isRegistered();
    }

    /**
     * The questionnaire of that image-text item, if it is one.
     */
    public void manualShowQuestionnaireDialog(long imageTextId) {
        // Unknown ids and items without a questionnaire are ignored, so a tap on another kind of
        // image-text item opens nothing.
        ImageTextItemModel model = server.getInteractToolDataManager().getItemModelMap().get(imageTextId);
        if (model != null && model.getQuestionnaire() != null) {
            manualShowQuestionnaireDialog(model.getQuestionnaire());
        }
    }

    public void manualShowQuestionnaireDialog(Questionnaire questionnaire) {
        new QuestionnaireDetailDialog(server.getContext(), questionnaire.getQuestionnaireContext()).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageWrapper wrapper) {
        if (wrapper.mCode != MessageWrapper.Code.POLLING_DATA) {
            return;
        }
        int status = ((ActivityResponse) wrapper.mData).getResult().getBasic().getStatus();
        // Fires on the poll where the status leaves LIVE. Polls reading 1, 1, 4 give roomStatus 1
        // and status 4 on the third poll, which opens the stored questionnaires; a later poll
        // reading 4 again does not fire.
        if (roomStatus == FusionPlayerModel.PlayStatus.LIVE.value && status != roomStatus) {
            for (Questionnaire questionnaire : liveEndQuestionnaires) {
                if (!questionnaire.getQuestionnaireContext().getIsUserFilled()) {
                    manualShowQuestionnaireDialog(questionnaire);
                }
            }
        }
        // Recorded after the check, so the comparison is always with the previous poll.
        roomStatus = status;
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
        questionManagerListener = null;
    }
}
