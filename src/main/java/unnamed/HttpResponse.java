/*
 * Holds an HTTP response's status code, headers, content length and body stream, all set once in
 * the constructor. getHeaders returns a read-only view, so null headers make it throw. getBody
 * returns the stream if present, else a new stream over rawBody, else null.
 */
package unnamed;

import com.android.volley.Header;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * A single HTTP response, wrapping a {@link InputStream} that yields the HTTP body.
 */
public final class HttpResponse {
    public final List<Header> headers;
    public final int statusCode;
    public final byte[] rawBody;
    public final InputStream body;
    public final int contentLength;

    public HttpResponse(int statusCode, List<Header> headers) {
        // Headers-only form: length -1 and no body.
        this(statusCode, headers, -1, null);
    }

    public HttpResponse(int statusCode, List<Header> headers, int contentLength, InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
        this.rawBody = null;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final List<Header> getHeaders() {
        return Collections.unmodifiableList(headers);
    }

    public final int getContentLength() {
        return contentLength;
    }

    public final InputStream getBody() {
        return body != null ? body : rawBody != null ? new ByteArrayInputStream(rawBody) : null;
    }
}
