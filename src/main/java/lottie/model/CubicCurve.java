/*
 * Holds three points: a vertex and its incoming and outgoing tangents. The no-argument form starts
 * all three at the origin, and the other form keeps references to the points it is given.
 */
package lottie.model;

import android.graphics.PointF;

/**
 * Three points of a curve segment.
 */
public class CubicCurve {
    public final PointF vertex;
    public final PointF inTangent;
    public final PointF outTangent;

    public CubicCurve() {
        vertex = new PointF();
        inTangent = new PointF();
        outTangent = new PointF();
    }

    public CubicCurve(PointF vertex, PointF inTangent, PointF outTangent) {
        this.vertex = vertex;
        this.inTangent = inTangent;
        this.outTangent = outTangent;
    }
}
