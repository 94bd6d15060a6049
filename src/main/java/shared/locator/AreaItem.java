/*
 * A plain holder whose fields start null until the caller fills them.
 */
package shared.locator;

/** One STD code row: the code with its leading 0 and the city. */
public class AreaItem {
    public String code;
    public String city;
}
