package app.ui.main;

/**
 * Mutable holder for two ints, with public fields set by the constructor.
 */
public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
