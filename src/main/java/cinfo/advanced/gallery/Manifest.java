/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package cinfo.advanced.gallery;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "cinfo.advanced.gallery.permission.C2D_MESSAGE";
    }
}
