package unnamed;

import java.io.IOException;

/**
 * A text node. It keeps its raw text; a subclass writes the markup before (outerHtmlHead) and
 * after (outerHtmlTail) it.
 */
abstract class TextNode {
    final String text;

    TextNode(String text) {
        this.text = text;
    }

    String getWholeText() {
        return text;
    }

    abstract String nodeName();

    abstract void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException;

    abstract void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) throws IOException;
}

/**
 * A document; OutputSettings holds its output settings.
 */
final class Document {
    static final class OutputSettings {
    }
}
