/*
 * Pairs a message class with a schema object that only records that class. The default factory
 * wraps whatever class it is given. NullChecks.requireNonNull returns its argument or throws a
 * NullPointerException whose message is the given name.
 */
package unnamed;

/**
 * The schema of one message class.
 */
final class MessageSchema {
    final Class<?> messageType;

    MessageSchema(Class<?> messageType) {
        this.messageType = messageType;
    }
}

interface MessageSchemaFactory {
    MessageSchema createSchema(Class<?> messageType);
}

final class DefaultMessageSchemaFactory implements MessageSchemaFactory {
    @Override
    public MessageSchema createSchema(Class<?> messageType) {
        return new MessageSchema(messageType);
    }
}

final class NullChecks {
    static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
