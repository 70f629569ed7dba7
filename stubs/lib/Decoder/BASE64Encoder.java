/*
 * Stand-in for the BASE64Encoder class of the "Decoder" base64 jar: standard Base64 with a line
 * break after every 76 output characters, done by android.util.Base64.
 */
package Decoder;

import android.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        String encoded = Base64.encodeToString(data, Base64.DEFAULT);
        // android.util.Base64 also ends the text with a line break, which the original does not.
        return encoded.endsWith("\n") ? encoded.substring(0, encoded.length() - 1) : encoded;
    }
}
