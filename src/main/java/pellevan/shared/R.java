package pellevan.shared;

public final class R {
    private R() {}

    public static final class drawable {
        public static int sg_close = 2131231445;
        public static int sg_logo = 2131231446;
        public static int sg_reload = 2131231447;
        private drawable() {}
    }

    public static final class id {
        public static int sg_close_button = 2131362851;
        public static int sg_error_container = 2131362852;
        public static int sg_logo_image = 2131362853;
        public static int sg_progress = 2131362854;
        public static int sg_reload_button = 2131362855;
        public static int sg_web_view_container = 2131362856;
        private id() {}
    }

    public static final class layout {
        public static int sg_catalogue = 2131558809;
        private layout() {}
    }

    public static final class style {
        public static int sg_catalogue = 2131952500;
        private style() {}
    }
}
