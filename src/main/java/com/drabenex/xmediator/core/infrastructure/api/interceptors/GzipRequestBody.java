package com.drabenex.xmediator.core.infrastructure.api.interceptors;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.RealBufferedSink;

/**
 * A [RequestBody] that compresses its content using GZIP.
 *
 * This class wraps an existing `RequestBody` and writes its content to a GZIP-compressed stream.
 * The `contentLength()` method returns -1, indicating that the content length is unknown.
 *
 * This class is designed to be used in conjunction with an `Interceptor` that adds
 * a `Content-Encoding: gzip` header to the outgoing request.
 */
public final class GzipRequestBody extends RequestBody {

    /**
     * The wrapped body is written through a gzip stream each time writeTo runs.
     */
    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long contentLength() {
        // The compressed size is only known after writing, so -1 makes OkHttp send the body with
        // chunked transfer encoding.
        return -1L;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        RealBufferedSink gzipSink = new RealBufferedSink(new GzipSink(sink));
        delegate.writeTo(gzipSink);
        // Closing finishes the gzip stream and writes its trailer; without it the receiver gets
        // truncated data.
        gzipSink.close();
    }
}
