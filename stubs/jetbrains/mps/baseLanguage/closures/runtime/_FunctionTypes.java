// Stand-in for the maker's closures runtime (not fetched): only the function type this project calls.
package jetbrains.mps.baseLanguage.closures.runtime;

public class _FunctionTypes {
  /**
   * A function of two parameters that returns nothing.
   */
  public interface _void_P2_E0<P1, P2> {
    void invoke(P1 p1, P2 p2);
  }
}
