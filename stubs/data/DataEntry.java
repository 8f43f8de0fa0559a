// Stand-in for a library type named only in an import (data.DataEntry): an entry that holds a value.
package data;

public interface DataEntry {
    Object getData();
}
