/*
 * Declares a single callback that receives a long count named remainingSecs.
 */
package app.callback;

public interface TickListener  {
    void onTick(long remainingSecs);
}
