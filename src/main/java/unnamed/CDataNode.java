package unnamed;

import java.io.IOException;

/**
 * A Character Data node, to support CDATA sections.
 */
public class CDataNode extends ip2 {
    public CDataNode(String text) {
        super(text);
    }

    @Override
    public String x() {
        return "#cdata";
    }

    /**
     * Writes the opening marker and the text without escaping. The closing marker comes from D, so
     * both must run to produce a complete section.
     */
    @Override
    public void C(Appendable accum, int depth, q40.a out) throws IOException {
        accum
                .append("<![CDATA[")
                .append(Z());
    }

    @Override
    public void D(Appendable accum, int depth, q40.a out) {
        // D declares no IOException, so a failed append is rethrown wrapped in zw2.
        try {
            accum.append("]]>");
        } catch (IOException e) {
            throw new zw2(e);
        }
    }
}
