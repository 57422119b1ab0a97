package com.unity3d.res;

public final class R {
    private R() {}
    public static final class drawable {
        private drawable() {}
        //drawable resources
        public static final int notificon = 2131231326;
        public static final int notificon_small = 2131231327;
    }
    public static final class xml {
        private xml() {}
        public static final int network_security_config = 2132082693;
    }
}
