package coil.base;

public final class R {
    private R() {
    }

    public static final class id {
        public static int coil_request_manager = 2131362307;

        private id() {
        }
    }
}
