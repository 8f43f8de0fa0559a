// Stand-in for a library type named only in an import (ui.Refresher): something that can reload itself.
package ui;

public interface Refresher {
    void refresh(boolean force);
}
