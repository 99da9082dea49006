/*
 * Two sets of power-of-two int codes, the plain state flags and the TOOL_ flags. The same name can
 * have a different bit in each set, for example TP is 16 but TOOL_TP is 32.
 */
package com.edu.lyphone.teaPhone.teacher.constant;

/**
 * 互动课堂的状态常量
 *
 *
 */
public interface HdktStateFlag {

    int ZS_STATE = 256;

    int ZS = 128;

    int TW = 64;

    int TP = 16;

    int JC = 32;

    int SP = 4;

    int FZ = 8;

    int GB = 2;

    int NONE = 0;
    
    int RAISE = 1;
    // state = 512
    int CLS_BEGINS = 512;

    int TOOL_TW = 64;
    
    int TOOL_TP = 32;
    
    int TOOL_ZL = 2;
    
    int TOOL_FZ = 8;
    
    int TOOL_GB = 512;
    
    int TOOL_ZS = 128;
    
    int TOOL_BJ = 1;
    
    int TOOL_JC = 4;
    
    int TOOL_CG = 16;

    int TOOL_SP = 256;

}
