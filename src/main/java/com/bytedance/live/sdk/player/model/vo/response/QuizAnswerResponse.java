/*
 * Wraps one QuizAnswerResult in Result; getResult returns null if none was set.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.QuizAnswerResult;

public class QuizAnswerResponse {
    private QuizAnswerResult Result;

    public QuizAnswerResult getResult() {
        return Result;
    }
}
