// Stand-in for the request and response types of datatransport's CCT backend, which its served
// package keeps package-private: just the members that AppUtils.followRedirects uses.
package com.google.android.datatransport.cct;

import java.net.URL;

public final class CctTransportBackend {

    public static final class HttpRequest {
        public final URL url;
        public final Object requestBody;
        public final String apiKey;

        public HttpRequest(URL url, Object requestBody, String apiKey) {
            this.url = url;
            this.requestBody = requestBody;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final URL redirectUrl;

        public HttpResponse(URL redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }
}
