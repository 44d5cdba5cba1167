/*
 * Plain public-field holder for the user details attached to a questionnaire.
 */
package com.bytedance.live.sdk.player.model;

import com.bytedance.live.sdk.player.TVULiveRoom;

/**
 * Questionnaire User Information Attributes
 */
public class QuestionnaireUserInfoModel {
    public String ExternalId;
    public String UserId;
    public String NickName;
    public int RegisterType;

    public boolean isValid() {
        return true;
    }

    public void setRegisterType(TVULiveRoom.TVURoomAuthMode liveRoomViewModel) {
        // PUBLIC maps to 9 and CUSTOM to 10; any other mode leaves RegisterType unchanged.
        if (liveRoomViewModel == TVULiveRoom.TVURoomAuthMode.PUBLIC) {
            RegisterType = 9;
        } else if (liveRoomViewModel == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
            RegisterType = 10;
        }
    }
}
