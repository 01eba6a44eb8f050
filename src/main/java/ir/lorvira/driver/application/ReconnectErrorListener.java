package ir.lorvira.driver.application;

class ReconnectErrorListener implements d.c.c.a_2.a_3 {
    final LorviraPartnerApplication app;

    ReconnectErrorListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {

    }

}
