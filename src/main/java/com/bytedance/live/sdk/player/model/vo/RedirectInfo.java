/*
 * Describes one redirect target together with the entrance it came from. Each constructor takes
 * exactly one payload and sets contentType to match it: 1 for a URL, 2 for a comment and 3 for a
 * task award ticket. The other payload getters return null, so readers should check contentType
 * first. The product is a separate, optional link that can be set after construction.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.Product;

public class RedirectInfo {
    public static final int CONTENT_TYPE_COMMENT = 2;
    public static final int CONTENT_TYPE_TASK_AWARD_TICKET_URL = 3;
    public static final int CONTENT_TYPE_URL = 1;
    private final int contentType;
    private final String entrance;
    private Product product;
    private SingleCommentModel commentModel;
    private TaskAwardTicketInfo taskAwardTicketInfo;
    private UrlRedirectInfo urlRedirectInfo;

    public RedirectInfo(String entrance, SingleCommentModel commentModel) {
        // The value 2 is CONTENT_TYPE_COMMENT. Because contentType and entrance are final, an
        // instance never changes kind.
        this.contentType = 2;
        this.entrance = entrance;
        this.commentModel = commentModel;
    }

    public RedirectInfo(String entrance, TaskAwardTicketInfo taskAwardTicketInfo) {
        this.contentType = 3;
        this.entrance = entrance;
        this.taskAwardTicketInfo = taskAwardTicketInfo;
    }

    public RedirectInfo(String entrance, UrlRedirectInfo urlRedirectInfo) {
        this.contentType = 1;
        this.entrance = entrance;
        this.urlRedirectInfo = urlRedirectInfo;
    }

    public SingleCommentModel getCommentModel() {
        return this.commentModel;
    }

    public int getContentType() {
        return this.contentType;
    }

    public String getEntrance() {
        return this.entrance;
    }

    public Product getProduct() {
        return this.product;
    }

    public TaskAwardTicketInfo getTaskAwardTicketInfo() {
        return this.taskAwardTicketInfo;
    }

    public UrlRedirectInfo getUrlRedirectInfo() {
        return this.urlRedirectInfo;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
