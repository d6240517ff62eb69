package unnamed;

import java.util.ArrayList;

/**
 * One pen or highlighter stroke of the homework photo editor: its colour, width, whether it
 * highlights, and its points as flat x,y pairs.
 */
public class StrokeMark {
    public int color;
    public float width;
    public boolean highlight;
    public final ArrayList<Float> points = new ArrayList<>();

    public void addPoint(float x, float y) {
        // Stored x then y, so point i sits at indices 2i and 2i+1.
        points.add(x);
        points.add(y);
    }
}
