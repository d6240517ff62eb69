package unnamed;

/** Library-internal (OkHttp): the outcome of a connect step: a follow-up attempt, or a failure. */
public final class Outcome {
    /**
     * Either may be null; the constructor doesn't check which is set.
     */
    public final Attempt nextAttempt;
    public final Throwable failure;

    public Outcome(Attempt nextAttempt, Throwable failure) {
        this.nextAttempt = nextAttempt;
        this.failure = failure;
    }
}
