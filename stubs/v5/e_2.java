// Stand-in for a renamed player internal (v5.e_2): the player and the listeners told when its API changes.
package v5;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final a_2 a = new a_2();

    public static class a_2 {
        private final List<w5.d_2> listeners = new ArrayList<>();
        public Object instance;

        public List<w5.d_2> getListeners() {
            return listeners;
        }

        public Object getInstance() {
            return instance;
        }
    }
}
