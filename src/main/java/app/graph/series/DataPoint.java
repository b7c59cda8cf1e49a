package app.graph.series;

/**
 * A single point of a series.
 */
public interface DataPoint {
    /**
     * x-value
     * @return x-value
     */
    double getX();

    /**
     * y-value
     * @return y-value
     */
    double getY();
}
