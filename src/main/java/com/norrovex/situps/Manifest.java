package com.norrovex.situps;

/**
 * Additional manifest constants used by this application.
 */
public final class Manifest {

    /**
     * Additional permissions used by this application.
     */
    public static final class permission {

        /**
         * Permission for C2DM.
         */
        public static final String C2D_MESSAGE = "com.norrovex.situps.permission.C2D_MESSAGE";

    }

}
