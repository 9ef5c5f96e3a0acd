// Stand-in for the super-interface of runtime.DeclarationContainer, a library type with no served
// counterpart; nothing in the project calls a member of it.
package h6;

public interface c_2 {
}
