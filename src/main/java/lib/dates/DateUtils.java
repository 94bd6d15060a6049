/*
 * Wraps SimpleDateFormat parsing so that a bad date gives null instead of a checked exception.
 */
package lib.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    // The date the text gives in the pattern, or null when it does not parse.
    public static Date parse(String text, String pattern) {
        try {
            // Parses with the default locale, and callers must check the result for null.
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
