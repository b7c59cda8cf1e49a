/*
 * Checks the x and y bounds that BaseSeries reports. It uses Line, a series whose draw methods do
 * nothing, and anonymous points made by point; range lists min x, max x, min y and max y in that
 * order.
 */
package app.graph.series;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseSeriesTest {

    private static DataPoint point(double x, double y) {
        return new DataPoint() {
            @Override
            public double getX() {
                return x;
            }

            @Override
            public double getY() {
                return y;
            }
        };
    }

    private static final class Line extends BaseSeries<DataPoint> {
        @Override
        public void draw(GraphView graphView, Canvas canvas, boolean isSecondScale) {
        }

        @Override
        public void draw(GraphView graphView, Canvas canvas, boolean isSecondScale, DataPoint maxDataPoint) {
        }
    }

    private static List<Double> range(Series<DataPoint> series) {
        return Arrays.asList(series.getMinX(), series.getMaxX(), series.getMinY(), series.getMaxY());
    }

    @Test
    public void rangeOfItsPointsIsScannedOnceAndZeroWhenEmpty() {
        Line line = new Line();
        // An empty series reports 0 for all four bounds.
        assertEquals(Arrays.asList(0d, 0d, 0d, 0d), range(line));
        line.dataPoints.addAll(Arrays.asList(point(1, 3), point(2, -1), point(5, 5)));
        // Points (1,3), (2,-1) and (5,5) give x from 1 to 5 and y from -1 to 5.
        assertEquals(Arrays.asList(1d, 5d, -1d, 5d), range(line));
        line.dataPoints.add(point(6, 9));
        // Adding (6,9) after the first read is expected to move max x to 6 while max y stays 5.
        assertEquals(Arrays.asList(1d, 6d, -1d, 5d), range(line));
    }
}
