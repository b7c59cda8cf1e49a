package app.graph.series;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.jjoe64.graphview.GraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base implementation of Series that holds the data points and caches the y range.
 */
public abstract class BaseSeries<E extends DataPoint> implements Series<E> {

    /**
     * Read as sorted by x: getMinX and getMaxX take the first and last element instead of
     * scanning.
     */
    public final List<E> dataPoints = new ArrayList<E>();

    public Map<PointF, E> pointsByLocation = new HashMap<PointF, E>();

    public int color = Color.rgb(0, 119, 204);

    // caching
    public double lowestY = Double.NaN;
    /**
     * NaN means not yet computed. Nothing in this class sets them back to NaN, so code that
     * changes dataPoints must reset both or the old range keeps being returned.
     */
    public double highestY = Double.NaN;

    public BaseSeries() {
    }

    @Override
    public String getTitle() {
        return null;
    }


    /**
     * determines the point with the lowest y value
     * @return 0 if no points existing
     */
    protected double findLowestY() {
        // An empty series reports 0 and leaves the cache at NaN, so points added later are still
        // scanned.
        if (dataPoints.isEmpty()) {
            return 0;
        }
        if (!Double.isNaN(lowestY)) {
            return lowestY;
        }
        // Scans from the first point. For example, y values 3, -1, 5 give -1, which is then
        // cached.
        double lowestY = dataPoints.get(0).getY();

        for (int i=1; i<dataPoints.size(); i++) {
            double y = dataPoints.get(i).getY();
            if (lowestY > y) {
                lowestY = y;
            }
        }
        this.lowestY = lowestY;
        return lowestY;
    }

    /**
     * determines the point with the highest y value
     * @return 0 if no points existing
     */
    protected double findHighestY() {
        if (dataPoints.isEmpty()) {
            return 0;
        }
        if (!Double.isNaN(highestY)) {
            return highestY;
        }
        double highestY = dataPoints.get(0).getY();

        for (int i=1; i<dataPoints.size(); i++) {
            double y = dataPoints.get(i).getY();
            if (highestY < y) {
                highestY = y;
            }
        }
        this.highestY = highestY;
        return highestY;
    }

    @Override
    public double getMinX() {
        if (dataPoints.isEmpty()) {
            return 0;
        } else {
            return dataPoints.get(0).getX();
        }
    }

    @Override
    public double getMaxX() {
        if (dataPoints.isEmpty()) {
            return 0;
        } else {
            return dataPoints.get(dataPoints.size()-1).getX();
        }
    }

    @Override
    public double getMinY() {
        return findLowestY();
    }

    @Override
    public double getMaxY() {
        return findHighestY();
    }

    @Override
    public void onTap(float x, float y) {
    }

    @Override
    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    /**
     * draw the data points to the canvas with additional values for highlighting
     */
    public abstract void draw(GraphView graphView, Canvas canvas, boolean isSecondScale, DataPoint maxDataPoint);
}
