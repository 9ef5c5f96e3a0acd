/*
 * Renders a lambda's function type as text, taken from the generic type its class implements.
 */
package runtime

public object Reflection {
    private const val FUNCTIONS_PACKAGE = "kotlin.jvm.functions."

    /**
     * The function type that the lambda's class declares first, such as
     * `Function1<java.lang.Integer, java.lang.String>`, or its superclass when it declares none.
     */
    @JvmStatic
    public fun renderLambdaToString(lambda: Lambda<*>): String {
        val type = lambda.javaClass.genericInterfaces.firstOrNull() ?: lambda.javaClass.genericSuperclass
        // For Function1<Integer, String> the type name is
        // kotlin.jvm.functions.Function1<java.lang.Integer, java.lang.String>. removePrefix cuts
        // only the leading package and leaves the java.lang ones inside the brackets.
        return type.typeName.removePrefix(FUNCTIONS_PACKAGE)
    }
}
