/*
 * A plain data holder filled in by callers; both fields start out null.
 */
package lib.locator;

/** One ISD code row: the code written with '+' and the country. */
public class CodeItem {
    public String code;
    public String country;
}
