package unnamed;

/**
 * Basic index stamp.
 */
public class IndexStamp {
    /**
     * Immutable pair of an index and a long stamp, both fixed at construction.
     */
    public final int index;
    public final long stamp;

    /**
     * Constructs an index stamp out of index and stamp
     * @param index index value
     * @param stamp stamp value
     */
    public IndexStamp(int index, long stamp) {
        this.index = index;
        this.stamp = stamp;
    }
}
