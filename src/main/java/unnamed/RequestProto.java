package unnamed;

/**
 * The request message: one string value. The default instance is shared and never changed.
 */
final class RequestProto {
    static final RequestProto DEFAULT_INSTANCE = new RequestProto();

    String value = "";

    static RequestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void setValue(RequestProto message, String value) {
        message.value = value;
    }

    RequestProto copy() {
        RequestProto copy = new RequestProto();
        copy.value = value;
        return copy;
    }
}

/**
 * A message builder. It starts on its own copy of the default instance; build hands that message
 * out, and the next change copies it first.
 */
abstract class GeneratedBuilder {
    Object message;
    boolean isBuilt;

    GeneratedBuilder(RequestProto defaultInstance) {
        this.message = defaultInstance.copy();
    }

    void makeMutableCopy() {
        message = ((RequestProto) message).copy();
    }

    public RequestProto build() {
        isBuilt = true;
        return (RequestProto) message;
    }
}

/**
 * What the request message and its builder both give.
 */
interface RequestProtoOrBuilder {
}

/**
 * Tells the builder's constructors apart; it carries nothing.
 */
final class ConstructorMarker {
}
