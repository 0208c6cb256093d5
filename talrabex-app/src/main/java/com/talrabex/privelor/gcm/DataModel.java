/*
 * Holds a push payload parsed by Gson; isValid requires alert, target and push_hash to be
 * non-null.
 */
package com.talrabex.privelor.gcm;

public class DataModel {
    public String alert;
    public String target;
    public String image;
    public String push_hash;
    public Axis axis;

    public static class Axis {
        public String type;
        public long id;
    }

    public boolean isValid() {
        return alert != null && target != null && push_hash != null;
    }
}
