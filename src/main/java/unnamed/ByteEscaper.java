/*
 * Turns a byte sequence into a printable string in C-style escape syntax: named escapes for
 * control characters and quotes, the character itself for printable ASCII, and a three-digit octal
 * escape for every other byte.
 */
package unnamed;

public final class ByteEscaper {

    public static String escapeBytes(ByteSequence input) {
        StringBuilder sb = new StringBuilder(input.size());
        for (int j = 0; j < input.size(); ++j) {
            int b = input.byteAt(j);
            String escaped;
            // Each case sets escaped, which is appended after the switch; the default branch
            // appends directly and uses continue to skip that step.
            switch (b) {
                case 7:
                    escaped = "\\a";
                    break;
                case 8:
                    escaped = "\\b";
                    break;
                case 9:
                    escaped = "\\t";
                    break;
                case 10:
                    escaped = "\\n";
                    break;
                case 11:
                    escaped = "\\v";
                    break;
                case 12:
                    escaped = "\\f";
                    break;
                case 13:
                    escaped = "\\r";
                    break;
                case 34:
                    escaped = "\\\"";
                    break;
                case 39:
                    escaped = "\\'";
                    break;
                case 92:
                    escaped = "\\\\";
                    break;
                default:
                    // The range 32 to 126 is printable ASCII; the quote, apostrophe and backslash
                    // fall inside it but are already caught above.
                    if (b >= 32 && b <= 126) {
                        sb.append((char) b);
                    } else {
                        // Non-printable bytes become a three-digit octal escape
                        sb.append('\\');
                        // The top digit masks only two bits because three octal digits cover eight
                        // bits; for example 200 gives the digits 3, 1 and 0, so \310.
                        sb.append((char) ('0' + ((b >>> 6) & 0x3)));
                        sb.append((char) ('0' + ((b >>> 3) & 0x7)));
                        sb.append((char) ('0' + (b & 0x7)));
                    }
                    continue;
            }
            sb.append(escaped);
        }
        return sb.toString();
    }

}
