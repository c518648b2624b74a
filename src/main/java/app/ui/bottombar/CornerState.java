/*
 * An EdgeTreatment subclass that only holds five float fields and declares Cloneable.
 */
package app.ui.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public final class CornerState extends EdgeTreatment implements Cloneable {
    public float j;

    public float k;

    public float l;

    public float m;

    public float n;
}
