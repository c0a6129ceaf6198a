package unnamed;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

/**
 * JSON reader of the shape parsers: a name is picked from a fixed Options list, and a read error
 * comes out as JsonParseException.
 */
public final class JsonReader extends com.google.gson.stream.JsonReader {
    public JsonReader(Reader in) {
        super(in);
    }

    @Override
    public boolean hasNext() {
        try {
            return super.hasNext();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * Reads the next name and gives its index in options, or -1 when options doesn't list it.
     */
    public int selectName(Options options) {
        try {
            return options.names.indexOf(nextName());
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public String nextString() {
        try {
            return super.nextString();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public int nextInt() {
        try {
            return super.nextInt();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public boolean nextBoolean() {
        try {
            return super.nextBoolean();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public void skipValue() {
        try {
            super.skipValue();
        } catch (IOException e) {
            throw new JsonParseException(e);
        }
    }

    public static final class Options {
        final List<String> names;

        Options(List<String> names) {
            this.names = names;
        }

        public static Options of(String... names) {
            return new Options(Arrays.asList(names));
        }
    }
}
