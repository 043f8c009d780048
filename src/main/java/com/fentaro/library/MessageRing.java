/*
 * Fixed-size byte ring buffer. ringwrite copies in at m_in and ringread copies out at m_out, both
 * wrapping at the end and both holding the instance lock. m_ValidIn counts free bytes and
 * m_ValidOut counts stored bytes. Every write or read moves len from one count to the other, so
 * their sum stays equal to the buffer size.
 */
package com.fentaro.library;

class MessageRing {
	/**
	 * Default size is 1024 * 100 = 102400 bytes.
	 */
	private int DEFRINGNUM = 1024 * 100;
	private byte[] m_p;
	private int m_in = 0, m_out = 0;
	private int m_ValidIn = 0, m_ValidOut = 0;
	private int m_Totalsize = 0;

	public MessageRing() {
		ringinit(DEFRINGNUM);
	}

	public MessageRing(int bufsize) {
		ringinit(bufsize);
	}

	public int ringinit(int buff_size) {
		m_p = new byte[buff_size];
		m_Totalsize = buff_size;
		m_ValidIn = buff_size;

		return 0;
	}

	// sync function
	public int ringwrite(byte[] data, int len) {

		synchronized (this) {
			// All or nothing: if len exceeds the free space, nothing is copied and 0 is returned;
			// otherwise len is returned.
			if (m_ValidIn < len) {
				// forbid overwrite the data
				len = 0;
			} else {
				if (m_in + len <= m_Totalsize) {
					System.arraycopy(data, 0, m_p, m_in, len);
				} else {
					// For a wrapped copy with size 10, m_in 8 and len 5, two bytes go to indexes 8
					// and 9, three go to 0 through 2, and m_in becomes 13 - 10 = 3.
					int l = m_Totalsize - m_in;
					System.arraycopy(data, 0, m_p, m_in, l);
					System.arraycopy(data, l, m_p, 0, len - l);
				}
				m_in += len;
				if (m_in >= m_Totalsize) {
					m_in -= m_Totalsize;
				}

				m_ValidIn -= len;
				m_ValidOut += len;

			}

			return len;
		}

	}

	public byte[] ringread(int len) {
		byte[] bufout = new byte[len];

		synchronized (this) {
			// Returns null rather than a partial result when fewer than len bytes are stored.
			if (m_ValidOut < len) {
				return null;
			}

			if (m_out + len <= m_Totalsize) {
				System.arraycopy(m_p, m_out, bufout, 0, len);
			} else {
				System.arraycopy(m_p, m_out, bufout, 0, m_Totalsize - m_out);
				System.arraycopy(m_p, 0, bufout, m_Totalsize - m_out, len
						- (m_Totalsize - m_out));
			}

			m_out += len;
			if (m_out >= m_Totalsize) {
				m_out -= m_Totalsize;
			}

			m_ValidOut -= len;
			m_ValidIn += len;

			return bufout;
		}

	}

	// return readable length
	public int getReadValidSize() {
		return m_ValidOut;
	}

	// return write length
	public int getWriteValidSize() {
		return m_ValidIn;
	}

	public int getbufsize() {
		return m_Totalsize ;
	}
	public void clean() {
		synchronized (this) {
			m_in = 0;
			m_out = 0;
			m_ValidIn = m_Totalsize;
			// This works out to 0, leaving the ring empty.
			m_ValidOut = m_Totalsize - m_ValidIn;
		}
	}

	/**
	 * Reads at m_out without the lock and without checking that any byte is stored.
	 */
	public byte look() {
		return m_p[m_out];
	}

	/**
	 * The index wraps only once, so m_out + offset must stay below twice the buffer size.
	 */
	public byte look(int offset) {

		if ((m_out + offset) < m_Totalsize)
			return m_p[m_out + offset];
		else
			return m_p[m_out + offset - m_Totalsize];
	}
}
