package runtime

import kotlin.reflect.KCallable

/**
 * Simple reference to a class of a module, used when Kotlin reflection is not available.
 */
public class PackageReference(override val jClass: Class<*>, private val moduleName: String) : DeclarationContainer {
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
            other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int =
            jClass.hashCode()

    override fun toString(): String =
            "$jClass (Kotlin reflection is not available)"
}
