/*
 * Declares one permission name string so code can reference it as a constant.
 */
package com.jaltevel.SudhirClasses;

public final class Manifest {
    public static final class permission {

        public static final String C2D_MESSAGE = "com.jaltevel.SudhirClassesApp.permission.C2D_MESSAGE";
    }

}
