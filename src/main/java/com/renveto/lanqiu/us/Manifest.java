/*
 * Holds one permission name as a string constant for code to reference.
 */
package com.renveto.lanqiu.us;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.brasaria.kof98.us.permission.C2D_MESSAGE";
    }
}
