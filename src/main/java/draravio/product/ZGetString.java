package draravio.product;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 替代实现：ECrypto 用它编码加密后的字节。这里不做编码，encodeAtom 抛出
 * UnsupportedOperationException（ECrypto 会捕获）。
 */
public class ZGetString extends ZCoder {

	@Override
	protected int bytesPerLine() {
		return 3;
	}

	@Override
	protected void encodeAtom(OutputStream output, byte[] buffer, int offset, int length) throws IOException {
		throw new UnsupportedOperationException("ZGetString: stand-in, does not encode");
	}
}
