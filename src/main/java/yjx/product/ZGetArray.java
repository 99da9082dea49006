package yjx.product;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 替代实现：ECrypto 用它解开密匙文件中的内容。这里不做解码，decodeAtom 抛出
 * UnsupportedOperationException（ECrypto 会捕获，解出的内容为空）。
 */
public class ZGetArray extends ZParser {

	@Override
	protected int bytesPerLine() {
		return 3;
	}

	protected void decodeAtom(InputStream in, OutputStream out, int len) throws IOException {
		throw new UnsupportedOperationException("ZGetArray: stand-in, does not decode");
	}
}
