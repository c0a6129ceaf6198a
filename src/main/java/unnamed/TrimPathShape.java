/*
 * Holds one trim-path shape: a name, a trim mode and three animatable floats for start, end and
 * offset, plus a hidden flag. Type.forId turns the numeric mode into SIMULTANEOUSLY or
 * INDIVIDUALLY and rejects any other number. AnimatableValueParser.parseFloat reads such a float
 * from JSON, either as a bare number or as an object whose "k" key holds it, and can scale it from
 * dp to pixels.
 */
package unnamed;

import android.content.res.Resources;

import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * A trim path: the part of each path (start, end, offset) that is drawn, trimmed one path after
 * another or all at once.
 */
final class TrimPathShape {
    final String name;
    final Type type;
    final AnimatableFloat start;
    final AnimatableFloat end;
    final AnimatableFloat offset;
    final boolean hidden;

    TrimPathShape(String name, Type type, AnimatableFloat start, AnimatableFloat end, AnimatableFloat offset, boolean hidden) {
        this.name = name;
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.hidden = hidden;
    }

    enum Type {
        SIMULTANEOUSLY, INDIVIDUALLY;

        /**
         * Only 1 and 2 are accepted; 0, 3 or any other id throws IllegalArgumentException.
         */
        static Type forId(int id) {
            switch (id) {
                case 1:
                    return SIMULTANEOUSLY;
                case 2:
                    return INDIVIDUALLY;
                default:
                    throw new IllegalArgumentException("Unknown trim path type " + id);
            }
        }
    }
}

final class AnimationComposition {
}

final class AnimatableFloat {
    final float value;

    AnimatableFloat(float value) {
        this.value = value;
    }
}

final class AnimatableValueParser {
    /**
     * Reads a number, or an object whose "k" holds the number; isDp scales it from dp to pixels.
     */
    static AnimatableFloat parseFloat(JsonReader reader, AnimationComposition composition, boolean isDp) {
        // Density comes from the system resources, so with isDp and a density of 2, a value of 3
        // becomes 6.
        float scale = isDp ? Resources.getSystem().getDisplayMetrics().density : 1f;
        try {
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                return new AnimatableFloat((float) reader.nextDouble() * scale);
            }
            // An object with no "k" key gives 0, and if "k" appears twice the last one wins.
            float value = 0;
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("k")) {
                    value = (float) reader.nextDouble();
                } else {
                    // Other keys are skipped so the reader stays in step until endObject.
                    reader.skipValue();
                }
            }
            reader.endObject();
            return new AnimatableFloat(value * scale);
        } catch (IOException e) {
            // Read errors surface as Gson's unchecked JsonParseException, so callers need no
            // throws clause.
            throw new JsonParseException(e);
        }
    }
}
