package unnamed;

/**
 * Narrows y() so that the returned yi0.a is typed to ah2 or one of its subtypes.
 */
public interface ah2 extends yi0 {
    @Override
    yi0.a<? extends ah2> y();
}
