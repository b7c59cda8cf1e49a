package app.graph.series;

import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView;

/**
 * Contract for one drawable series of points of type E. The min and max getters give the data
 * range used for scaling, and isEmpty tells callers when that range means nothing.
 */
public interface Series<E extends DataPoint> {

    /**
     * @return minimal x-value of all data
     */
    double getMinX();

    /**
     * @return maximal x-value of all data
     */
    double getMaxX();

    /**
     * @return minimal y-value of all data
     */
    double getMinY();

    /**
     * @return maximal y-value of all data
     */
    double getMaxY();


    /**
     * draws the series to a canvas.
     *
     */
    void draw(GraphView graphView, Canvas canvas, boolean isSecondScale);

    /**
     * @return the title of the series that can be shown in the graph as legend
     */
    public String getTitle();

    /**
     * reports a tap on the graph at the given screen position.
     */
    void onTap(float screenX, float screenY);

    /**
     * @return true if the data is empty.
     */
    boolean isEmpty();

}
