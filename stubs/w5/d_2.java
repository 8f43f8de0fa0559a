// Stand-in for a renamed player internal (w5.d_2): a listener of the player's API changes.
package w5;

public interface d_2 {
    void onApiChange(Object instance);
}
