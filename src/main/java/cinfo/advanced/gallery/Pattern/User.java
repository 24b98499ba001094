package cinfo.advanced.gallery.Pattern;

import java.util.ArrayList;

/**
 * The rating sheet as Gson reads it: the sheet holds rows, and each row an app id and its flag.
 */
public class User {

    /**
     * Gson fills fields by name, so renaming one stops it being read. A row is a User whose rows
     * stays null.
     */
    private ArrayList<User> rows;
    private String appid;
    private int flag;

    public ArrayList<User> getRows() {
        return rows;
    }

    public String getAppid() {
        return appid;
    }

    public int getFlag() {
        return flag;
    }
}
