package runtime

import h6.c_2

public interface DeclarationContainer : c_2 {
    public val jClass: Class<*>
}
