package app.training.progress;

public final class ErrorHandler implements d.a.n.b_2 {
    /**
     * Shared single instance. b casts its argument to Throwable and keeps nothing.
     */
    public static final ErrorHandler instance = new ErrorHandler();

    // Errors are ignored.
    @Override // d.a.n.b_2
    public final void b(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
