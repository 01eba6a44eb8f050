/*
 * Single-method contract that TravelListComponent implements to inject a TravelListFragment.
 */
package app.travels;

public interface TravelListInjector {

    void inject(TravelListFragment fragment);
}
