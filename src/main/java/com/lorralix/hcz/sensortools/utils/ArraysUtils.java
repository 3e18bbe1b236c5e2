package com.lorralix.hcz.sensortools.utils;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

public final class ArraysUtils {
    private ArraysUtils() {
    }

    /**
     * Reverse Byte Array
     *
     * @param bytes byte array
     * @return Reversed byte array
     */
    public static byte[] reverse(byte[] bytes) {
        // A null input gives null rather than an empty array. The input is left as it is, and the
        // reversed bytes go into a new array.
        if (bytes == null) {
            return null;
        }

        int j = 0;
        final int length = bytes.length;
        final byte[] newBytes = new byte[length];
        for (int i = length - 1; i >= 0; i--) {
            newBytes[i] = bytes[j++];
        }

        return newBytes;
    }

    /**
     * Reverse Byte Array with originArray.
     *
     * @param originArray Original array
     * @param from where reverse from
     * @param to where reverse to
     * @return Reversed byte array.
     */
    public static byte[] reverse(byte[] originArray, int from, int to) {
        // Swaps in place with from and to both inclusive, and returns the same array. If from >=
        // to, the array is unchanged. Indexes outside the array throw
        // ArrayIndexOutOfBoundsException.
        int i = from, j = to;
        byte temp;
        while (i < j) {
            temp = originArray[j];
            originArray[j] = originArray[i];
            originArray[i] = temp;
            i++;
            j--;
        }
        return originArray;
    }


    /**
     * Compare between two byte arrays
     *
     * @param array1 The first byte array
     * @param array2 The second byte array
     * @return <tt>true</tt> if the two arrays are equal; else <tt>false</tt>
     */
    public static boolean equals(byte[] array1, byte[] array2) {
        // This also covers both arguments being null, which count as equal.
        if (array1 == array2) {
            return true;
        }

        if (array1 == null || array2 == null) {
            return false;
        }

        if (array1.length != array2.length) {
            return false;
        }

        for (int i = 0; i < array1.length; i++) {
            if (array1[i] != array2[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a string representation of the contents of the specified array.
     * The returned string is like <tt>"[2, 57, 96]"</tt>.
     *
     * @param array the array whose string representation to return
     * @return a string representation of {@code array}
     * @see java.util.Arrays#toString(byte[])
     */
    public static String bytesToString(byte[] array) {
        if (array == null) return "null";
        if (array.length == 0) return "[]";

        // Six characters per element fits the longest entry, "-128, ". Bytes print signed, so 0xFF
        // shows as -1.
        StringBuilder sb = new StringBuilder(array.length * 6);
        sb.append('[');
        sb.append(array[0]);

        for (int i = 1; i < array.length; i++) {
            sb.append(", ").append(array[i]);
        }

        return sb.append(']').toString();
    }

    /**
     * Byte array to string
     *
     * @param array The byte array
     * @throws UnsupportedEncodingException The exception whey byte array can't be translate to string.
     **/
    public static String bytesToString(byte[] array, String charsetName) throws UnsupportedEncodingException  {
        return new String(array, charsetName);
    }

    /**
     * Byte array to hex string , separated by separator
     *
     * @param array     The byte array
     * @param separator Separator
     * @return Hex string
     * @see #hexToBytes(String)
     */
    public static String bytesToHexString(byte[] array, String separator) {
        if (array == null || array.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);

        // %X prints a byte unsigned, so -1 becomes "FF". For example, {0x0A, 0xFF} with ":" gives
        // "0A:FF".
        formatter.format("%02X", array[0]);

        for (int i = 1; i < array.length; i++) {
            // A null or whitespace-only separator means nothing is put between bytes.
            if (!isEmpty(separator)) {
                sb.append(separator);
            }
            formatter.format("%02X", array[i]);
        }

        formatter.flush();
        formatter.close();

        return sb.toString();
    }

    /**
     * Hex string to byte array
     *
     * @param hexStr Hex string
     * @return Byte array
     * @see #bytesToHexString(byte[], String)
     */
    public static byte[] hexToBytes(String hexStr) {
        // Expects pairs of hex digits with no separator. An odd trailing character is ignored, and
        // a pair that is not hex throws NumberFormatException. Pairs above 7F wrap on the byte
        // cast, so "FF" becomes -1.
        byte[] bytes = new byte[hexStr.length() / 2];
        String subStr;
        for (int i = 0; i < bytes.length; i++) {
            subStr = hexStr.substring(2 * i, (i * 2) + 2);
            bytes[i] = ((byte) Integer.parseInt(subStr, 16));
        }
        return bytes;
    }

    /**
     * Verify a string is null or empty
     *
     * @param str The string that will be verified.
     * @return Verified result
     */
    public static boolean isEmpty(String str) {
        // Strings that hold only whitespace count as empty.
        return str == null || str.trim().isEmpty();
    }
}
