package ir.lorvira.driver.application;

class ReconnectingListener implements d.c.c.a_2.a_3 {
    final LorviraPartnerApplication app;

    ReconnectingListener(LorviraPartnerApplication app) {
        this.app = app;
    }

    @Override
    public void a(Object... objects) {
    }
}
