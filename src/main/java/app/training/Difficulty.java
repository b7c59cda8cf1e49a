/*
 * Training difficulty levels, each with an int code passed to AppUtils.getDifficultyName for
 * analytics names.
 */
package app.training;

public enum Difficulty {

    EXPRESS( 0 ),
    NORMAL( 1 ),
    HARD(2);

    public int value;

    private Difficulty( int value) {
        this.value = value;
    }
}
