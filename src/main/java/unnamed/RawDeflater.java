/*
 * Compresses a caller's buffer in place with raw deflate through okio. After a flush, if the
 * output ends with DeflateConstants.emptyBlockSuffix(), its last four bytes are cut off; otherwise
 * one zero byte is appended. The internal buffer must be empty on entry, and each call moves its
 * output back out, which leaves it empty for the next call.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.ByteString;
import okio.DeflaterSink;

public final class RawDeflater implements Closeable {

    public final Buffer buffer;

    public final Deflater deflater;

    public final DeflaterSink deflaterSink;
    /**
     * Only decides whether each deflate call resets the deflater; it does not change the stream
     * format.
     */
    public final boolean nowrap;

    public RawDeflater(boolean nowrap) {
        this.nowrap = nowrap;
        Buffer deflatedBytes = new Buffer();
        this.buffer = deflatedBytes;
        // Always built as a raw deflater (nowrap true) whatever the constructor argument, so no
        // zlib header or checksum is written.
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        this.deflater = deflater;
        this.deflaterSink = new DeflaterSink(deflatedBytes, deflater);
    }

    public final boolean endsWith(Buffer source, ByteString suffix) {
        // Compares the last suffix.size() bytes of source with the suffix without consuming any of
        // them.
        return source.rangeEquals(source.size() - suffix.size(), suffix);
    }

    public final void deflate(Buffer buffer) throws IOException {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // A leftover result from an earlier call that was not drained makes this throw
        // IllegalArgumentException.
        if (this.buffer.size() != 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (this.nowrap) {
            // Resetting drops the history of earlier calls, so each message is compressed on its
            // own.
            this.deflater.reset();
        }
        // Writing the whole size consumes the caller's buffer, leaving it empty until the result
        // is moved back in below.
        this.deflaterSink.write(buffer, buffer.size());
        this.deflaterSink.flush();
        Buffer output = this.buffer;
        ByteString suffix = DeflateConstants.emptyBlockSuffix();
        if (endsWith(output, suffix)) {
            // cut the 4-byte trailer off the deflated output
            long newSize = this.buffer.size() - 4;
            // The cursor shrinks the buffer in place, and closeFinally closes it on both the
            // success and the failure paths.
            Buffer.UnsafeCursor cursor = this.buffer.readAndWriteUnsafe();
            try {
                cursor.resizeBuffer(newSize);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(cursor, e);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        } else {
            this.buffer.writeByte(0);
        }
        Buffer deflated = this.buffer;
        // Moves every compressed byte into the caller's buffer, which also empties this.buffer for
        // the next call.
        buffer.write(deflated, deflated.size());
    }

    @Override
    public void close() throws IOException {
        this.deflaterSink.close();
    }
}
