// Stand-in for a library's supplier: hands out a value on request.
package supply;

public interface ValueSupplier {
    Object supply();
}
