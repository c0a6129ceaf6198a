/*
 * Tests small library pieces bundled with the app one at a time: byte escaping, raw deflate, a
 * CDATA node, a schema cache, a message builder, a cache entry and HTTP response, a JSON shape
 * parser, a task completion source, and two type helpers. Inputs are built inline, using a dynamic
 * proxy for ClassDescriptor and anonymous classes for the type interfaces. Only the task test uses
 * a second thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.Header;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Under Robolectric for its main thread, which Tasks.await must not block. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void escapeBytesUsesNamedEscapesPrintablesAndOctal() {
        // Each byte takes a different path: 7 and newline become named escapes, 'a' stays as is,
        // the quote and backslash get a backslash, 200 and -1 are read unsigned as 200 and 255 and
        // written as octal 310 and 377, and 1 becomes the three-digit octal 001.
        byte[] bytes = {7, 'a', '"', (byte) 200, -1, '\\', '\n', 1};
        assertEquals("\\aa\\\"\\310\\377\\\\\\n\\001", ByteEscaper.escapeBytes(new ByteSequence(bytes)));
    }

    @Test
    public void deflateOutputInflatesBackTwiceInARow() throws Exception {
        RawDeflater deflater = new RawDeflater(false);
        // Inflater(true) reads raw deflate data with no zlib header or checksum, the form this
        // deflater writes.
        Inflater inflater = new Inflater(true);
        // The same deflater and inflater serve both texts, so the second round checks that state
        // left by the first still decodes correctly.
        for (String text : new String[]{"Hello Hello Hello websocket", "Hello again, websocket"}) {
            Buffer buffer = new Buffer().writeUtf8(text);
            deflater.deflate(buffer);
            buffer.write(ByteString.decodeHex("0000ffff"));
            inflater.setInput(buffer.readByteArray());
            // 100 bytes is room for either text; inflate returns the count written, which is used
            // as the string length.
            byte[] out = new byte[100];
            assertEquals(text, new String(out, 0, inflater.inflate(out), StandardCharsets.UTF_8));
        }
        deflater.close();
    }

    @Test
    public void cdataNodeWritesTextUnescaped() throws Exception {
        CDataNode node = new CDataNode("x<y&z");
        StringBuilder out = new StringBuilder();
        // Head writes the opening marker and the raw text, tail writes the closing marker; the
        // expected output keeps '<' and '&' unescaped.
        node.outerHtmlHead(out, 0, new Document.OutputSettings());
        node.outerHtmlTail(out, 0, new Document.OutputSettings());
        assertEquals("<![CDATA[x<y&z]]>", out.toString());
        assertEquals("#cdata", node.nodeName());
    }

    @Test
    public void schemaForCachesOneSchemaPerClass() {
        MessageSchemaRegistry registry = MessageSchemaRegistry.getInstance();
        MessageSchema schema = registry.schemaFor(String.class);
        // Asking again for the same class gives the cached object, while another class gets its
        // own schema.
        assertSame(schema, registry.schemaFor(String.class));
        assertNotSame(schema, registry.schemaFor(Integer.class));
    }

    @Test
    public void setValueAfterBuildCopiesTheMessage() {
        RequestBuilder builder = new RequestBuilder().setValue("a");
        RequestProto built = builder.build();
        // Changing the builder after build must leave the message already built as it was.
        builder.setValue("b");
        assertEquals("a", built.value);
        assertEquals("b", builder.build().value);
        assertEquals("", RequestProto.getDefaultInstance().value);
    }

    @Test
    public void cacheEntryExpiresStrictlyAfterTtlAndResponseKeepsBodyAndHeaders() {
        Cache.Entry entry = new Cache.Entry();
        entry.ttl = 1000;
        entry.softTtl = 500;
        // Expiry is strict: a time equal to ttl is not expired, and one millisecond later it is;
        // softTtl follows the same rule at 500.
        assertFalse(entry.isExpiredAt(1000));
        assertTrue(entry.isExpiredAt(1001));
        assertFalse(entry.isSoftExpiredAt(500));
        assertTrue(entry.isSoftExpiredAt(501));
        // The no-argument form must check against a clock that is already past 1000.
        assertTrue(entry.isExpired());

        List<Header> headers = new ArrayList<>(Collections.singletonList(new Header("A", "1")));
        HttpResponse empty = new HttpResponse(204, headers);
        // Built without a length or body, the response reports length -1 and a null body.
        assertEquals(-1, empty.getContentLength());
        assertNull(empty.getBody());
        InputStream body = new ByteArrayInputStream(new byte[3]);
        HttpResponse response = new HttpResponse(200, headers, 3, body);
        assertSame(body, response.getBody());
        assertEquals(3, response.getContentLength());
        // The header added after construction shows up, so getHeaders is a read-only view over the
        // caller's list rather than a copy.
        headers.add(new Header("B", "2"));
        assertEquals(2, response.getHeaders().size());
        try {
            response.getHeaders().clear();
            fail("headers are read-only");
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void shapeParserReadsTrimPathAndSkipsUnknownNames() throws Exception {
        JsonReader reader = new JsonReader(new StringReader(
                "{\"nm\":\"Trim 1\",\"s\":{\"a\":0,\"k\":10},\"e\":90,\"ix\":[1,2],\"o\":{\"k\":5},\"m\":2,\"hd\":true}"));
        // The caller opens the object, so parse starts with the reader already inside it.
        reader.beginObject();
        TrimPathShape shape = ShapeParser.parse(reader, new AnimationComposition());
        assertEquals("Trim 1", shape.name);
        assertEquals(TrimPathShape.Type.INDIVIDUALLY, shape.type);
        assertEquals(10f, shape.start.value, 0f);
        assertEquals(90f, shape.end.value, 0f);
        assertEquals(5f, shape.offset.value, 0f);
        assertTrue(shape.hidden);
    }

    @Test
    public void taskSourceCompletesOnceWithResultOrException() throws Exception {
        TaskSource<String> source = new TaskSource<>();
        source.setResult("ok");
        assertTrue(source.getTask().isSuccessful());
        assertEquals("ok", source.getTask().getResult());
        // Once the task is complete, the try methods return false and setException throws
        // IllegalStateException.
        assertFalse(source.trySetResult("again"));
        assertFalse(source.trySetException(new Exception()));
        try {
            source.setException(new Exception());
            fail("second completion");
        } catch (IllegalStateException expected) {
        }

        TaskSource<String> failed = new TaskSource<>();
        Exception error = new Exception("x");
        assertTrue(failed.trySetException(error));
        assertSame(error, failed.getTask().getException());
        assertFalse(failed.getTask().isSuccessful());

        TaskSource<String> later = new TaskSource<>();
        List<String> heard = new ArrayList<>();
        // Runnable::run runs the listener directly on the thread that completes the task.
        later.getTask().addOnCompleteListener(Runnable::run, task -> heard.add(task.getResult()));
        // Tasks.await waits on a thread of its own; the result comes from this one
        FutureTask<String> awaited = new FutureTask<>(() -> Tasks.await(later.getTask()));
        Thread waiter = new Thread(awaited);
        waiter.start();
        // Spins until the waiter is blocked inside await, or has ended, so that setResult below
        // wakes a waiting thread rather than completing first.
        while (waiter.isAlive() && waiter.getState() != Thread.State.WAITING) {
            Thread.yield();
        }
        later.setResult("done");
        // Waits at most 10 seconds for the awaited value.
        assertEquals("done", awaited.get(10, TimeUnit.SECONDS));
        assertEquals(List.of("done"), heard);
    }

    @Test
    public void isFinalClassOnlyForFinalNonEnumClasses() {
        assertTrue(FinalClassCheckKt.isFinalClass(descriptor(Modality.FINAL, ClassKind.CLASS)));
        assertFalse(FinalClassCheckKt.isFinalClass(descriptor(Modality.FINAL, ClassKind.ENUM_CLASS)));
        assertFalse(FinalClassCheckKt.isFinalClass(descriptor(Modality.OPEN, ClassKind.CLASS)));
    }

    private static ClassDescriptor descriptor(Modality modality, ClassKind kind) {
        // The proxy answers getKind with the kind and every other method with the modality, so
        // isFinalClass sees only those two values.
        return (ClassDescriptor) Proxy.newProxyInstance(ClassDescriptor.class.getClassLoader(),
                new Class<?>[]{ClassDescriptor.class}, (proxy, method, args) -> method.getName().equals("getKind") ? kind : modality);
    }

    @Test
    public void flexibleTypeDelegatesToItsDelegate() {
        BoundType lower = bound(false);
        BoundType upper = bound(true);
        // getDelegate picks upper; the assertions show that annotations, member scope, arguments,
        // constructor and nullability come from it, while lowerIfFlexible and upperIfFlexible
        // return the bounds themselves.
        FlexibleType type = new FlexibleType(lower, upper) {
            @Override
            public BoundType getDelegate() {
                return upper;
            }

            @Override
            public String renderType(TypeRenderer renderer, RenderOptions options) {
                return "flexible";
            }
        };
        assertSame(upper.getAnnotations(), type.getAnnotations());
        assertSame(upper.getMemberScope(), type.getMemberScope());
        assertSame(upper.getArguments(), type.getArguments());
        assertSame(upper.getConstructor(), type.getConstructor());
        assertTrue(type.isNullable());
        assertFalse(type.isSameType(type));
        assertSame(lower, type.lowerIfFlexible());
        assertSame(upper, type.upperIfFlexible());
    }

    private static BoundType bound(boolean nullable) {
        // Fresh objects for each bound let assertSame tell the upper bound's members from the
        // lower's.
        Annotations annotations = new Annotations() { };
        MemberScope scope = new MemberScope() { };
        List<TypeArgument> arguments = new ArrayList<>();
        TypeConstructor constructor = new TypeConstructor() { };
        return new BoundType() {
            public Annotations getAnnotations() {
                return annotations;
            }

            public MemberScope getMemberScope() {
                return scope;
            }

            public List<TypeArgument> getArguments() {
                return arguments;
            }

            public TypeConstructor getConstructor() {
                return constructor;
            }

            public boolean isNullable() {
                return nullable;
            }
        };
    }
}
