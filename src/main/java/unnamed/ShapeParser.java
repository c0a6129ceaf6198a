/*
 * Reads the fields of one JSON object into a TrimPathShape. Keys s, e and o become the start, end
 * and offset animatable floats; nm gives the name, m a type id and hd the hidden flag. Unknown
 * keys are skipped. A missing key leaves its value null, or false for hidden.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.io.EOFException;

public class ShapeParser {
    public static final JsonReader.Options OPTION_NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");

    public static TrimPathShape parse(JsonReader jsonReader, AnimationComposition composition) throws EOFException, JsonParseException {
        String name = null;
        TrimPathShape.Type type = null;
        AnimatableFloat start = null;
        AnimatableFloat end = null;
        AnimatableFloat offset = null;
        boolean hidden = false;
        // The loop reads names and values only, so the caller must already have entered the object
        // and must close it afterwards.
        while (jsonReader.hasNext()) {
            // Returns the position of the key in OPTION_NAMES; an index outside 0 to 5 means an
            // unknown key and goes to skipValue.
            int index = jsonReader.selectName(OPTION_NAMES);
            if (index == 0) {
                start = AnimatableValueParser.parseFloat(jsonReader, composition, false);
            } else if (index == 1) {
                end = AnimatableValueParser.parseFloat(jsonReader, composition, false);
            } else if (index == 2) {
                offset = AnimatableValueParser.parseFloat(jsonReader, composition, false);
            } else if (index == 3) {
                name = jsonReader.nextString();
            } else if (index == 4) {
                // The integer is converted through TrimPathShape.Type.forId, so an unmapped id
                // produces whatever forId returns.
                type = TrimPathShape.Type.forId(jsonReader.nextInt());
            } else if (index != 5) {
                jsonReader.skipValue();
            } else {
                hidden = jsonReader.nextBoolean();
            }
        }
        return new TrimPathShape(name, type, start, end, offset, hidden);
    }
}
