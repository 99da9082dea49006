/*
 * Appends timestamped messages and stack traces to a log file in StorageUtil's root directory.
 * Before each write, it deletes the file once it passes 1024000 bytes, so the log starts over
 * instead of growing. Every write opens, appends to and closes the file, and any failure is
 * swallowed so logging never throws to the caller. When the static consoleOutput flag is true,
 * plain messages are dropped and stack traces go to standard error instead.
 */
package com.sysafen.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import utility.StorageUtil;

public class ErrorUtility
{
    private static String logFilePath = StorageUtil.getRootDir() + "classstarlog.txt";
    private static boolean consoleOutput = false;

    public static void writeLog(String message)
    {
        if (consoleOutput)
            return;
        File file = new File(logFilePath);
        try
        {
            if ((file.exists()) && (file.length() > 1024000L))
            {
                file.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(file, true);
            PrintStream printStream = new PrintStream(outputStream);
            // Each entry starts with a header: a CRLF, the quoted literal " Exception:", the time
            // as yyyy.MM.dd HH:mm:ss, then another CRLF.
            printStream.print(new SimpleDateFormat("'\r\n Exception:'yyyy.MM.dd HH:mm:ss'\r\n'").format(new Date()));
            printStream.print(message);
            printStream.close();
        }
        catch (Throwable e)
        {
        }
    }

    public static void checkLog()
    {
        if (consoleOutput)
            return;
        File file = new File(logFilePath);
        try
        {
            if ((file.exists()) && (file.length() > 1024000L))
                file.delete();
        }
        catch (Throwable e)
        {
        }
    }

    public static void writeErrorLog(String message, Throwable throwable)
    {
        // The message and the trace are written as two separate entries, each with its own header;
        // with consoleOutput set, only the trace is printed.
        writeLog(message);
        writeErrorLog(throwable);
    }

    public static void writeErrorLog(Throwable throwable)
    {
        if (consoleOutput)
        {
            throwable.printStackTrace();
            return;
        }
        File file = new File(logFilePath);
        try
        {
            if ((file.exists()) && (file.length() > 1024000L))
                file.delete();
            FileOutputStream outputStream = new FileOutputStream(file, true);
            PrintStream printStream = new PrintStream(outputStream);
            SimpleDateFormat dateFormat = new SimpleDateFormat("'\r\n Exception:'yyyy.MM.dd HH:mm:ss'\r\n'");
            printStream.print(dateFormat.format(new Date()));
            throwable.printStackTrace(printStream);
            printStream.close();
            return;
        }
        catch (Throwable e)
        {
        }
    }
}
