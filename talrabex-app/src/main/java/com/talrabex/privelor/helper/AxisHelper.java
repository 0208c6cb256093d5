/*
 * Replaces the stored axes with a fixed list of eight topic axes, each with an id, a display name
 * and the flag set to true.
 */
package com.talrabex.privelor.helper;

import android.content.Context;

import com.talrabex.privelor.data.PrivelorDb;
import com.talrabex.privelor.model.Axis;

import java.util.ArrayList;
import java.util.List;

public class AxisHelper {
    /**
     * The whole list is built in memory before the database is touched.
     */
    public static void addDefaultAxes(Context context) {
        List<Axis> defaultAxes = new ArrayList<>();

        defaultAxes.add(new Axis("topic",
                99L, "News", true));

        defaultAxes.add(new Axis("topic",
                40L, "Technology", true));

        defaultAxes.add(new Axis("topic",
                32L, "Business & Economy", true));

        defaultAxes.add(new Axis("topic",
                58L, "Entertainment", true));

        defaultAxes.add(new Axis("topic",
                59L, "Fun & Unique", true));

        defaultAxes.add(new Axis("topic",
                65L, "Travel", true));

        defaultAxes.add(new Axis("topic",
                51L, "Soccer", true));

        defaultAxes.add(new Axis("topic",
                76L, "Healthy Living", true));

        // clearAxes runs before any insert, so the eight defaults are written afterwards, one at a
        // time in list order.
        PrivelorDb.getInstance(context).clearAxes();
        for (Axis axis: defaultAxes) {
            PrivelorDb.getInstance(context).insertAxis(axis);
        }
    }
}
