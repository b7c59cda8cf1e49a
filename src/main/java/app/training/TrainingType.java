/*
 * Training kinds, each with an int code passed to AppUtils.getTrainingName for analytics names.
 */
package app.training;

public enum TrainingType {

    MAINTANING( 0 ),
    MYOPIA( 1 ),
    HYPEROPIA( 2 ),
    ACCOMODATION( 3 );

    public int value;

    private TrainingType( int value ) {
        this.value = value;
    }
}
