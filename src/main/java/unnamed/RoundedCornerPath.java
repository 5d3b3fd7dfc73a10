/*
 * Draws one rounded corner as a quarter circle. The radius is f times f2, the arc runs from 180 to
 * 270 degrees inside the square from (0,0) to (2r,2r), and a matching shadow arc is recorded with
 * it.
 */
package unnamed;

public final class RoundedCornerPath extends CornerShape {
    @Override
    public final void drawShape(PathBuilder path, float f, float f2) {
        float max = f * f2;
        path.start(max, 180.0f, 90.0f);
        float right2 = 2.0f * max;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, right2, right2);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        path.operations.add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        path.addShadowTurn(180.0f);
        path.shadowOperations.add(shadow);
        path.currentAngle = 270.0f;
        float center = (0.0f + right2) * 0.5f;
        float radius = (right2 - 0.0f) / 2.0f;
        double radians = Math.toRadians(270.0);
        float cos = ((float) Math.cos(radians)) * radius;
        float sin = radius * ((float) Math.sin(radians));
        // The end point is at 270 degrees on that circle, which is about (r, 0). For f 8 and f2
        // 0.5 the radius is 4 and the end is near (4, 0).
        path.endX = cos + center;
        path.endY = sin + center;
    }
}
