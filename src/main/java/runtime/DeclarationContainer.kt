package runtime

import kotlin.reflect.KDeclarationContainer

public interface DeclarationContainer : KDeclarationContainer {
    public val jClass: Class<*>
}
