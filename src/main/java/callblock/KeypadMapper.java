/*
 * Turns one character, given as a string, into a digit from 0 to 9 that callers use to pick a
 * round_N drawable. Matching ignores case and tests the branches in order, so the first match
 * wins.
 */
package callblock;

public class KeypadMapper {

    /**
     * A single digit character maps to itself, and "y" or "z" maps to 9. Every other input maps to
     * 8: any other letter, a symbol, a longer string or the empty string. For "5" it returns 5,
     * for "Z" 9 and for "+" 8. A null argument throws NullPointerException.
     */
    public int toKeypadDigit(String alphabet) {
        int keyPadDigit;
        if(alphabet.equalsIgnoreCase("0")) {
            keyPadDigit = 0;
        } else if(alphabet.equalsIgnoreCase("1")) {
            keyPadDigit = 1;
        } else if(alphabet.equalsIgnoreCase("2")) {
            keyPadDigit = 2;
        } else if(alphabet.equalsIgnoreCase("3")) {
            keyPadDigit = 3;
        } else if(alphabet.equalsIgnoreCase("4")) {
            keyPadDigit = 4;
        } else if(alphabet.equalsIgnoreCase("5")) {
            keyPadDigit = 5;
        } else if((alphabet.equalsIgnoreCase("6"))) {
            keyPadDigit = 6;
        } else if(alphabet.equalsIgnoreCase("7")) {
            keyPadDigit = 7;
        } else if((alphabet.equalsIgnoreCase("8"))) {
            keyPadDigit = 8;
        } else if(alphabet.equalsIgnoreCase("9")) {
            keyPadDigit = 9;
        } else if((alphabet.equalsIgnoreCase("a"))
                || (alphabet.equalsIgnoreCase("b"))
                || (alphabet.equalsIgnoreCase("c"))
                || (alphabet.equalsIgnoreCase("d"))
                || (alphabet.equalsIgnoreCase("e"))
                || (alphabet.equalsIgnoreCase("f"))
                || (alphabet.equalsIgnoreCase("numbertracker"))
                || (alphabet.equalsIgnoreCase("h"))
                || (alphabet.equalsIgnoreCase("i"))) {
            keyPadDigit = 8;
        } else if((alphabet.equalsIgnoreCase("j"))
                || (alphabet.equalsIgnoreCase("k"))
                || (alphabet.equalsIgnoreCase("l"))) {
            keyPadDigit = 8;
        } else if((alphabet.equalsIgnoreCase("m"))
                || (alphabet.equalsIgnoreCase("n"))
                || (alphabet.equalsIgnoreCase("o"))) {
            keyPadDigit = 8;
        }else if((alphabet.equalsIgnoreCase("p"))
                || (alphabet.equalsIgnoreCase("q"))
                || (alphabet.equalsIgnoreCase("r"))
                || (alphabet.equalsIgnoreCase("s"))) {
            keyPadDigit = 8;
        } else if((alphabet.equalsIgnoreCase("t"))
                || (alphabet.equalsIgnoreCase("u"))
                || (alphabet.equalsIgnoreCase("v"))) {
            keyPadDigit = 8;
        } else if((alphabet.equalsIgnoreCase("y"))
                || (alphabet.equalsIgnoreCase("z"))) {
            // The only letters that yield 9.
            keyPadDigit = 9;
        } else {
            // The default for input matched by no branch, for example "w", "x" or "+".
            keyPadDigit = 8;
        }
        return keyPadDigit;
    }
}
