// Stand-in for datatransport's CCT backend (transport.TransportBackend): its settings and upload request/answer.
package transport;

import java.net.URL;

import model.BatchedRequest;
import view.holder.ViewHolder;

public class TransportBackend {
    public int readTimeout = 40000;
    public ViewHolder encoder;

    public static final class HttpRequest {
        public URL url;
        public String apiKey;
        public BatchedRequest body;
    }

    public static final class HttpResponse {
        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
        }
    }
}
