/*
 * Static byte helpers: uppercase hex text for an array, a bit string for one byte, and a
 * single-bit test.
 */
package com.elveria.labelprinter;

class Utility{
    /**
     * Byte array string builder, CAPITALS!!!
     *
     * @param bytes   source
     *
     * @return converted array into human readable text.
     */
    static String toHexString(byte[] bytes) {
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        // This check is needed because the 3n-1 size below would be -1 for an empty array and
        // throw.
        if (bytes.length==0) return "";
        // Two hex digits per byte plus a space between bytes: {0x0A, (byte)0xFF} gives 5
        // characters, "0A FF".
        char[] hexChars = new char[bytes.length * 3-1];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF removes sign extension, so (byte)0xFF becomes 255 and looks up F
            // and F instead of a negative index.
            int v = bytes[j] & 0xFF;
            hexChars[j*3] = hexArray[v >>> 4];
            hexChars[j*3 + 1] = hexArray[v & 0x0F];
            if(j!=bytes.length-1)
                hexChars[j*3 + 2] = ' ';
        }
        return new String(hexChars);
    }
    
    /**
     * Prints a String of 1's and 0's representing a byte.
     *
     * @param b byte
     * @param bitsTotal is one of the following:
     *                  <li> greater than {@code 0} = iterates from 7 to 0
     *                  <li> {@code 0} or less = iterates from 0 to 7
     */
    static String printBitmask(byte b,int bitsTotal){
        StringBuilder sb = new StringBuilder();
        
        // For b = 0x05, a positive bitsTotal gives "00000101" (most significant bit first), and
        // zero or less gives "10100000".
        if(bitsTotal>0)
            for(int i=7;i>=0;i--)
                sb.append(String.valueOf((b>>i)&0x01));
        else
            for(int i=0;i<8;i++)
                sb.append(String.valueOf((b>>i)&0x01));
        
        return sb.toString();
    }
    
    static boolean getBit(byte b, int pos){
        // Position 0 is the least significant bit; for b = 0x20, position 5 gives true.
        int bit = (b >> pos) & 0x01;
        if(bit == 1)
            return true;
        else
            return false;
    }
}
