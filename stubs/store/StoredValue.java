// Stand-in for a library's stored value: one value kept for later reads.
package store;

public class StoredValue {
    public Object value;
}
