// Stand-in for Material's EdgeTreatment, the base of a shape's edge, which CornerState extends.
package com.google.android.material.shape;

/**
 * Empty here, unlike Material's class, which has getEdgePath.
 */
public class EdgeTreatment {
}
