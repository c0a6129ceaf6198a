/*
 * Abstract TypeToken that also stores a Class object and is Serializable. The second constructor
 * accepts any Class and casts it without a check, so type may not match T at runtime.
 */
package unnamed;

import java.io.Serializable;

public abstract class TypedSerializable<T> extends TypeToken<T> implements Serializable {
    public static final Object SENTINEL = new Object();
    public final Class<T> type;

    public TypedSerializable(Class<T> cls) {
        this.type = cls;
    }

    @SuppressWarnings("unchecked")
    public TypedSerializable(Class<?> cls, boolean raw) {
        this.type = (Class<T>) cls;
    }
}
