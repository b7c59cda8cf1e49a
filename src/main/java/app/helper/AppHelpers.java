package app.helper;

public final class AppHelpers {

    /**
     * A builder that already holds text, for event names put together from several parts.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
