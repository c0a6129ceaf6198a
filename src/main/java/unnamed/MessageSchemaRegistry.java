/*
 * Builds one schema per message class through the default factory, on first request, and caches it
 * in a concurrent map. INSTANCE shares that cache process-wide.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** A cache of {@code MessageSchema} instances obtained from a {@code MessageSchemaFactory} for a particular message type. */
public final class MessageSchemaRegistry {

    public static final MessageSchemaRegistry INSTANCE = new MessageSchemaRegistry();

    public final ConcurrentMap schemas = new ConcurrentHashMap();
    public final MessageSchemaFactory schemaFactory;

    public MessageSchemaRegistry() {
        this.schemaFactory = new DefaultMessageSchemaFactory();
    }

    public static MessageSchemaRegistry getInstance() {
        return INSTANCE;
    }

    public final MessageSchema schemaFor(Class messageType) {
        NullChecks.requireNonNull(messageType, "messageType");
        MessageSchema schema = (MessageSchema) schemas.get(messageType);
        if (schema == null) {
            schema = schemaFactory.createSchema(messageType);
            NullChecks.requireNonNull(messageType, "messageType");
            NullChecks.requireNonNull(schema, "schema");
            // Two callers racing on the same class may each create a schema; putIfAbsent keeps
            // whichever was stored first, and both return that one, so the other instance is
            // dropped.
            MessageSchema existingSchema = (MessageSchema) schemas.putIfAbsent(messageType, schema);
            if (existingSchema != null) return existingSchema;
        }
        return schema;
    }

}
