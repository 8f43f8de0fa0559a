// Stand-in for datatransport's CCT backend (transport.TransportBackend): its settings and upload request/answer.
package transport;

import java.net.URL;

import model.BatchedRequest;
import view.holder.ViewHolder;

public class TransportBackend {
    public int readTimeout = 40000;
    public ViewHolder encoder;

    public static final class HttpRequest {
        public final URL url;
        public final String apiKey;
        public final BatchedRequest body;

        public HttpRequest(URL url, BatchedRequest body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
