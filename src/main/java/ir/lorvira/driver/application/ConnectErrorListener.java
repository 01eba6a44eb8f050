package ir.lorvira.driver.application;

class ConnectErrorListener implements d.c.c.a_2.a_3 {
    final LorviraPartnerApplication app;

    ConnectErrorListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {
        LorviraPartnerApplication.socketConnected = false;
        app.emit(2, null, null);
    }

}
