package ir.lorvira.driver.application;

class ReconnectAttemptListener implements d.c.c.a_2.a_3 {
    final LorviraPartnerApplication app;

    ReconnectAttemptListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {

    }
}
