package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * A Character Data node, to support CDATA sections.
 */
public class CDataNode extends TextNode {
    public CDataNode(String text) {
        super(text);
    }

    @Override
    public String nodeName() {
        return "#cdata";
    }

    /**
     * Writes the opening marker and the text without escaping. The closing marker comes from
     * outerHtmlTail, so both must run to produce a complete section.
     */
    @Override
    public void outerHtmlHead(Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        accum
                .append("<![CDATA[")
                .append(getWholeText());
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, Document.OutputSettings out) {
        // outerHtmlTail declares no IOException, so a failed append is rethrown wrapped in an
        // UncheckedIOException.
        try {
            accum.append("]]>");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
