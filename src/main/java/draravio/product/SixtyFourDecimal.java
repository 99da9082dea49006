package draravio.product;

/**
 * 替代实现：序列号各段在六十四进制与十进制之间的换算。这里不做换算：
 * z64To10 抛出 UnsupportedOperationException（CDKeyValidate 会捕获，序列号不能通过）；
 * z10To64 原样返回参数（EIOPackage 的静态常量用它，不能抛出）。
 */
public class SixtyFourDecimal {

	public static String z64To10(String value) {
		throw new UnsupportedOperationException("SixtyFourDecimal: stand-in, does not convert");
	}

	public static String z10To64(String value) {
		return value;
	}
}
