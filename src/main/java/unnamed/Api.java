package unnamed;

/**
 * A Play-services API: its name, the builder of its client and the key of that client.
 */
final class Api<O> {
    final String name;
    final Object clientBuilder;
    final ClientKey<?> clientKey;

    Api(String name, Object clientBuilder, ClientKey<?> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    static final class ClientKey<C> {
    }

    static final class Options {
        static final Options NONE = new Options();
    }
}
