package app.travels;

/**
 * Module built with the travel list fragment it serves.
 */
public class TravelListModule {

    private final TravelListFragment fragment;

    public TravelListModule(TravelListFragment fragment) {
        this.fragment = fragment;
    }

}
