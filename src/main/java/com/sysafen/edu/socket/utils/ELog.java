/*
 * Appends a timestamp line and a tag-plus-message line to a static in-memory list, then rewrites
 * the whole log.txt under StorageUtil's home directory from that list and echoes the message to
 * the Android error log. IO failures are printed and never reach the caller.
 */
package com.sysafen.edu.socket.utils;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import utility.StorageUtil;

/**
 * socket 用日志打印类，记录socket 相关日志，便于相关的查找测试
 */
public class ELog {
    private static ArrayList<String> logLines = new ArrayList<String>();
    private static String logFilePath = StorageUtil.getHomeDir() + "log.txt";

    public static void d(String tag, String message) {
        Date curDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        logLines.add(sdf.format(curDate));
        logLines.add(tag + "-----------" + message);
        FileWriter fw = null;

        try {
            // FileWriter without append truncates, so each call rewrites the file from every line
            // stored since the class loaded; the list is never cleared.
            fw = new FileWriter(logFilePath);
            for (String line : logLines) {
                Log.e(tag, "=======" + message);
                fw.write(line);
                fw.write("\r\n");
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
