/*
 * Single entry point that fills a TravelLocationViewerActivity's injected fields.
 */
package ir.lorvira.driver.Map.TravelLocationViewer;

public interface TravelLocationViewerInjector {
    void inject(TravelLocationViewerActivity activity);
}
