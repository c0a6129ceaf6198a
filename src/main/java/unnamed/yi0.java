package unnamed;

interface yi0 {
    a<?> y();

    interface a<T> {
    }
}
