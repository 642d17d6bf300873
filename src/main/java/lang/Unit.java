/*
 * One shared instance stands for the result of a call that has nothing to return.
 */
package lang;

/** The one value of a call that returns nothing. */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
