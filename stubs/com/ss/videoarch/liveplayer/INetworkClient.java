// Stand-in for the vendor live player's HTTP hook (the player is not served): the interface an app
// implements so the player's requests go through the app's client, and the result it hands back.
package com.ss.videoarch.liveplayer;

import org.json.JSONObject;

public interface INetworkClient {
    Result doPost(String url, String body);

    Result doRequest(String url, String host);

    class Result {
        private final JSONObject response;
        private final String body;
        private final String header;
        private final Exception e;

        private Result(Builder builder) {
            response = builder.response;
            body = builder.body;
            header = builder.header;
            e = builder.e;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private JSONObject response;
            private String body;
            private String header;
            private Exception e;

            public Builder setResponse(JSONObject response) {
                this.response = response;
                return this;
            }

            public Builder setBody(String body) {
                this.body = body;
                return this;
            }

            public Builder setHeader(String header) {
                this.header = header;
                return this;
            }

            public Builder setException(Exception e) {
                this.e = e;
                return this;
            }

            public Result build() {
                return new Result(this);
            }
        }
    }
}
