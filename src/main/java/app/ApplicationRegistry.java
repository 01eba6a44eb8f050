package app;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the open drawer screens, so they can be asked to finish.
 */
public class ApplicationRegistry {

    private static ApplicationRegistry instance;

    /**
     * Held weakly, so a registered screen can still be collected after it is destroyed.
     */
    private final Set<DrawerCallback> callbacks = Collections.newSetFromMap(new WeakHashMap<DrawerCallback, Boolean>());

    public static synchronized ApplicationRegistry getInstance() {
        if (instance == null) {
            instance = new ApplicationRegistry();
        }
        return instance;
    }

    public void register(DrawerCallback callback) {
        callbacks.add(callback);
    }

    /**
     * A screen that finishes when asked to.
     */
    public interface DrawerCallback {
        void onFinishRequested();
    }
}
