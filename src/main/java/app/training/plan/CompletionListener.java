/*
 * One-method listener interface whose onComplete takes no arguments and returns nothing.
 */
package app.training.plan;

public interface CompletionListener {
    void onComplete();
}
