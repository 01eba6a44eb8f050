/*
 * When the cancel slider completes, posts the travel carried by the original event as a
 * showNewRequest_cancel_btn EventBus event, leaving the cancel handling to whichever subscriber
 * receives it.
 */
package ir.lorvira.driver.MainPage;

import ir.lorvira.driver.utils.BusEvent;

import ng.max.slideview.SlideView;

import org.greenrobot.eventbus.EventBus;

class CancelRequestSlideListener implements SlideView.OnSlideCompleteListener {

    final MainActivity activity;
    final BusEvent event;

    CancelRequestSlideListener(MainActivity activity, BusEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSlideComplete(SlideView slideView) {
        EventBus.getDefault().post(new BusEvent("showNewRequest_cancel_btn", event.travel));
    }
}
