/*
 * Static tests on a status flags word; each one ANDs the word with a mask. One group uses the
 * public BIT_ constants and checks that the masked value equals the mask. For these single-bit
 * masks, that is the same as checking that it is non-zero. The other group uses inline hex masks.
 * Several masks coincide, so different methods can read the same bit. getApplicationType reads a
 * three-bit field rather than a single flag.
 */
package com.edu.lyphone.teaPhone.room.utility;

public class ServerInfo {

	/**
	 * These fields are public, static and not final, so assigning one changes every test that
	 * reads it. Each is a single bit, and the int is widened to long in the tests.
	 */
	public static int BIT_SCIEDUPANE = (0x00000001);
	public static int BIT_JIANGKE = (0x00000002);
	public static int BIT_SOWHIDEBAR = (0x00000004);
	public static int BIT_SLIDEPLAY = (0x00000008);
	public static int BIT_LIGHT = (0x00000010);
	public static int BIT_MARK = (0x00000020);
	public static int BIT_MAGNIFIER = (0x00000040);
	public static int BIT_BLACK = (0x00000080);
	public static int BIT_PEN = (0x00000200);
	public static int BIT_YGB = (0x00000400);
	public static int BIT_CLEAR_OBJECT = (0x00000800);
	public static int BIT_CLEAR_ALL = (0x00001000);
	public static int BIT_HAND_INPUT = (0x00002000);
	public static int BIT_MOUSE = (0x00004000);
	public static int BIT_JP = (0x00008000);
	public static int BIT_JP1 = (0x00010000);
	/**
	 * This is the same bit as BIT_SLIDEPLAY, so isPlaySlideState and isBitSlidePlaying always give
	 * the same answer.
	 */
	public static int BIT_PLAYSLIDE = (0x00000008);
	/**
	 * Declared out of numeric order: 0x100 sits between BIT_BLACK and BIT_PEN.
	 */
	public static int BIT_MINISTATE = (0x00000100);
	public static int BIT_MOJI_DIALOG = (0x00020000);
	public static int BIT_TONGBU = (0x00040000); // 同步
	public static int BIT_PICSHOW = (0x00080000);
	public static int BIT_PICDP = (0x00100000);
	public static int BIT_DIALOG_1 = (0x00200000); // 对话框1
	public static int BIT_DIALOG_2 = (0x00400000); // 对话框2
	public static int BIT_DIALOG_3 = (0x00800000); // 对话框3

	public static boolean isEduBoard(long appInfo) {
		return isBitJiangKe(appInfo);
	}

	public static boolean isMinStatus(long appInfo) {
		// 0x0008 is also BIT_SLIDEPLAY, so this method agrees with isSlidePlaying.
		return (appInfo & 0x0008) != 0;
	}

	public static boolean isTransMode(long appInfo) {
		// 0x0010 is the BIT_LIGHT bit that isSpotlight reads.
		return (appInfo & 0x0010) != 0;
	}

	public static boolean isSlidePlaying(long appInfo) {
		return isBitSlidePlaying(appInfo);
	}

	public static boolean isPen(long appInfo) {
		// 0x0040 here and 0x0080 in isScienceEdu are the BIT_MAGNIFIER and BIT_BLACK bits.
		return (appInfo & 0x0040) != 0;
	}

	public static boolean isScienceEdu(long appInfo) {
		return (appInfo & 0x0080) != 0;
	}

	public static boolean isSpotlight(long appInfo) {
		return isBitLight(appInfo);
	}

	public static boolean isloupe(long appInfo) {
		return isBitMagnifier(appInfo);
	}

	public static boolean isBlankMask(long appInfo) {
		return isBitMark(appInfo);
	}

	public static boolean isProtractor(long appInfo) {
		// 0x0800 here and 0x1000 in isCompass are the BIT_CLEAR_OBJECT and BIT_CLEAR_ALL bits. The
		// masks 0x2000 through 0x20000 below likewise match BIT_HAND_INPUT, BIT_MOUSE, BIT_JP,
		// BIT_JP1 and BIT_MOJI_DIALOG.
		return (appInfo & 0x0800) != 0;
	}

	public static boolean isCompass(long appInfo) {
		return (appInfo & 0x1000) != 0;
	}

	public static boolean isZeroPage(long appInfo) {
		return (appInfo & 0x2000) != 0;
	}

	public static boolean isDesignMode(long appInfo) {
		return (appInfo & 0x4000) != 0;
	}

	public static boolean isLostFocus(long appInfo) {
		return (appInfo & 0x8000) != 0;
	}

	public static boolean isModelDialog(long appInfo) {
		return (appInfo & 0x10000) != 0;
	}

	public static boolean isRuler(long appInfo) {
		return (appInfo & 0x20000) != 0;
	}

