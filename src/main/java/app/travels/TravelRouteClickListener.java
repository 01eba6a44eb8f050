/*
 * Opens TravelLocationViewerActivity for one trip row, passing source, destination and
 * second-destination coordinates as string extras. The trip is read from the adapter's static list
 * using the position captured when the row was bound.
 */
package app.travels;

import android.content.Intent;
import android.view.View;

import ir.lorvira.driver.Map.TravelLocationViewer.TravelLocationViewerActivity;

class TravelRouteClickListener implements View.OnClickListener {
    final int position;
    final TravelListAdapter adapter;

    TravelRouteClickListener(TravelListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        intent = new Intent();

        // REORDER_TO_FRONT brings an existing viewer in the task to the front instead of creating
        // another. SINGLE_TOP delivers the intent to an instance already on top through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Doubles go through String.valueOf, so the viewer receives text such as "35.7" and must
        // parse it. The longitude keys are spelled with "Lan".
        intent.putExtra("sourceLan", String.valueOf(adapter.trips.get(position).getSourceLng()));
        intent.putExtra("sourceLat", String.valueOf(adapter.trips.get(position).getSourceLat()));
        intent.putExtra("destinationLan", String.valueOf(adapter.trips.get(position).getDestinationLng()));
        intent.putExtra("destinationLat", String.valueOf(adapter.trips.get(position).getDestinationLat()));
        // A trip without second-destination keys sends "0.0" for both of these extras.
        intent.putExtra("second_destinationLat", String.valueOf(adapter.trips.get(position).getSecondDestinationLat()));
        intent.putExtra("second_destinationLan", String.valueOf(adapter.trips.get(position).getSecondDestinationLng()));

        intent.setClass(adapter.activity, TravelLocationViewerActivity.class);
        adapter.activity.startActivity(intent);
    }
}
