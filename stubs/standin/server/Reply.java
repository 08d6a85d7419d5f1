// Stand-in for the shop's web API server (not available here): one HTTP answer of the stand-in.
package standin.server;

import java.nio.charset.StandardCharsets;

/** The status, content type and body that the stand-in server sends back. */
public class Reply {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply text(int status, String contentType, String body) {
        return new Reply(status, contentType + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
