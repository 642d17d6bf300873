package scope;

/** The caller's scope, handed in by the caller. */
public interface ScopeOwner {
}