	public static int getApplicationType(long appInfo) {
		// 0x1c0000 keeps bits 18 to 20, so the result is 0 to 7. For example, 0x0C0000 shifted
		// right by 18 gives 3. These are the same bits tested as BIT_TONGBU, BIT_PICSHOW and
		// BIT_PICDP.
		int temp = (int) (appInfo & 0x1c0000);
		return temp >> 18;
	}

	public static boolean hasObjSelected(long appInfo) {
		// 0x200000 here, and 0x400000 and 0x800000 in canUndo and canRedo, are the BIT_DIALOG_1 to
		// BIT_DIALOG_3 bits.
		return (appInfo & 0x200000) != 0;
	}

	public static boolean canUndo(long appInfo) {
		return (appInfo & 0x400000) != 0;
	}

	public static boolean canRedo(long appInfo) {
		return (appInfo & 0x800000) != 0;
	}

	public static boolean isRubberMode(long appInfo) {
		// 0x1000000 has no matching BIT_ constant.
		return (appInfo & 0x1000000) != 0;
	}

	public static boolean isToolbarDisplay(long lParam) {
		return isBitShowBar(lParam);
	}

	public static boolean isBitDialog1(long lParam) {
		return (lParam & BIT_DIALOG_1) == BIT_DIALOG_1;
	}

	public static boolean isBitDialog2(long lParam) {
		return (lParam & BIT_DIALOG_2) == BIT_DIALOG_2;
	}

	public static boolean isBitDialog3(long lParam) {
		return (lParam & BIT_DIALOG_3) == BIT_DIALOG_3;
	}

	public static boolean isBitPicShow(long lParam) {
		return (lParam & BIT_PICSHOW) == BIT_PICSHOW;
	}

	public static boolean isBitPicDP(long lParam) {
		return (lParam & BIT_PICDP) == BIT_PICDP;
	}

	public static boolean isBitTongBu(long lParam) {
		return (lParam & BIT_TONGBU) == BIT_TONGBU;
	}

	public static boolean isBitMoJiDialog(long lParam) {
		return (lParam & BIT_MOJI_DIALOG) == BIT_MOJI_DIALOG;
	}

	public static boolean isBitScieduPane(long lParam) {
		return (lParam & BIT_SCIEDUPANE) == BIT_SCIEDUPANE;
	}

	public static boolean isBitJiangKe(long lParam) {
		return (lParam & BIT_JIANGKE) == BIT_JIANGKE;
	}

	public static boolean isBitShowBar(long lParam) {
		return (lParam & BIT_SOWHIDEBAR) == BIT_SOWHIDEBAR;
	}

	public static boolean isBitSlidePlaying(long lParam) {
		return (lParam & BIT_SLIDEPLAY) == BIT_SLIDEPLAY;
	}

	public static boolean isBitLight(long lParam) {
		return (lParam & BIT_LIGHT) == BIT_LIGHT;
	}

	public static boolean isBitMark(long lParam) {
		return (lParam & BIT_MARK) == BIT_MARK;
	}

	public static boolean isBitMagnifier(long lParam) {
		return (lParam & BIT_MAGNIFIER) == BIT_MAGNIFIER;
	}

	public static boolean isBitBlack(long lParam) {
		return (lParam & BIT_BLACK) == BIT_BLACK;
	}

	public static boolean isPenSelect(long lParam) {
		return (lParam & BIT_PEN) == BIT_PEN;
	}

	public static boolean isYgbSelect(long lParam) {
		return (lParam & BIT_YGB) == BIT_YGB;
	}

	public static boolean isClearObjectSelect(long lParam) {
		return (lParam & BIT_CLEAR_OBJECT) == BIT_CLEAR_OBJECT;
	}

	public static boolean isClearAllSelect(long lParam) {
		return (lParam & BIT_CLEAR_ALL) == BIT_CLEAR_ALL;
	}

	public static boolean isHandInputSelect(long lParam) {
		return (lParam & BIT_HAND_INPUT) == BIT_HAND_INPUT;
	}

	public static boolean isMouseSelect(long lParam) {
		return (lParam & BIT_MOUSE) == BIT_MOUSE;
	}

	public static boolean isPlaySlideState(long lParam) {
		return (lParam & BIT_PLAYSLIDE) == BIT_PLAYSLIDE;
	}

	public static boolean isMiniState(long lParam) {
		return (lParam & BIT_MINISTATE) == BIT_MINISTATE;
	}

	public static boolean isJPState(long lParam) {
		return (lParam & BIT_JP) == BIT_JP;
	}

	public static boolean isJP1State(long lParam) {
		return (lParam & BIT_JP1) == BIT_JP1;
	}

}
