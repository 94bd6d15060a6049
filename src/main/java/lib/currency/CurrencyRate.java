/*
 * Holds one currency code with its rate, both kept as strings, so callers parse the rate
 * themselves.
 */
package lib.currency;

// One currency of the day's rates: its code and its rate against the base.
public class CurrencyRate {

    public String code;
    public String rate;

    public CurrencyRate(String code, String rate) {
        this.code = code;
        this.rate = rate;
    }
}
