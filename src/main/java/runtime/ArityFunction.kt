package runtime

/**
 * A function that provides its [arity], that is,
 * the number of expected arguments.
 */
public interface ArityFunction<out R> : Function<R> {
    /**
     * The number of parameters expected by this function.
     */
    public val arity: Int
}
