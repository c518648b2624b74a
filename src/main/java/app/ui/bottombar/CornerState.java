package app.ui.bottombar;

import c5.f;

/**
 * Declares Cloneable; its five float fields are plain public state.
 */
public final class CornerState extends f implements Cloneable {
    public float j;

    public float k;

    public float l;

    public float m;

    public float n;
}
