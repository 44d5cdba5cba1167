/*
 * Shared base for questionnaire question views. The constructor takes the language manager, plus
 * the questionnaire and user managers from the room server. Subclasses put the bound question and
 * its index into the protected fields. The helpers here read those fields to judge whether the
 * question is required or answered, and to draw its numbered title.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.util.ServerUtil;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;

public class BaseQuestionnaireView extends FrameLayout {
  protected LanguageManager languageManager;
  protected TVULiveRoomServer server;
  protected QuestionnaireManager questionnaireManager;
  protected UserManager userManager;
  /**
   * Null until a subclass binds a question; while it is null the helpers here return false or do
   * nothing.
   */
  protected QuestionnaireQuestion question;
  /**
   * Zero-based index of the question; the title shows it plus one.
   */
  protected int position;
  protected QuestionnaireContext questionnaireContext;

  public BaseQuestionnaireView(Context context, QuestionnaireContext questionnaireContext) {
    super(context);
    languageManager = LanguageManager.getInstance();
    this.server = TVULiveRoomServer.Holder.getServer();
    // Both managers are read once from the server that TVULiveRoomServer.Holder returns, so that
    // server must exist before any of these views is built.
    this.questionnaireManager = this.server.getQuestionnaireManager();
    this.userManager = this.server.getUserManager();
    this.questionnaireContext = questionnaireContext;
  }

  protected boolean isQuestionAnswered() {
    return question != null && question.localAnswerFilled();
  }

  protected boolean isRequiredFill() {
    return question != null && ServerUtil.is(question.getIsRequire());
  }

  protected void updateQuestionTitleTV(TextView titleTV) {
    if (question == null) {
      return;
    }
    String questionTitle = LanguageManager.getLanguageString(question.getQuestion());
    // For position 2 and a title of "Age", this gives "3.Age".
    String text = (position + 1) + "." + questionTitle;
    SpanUtils spanUtil = SpanUtils.with(titleTV);
    // A required question gets a colored "* " span ahead of the numbered text, and create()
    // applies the built spans to the title view.
    if (ServerUtil.is(question.getIsRequire())) {
      spanUtil.append("* ").setForegroundColor(Color.parseColor("#E53935"));
    }
    spanUtil.append(text).create();
  }
}
