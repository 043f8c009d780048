// Stand-in for the HC RF card reader SDK (com.hcReader, not served by any registry). No reader hardware is driven:
// the reader sees the Mifare Classic 1K card a test puts on it with Reader.putCard(uid) (64 blocks of 16 bytes,
// transport keys FFFFFFFFFFFF), and reads, writes and authenticates against that card in memory. Failures are
// negative results, as the callers expect.
package com.hcReader;

import java.util.Arrays;

public class Reader {

    public static final int ERR_NO_CARD = -1;
    public static final int ERR_AUTH = -2;
    public static final int ERR_ADDRESS = -3;

    /** The card on the reader, or null. */
    private static volatile Card card;

    private int authenticatedSector = -1;

    /** Puts a blank card with this 4-byte serial on the reader. */
    public static Card putCard(byte[] uid) {
        card = new Card(uid);
        return card;
    }

    public static void removeCard() {
        card = null;
    }

    public static Card getCard() {
        return card;
    }

    public void rf_reset(short msec) {
        authenticatedSector = -1;
    }

    /** Returns the card type (0) or ERR_NO_CARD. */
    public int rf_request(byte mode) {
        return card == null ? ERR_NO_CARD : 0;
    }

    /** Copies the serial into snr and returns its length. */
    public int rf_anticoll(byte[] snr) {
        Card c = card;
        if (c == null) {
            return ERR_NO_CARD;
        }
        System.arraycopy(c.uid, 0, snr, 0, Math.min(c.uid.length, snr.length));
        return c.uid.length;
    }

    /** Returns the card's SAK (8 for Mifare Classic 1K) when snr names the card on the reader. */
    public short rf_select(byte[] snr) {
        Card c = card;
        if (c == null || snr == null || !Arrays.equals(c.uid, Arrays.copyOf(snr, c.uid.length))) {
            return ERR_NO_CARD;
        }
        return 8;
    }

    /** mode 0 checks key A, any other mode key B, of the sector's trailer. */
    public int rf_authentication(byte mode, byte sector, byte[] key) {
        Card c = card;
        if (c == null) {
            return ERR_NO_CARD;
        }
        if (sector < 0 || sector >= Card.SECTORS || key == null || key.length < 6) {
            return ERR_ADDRESS;
        }
        byte[] trailer = c.blocks[sector * 4 + 3];
        byte[] expected = mode == 0 ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
        if (!Arrays.equals(expected, Arrays.copyOf(key, 6))) {
            authenticatedSector = -1;
            return ERR_AUTH;
        }
        authenticatedSector = sector;
        return 0;
    }

    private int check(byte block) {
        if (card == null) {
            return ERR_NO_CARD;
        }
        if (block < 0 || block >= Card.SECTORS * 4) {
            return ERR_ADDRESS;
        }
        return block / 4 == authenticatedSector ? 0 : ERR_AUTH;
    }

    /** Reads one block of the authenticated sector; returns 16 or a negative error. */
    public short rf_read(byte block, byte[] data) {
        int st = check(block);
        if (st < 0) {
            return (short) st;
        }
        byte[] b = card.blocks[block];
        System.arraycopy(b, 0, data, 0, Math.min(16, data.length));
        return 16;
    }

    /** Writes one block of the authenticated sector (short data is padded with zeros). */
    public int rf_write(byte block, byte[] data) {
        int st = check(block);
        if (st < 0) {
            return st;
        }
        byte[] b = new byte[16];
        System.arraycopy(data, 0, b, 0, Math.min(16, data.length));
        card.blocks[block] = b;
        return 0;
    }

    public byte[] hexStringToBytes(String hex) {
        return Utils.hexStringToBytes(hex);
    }

    public String bytesToHexString(byte[] data, int offset, int len) {
        return Utils.bytesToHexString(data, offset, len);
    }

    /** A Mifare Classic 1K card held in memory. */
    public static class Card {

        public static final int SECTORS = 16;

        public final byte[] uid;
        public final byte[][] blocks = new byte[SECTORS * 4][16];

        Card(byte[] uid) {
            this.uid = uid.clone();
            for (int s = 0; s < SECTORS; s++) {
                byte[] trailer = blocks[s * 4 + 3];
                Arrays.fill(trailer, 0, 6, (byte) 0xFF);
                trailer[6] = (byte) 0xFF;
                trailer[7] = (byte) 0x07;
                trailer[8] = (byte) 0x80;
                trailer[9] = (byte) 0x69;
                Arrays.fill(trailer, 10, 16, (byte) 0xFF);
            }
            System.arraycopy(this.uid, 0, blocks[0], 0, Math.min(4, this.uid.length));
        }
    }
}
