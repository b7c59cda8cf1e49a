package app.training.progress;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {
    /**
     * Shared single instance. accept casts its argument to Throwable and keeps nothing.
     */
    public static final ErrorHandler instance = new ErrorHandler();

    // Errors are ignored.
    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
