/*
 * A mutable pair of horizontal and vertical scale factors. The no-argument constructor gives 1x1,
 * which prints as "1.0x1.0".
 */
package app.animation;

public class ScaleXY {
  public float scaleX;
  public float scaleY;

  public ScaleXY() {
    this(1f, 1f);
  }

  public ScaleXY(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  @Override
  public String toString() {
    return scaleX + "x" + scaleY;
  }
}
