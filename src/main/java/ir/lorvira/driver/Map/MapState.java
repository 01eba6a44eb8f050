/*
 * Mutable flag holder with three step flags, two leg flags and ready, all false at first and after
 * reset.
 */
package ir.lorvira.driver.Map;

public class MapState {
    public boolean[] stepFlags = new boolean[]{false, false, false};
    public boolean ready = false;
    public boolean[] legFlags = new boolean[]{false, false};

    public void reset(){
        // reset swaps in new arrays, so code still holding the old arrays keeps their values.
        stepFlags = new boolean[]{false, false, false};
        legFlags = new boolean[]{false, false};
        ready = false;
    }
}
