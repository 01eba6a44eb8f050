package ir.lorvira.driver.application;

class ReconnectListener implements d.c.c.a_2.a_3 {

    final LorviraPartnerApplication app;

    ReconnectListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {
    }
}
