package ir.lorvira.driver.application;

class ReconnectFailedListener implements d.c.c.a_2.a_3 {
    final LorviraPartnerApplication app;

    ReconnectFailedListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {

    }
}
