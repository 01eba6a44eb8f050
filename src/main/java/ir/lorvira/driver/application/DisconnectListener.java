package ir.lorvira.driver.application;

class DisconnectListener implements d.c.c.a_2.a_3 {

    final LorviraPartnerApplication app;

    DisconnectListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {
        LorviraPartnerApplication.socketConnected = false;
        app.emit(2, null, null);
    }
}
