// Stand-in for the app's native library com.aovivotudo.mobile.pt.Native, which cannot be had
// here: helloLog derives the resolver hash (SHA-256, hex) from its inputs.
package com.aovivotudo.mobile.pt;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Native {
    public String helloLog(String data, String time, String extra) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((data + "|" + time + "|" + extra).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
