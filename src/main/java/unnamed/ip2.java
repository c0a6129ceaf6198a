package unnamed;

import java.io.IOException;

/**
 * A text node. It keeps its raw text; a subclass writes the markup before (C) and after (D) it.
 */
abstract class ip2 {
    final String text;

    ip2(String text) {
        this.text = text;
    }

    String Z() {
        return text;
    }

    abstract String x();

    abstract void C(Appendable accum, int depth, q40.a out) throws IOException;

    abstract void D(Appendable accum, int depth, q40.a out) throws IOException;
}

/**
 * A document; a holds its output settings.
 */
final class q40 {
    static final class a {
    }
}

/**
 * An IOException of an output step, rethrown unchecked.
 */
final class zw2 extends RuntimeException {
    zw2(IOException cause) {
        super(cause);
    }
}
