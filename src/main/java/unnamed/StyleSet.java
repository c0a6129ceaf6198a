/*
 * Holds one base style and four variants in final fields, each exposed through a getter. The
 * constructor stores its arguments as given, without null checks.
 */
package unnamed;

public class StyleSet {

    public final BaseStyle first;
    public final StyleVariant second;
    public final StyleVariant third;
    public final StyleVariant fourth;
    public final StyleVariant fifth;

    /**
     * The argument order decides which slot each variant fills, so callers must pass them in
     * first-to-fifth order.
     */
    public StyleSet(BaseStyle first, StyleVariant second, StyleVariant third, StyleVariant fourth, StyleVariant fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public BaseStyle getFirst() {
        return first;
    }

    public StyleVariant getThird() {
        return third;
    }

    public StyleVariant getFourth() {
        return fourth;
    }

    public StyleVariant getSecond() {
        return second;
    }

    public StyleVariant getFifth() {
        return fifth;
    }
}
