/*
 * Builds a RequestProto from the default instance; after a build, setValue calls makeMutableCopy
 * and clears isBuilt before writing the value.
 */
package unnamed;

public final class RequestBuilder extends GeneratedBuilder implements RequestProtoOrBuilder {
    public RequestBuilder(ConstructorMarker marker) {
        super(RequestProto.getDefaultInstance());
    }

    public final RequestBuilder setValue(String value) {
        if (isBuilt) {
            makeMutableCopy();
            isBuilt = false;
        }

        RequestProto.setValue((RequestProto) message, value);

        return this;
    }

    public RequestBuilder() {
        super(RequestProto.getDefaultInstance());
    }
}
