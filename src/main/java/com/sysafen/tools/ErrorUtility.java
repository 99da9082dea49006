package com.sysafen.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import utility.StorageUtil;

/**
 * Appends timestamped entries to a single log file under StorageUtil.getRootDir(). The path is
 * fixed once, when the class loads.
 */
public class ErrorUtility
{
    private static String logFilePath = StorageUtil.getRootDir() + "classstarlog.txt";
    private static boolean consoleOutput = false;

    public static void writeLog(String paramString)
    {
        if (consoleOutput)
            return;
        File localFile = new File(logFilePath);
        // Any failure, including the delete, is swallowed, so logging never throws into the
        // caller.
        try
        {
            // Past 1,024,000 bytes the whole file is deleted and the append below starts a new
            // one. The size is checked before writing, so a file can end up one entry over the
            // limit.
            if ((localFile.exists()) && (localFile.length() > 1024000L))
            {
                localFile.delete();
            }
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile, true);
            PrintStream localPrintStream = new PrintStream(localFileOutputStream);
            localPrintStream.print(new SimpleDateFormat("'\r\n Exception:'yyyy.MM.dd HH:mm:ss'\r\n'").format(new Date()));
            localPrintStream.print(paramString);
            localPrintStream.close();
        }
        catch (Throwable localThrowable)
        {
        }
    }

    public static void checkLog()
    {
        if (consoleOutput)
            return;
        File localFile = new File(logFilePath);
        try
        {
            if ((localFile.exists()) && (localFile.length() > 1024000L))
                localFile.delete();
        }
        catch (Throwable localThrowable)
        {
        }
    }

    public static void writeErrorLog(String paramString, Throwable paramThrowable)
    {
        writeLog(paramString);
        writeErrorLog(paramThrowable);
    }

    /**
     * With consoleOutput set, the stack trace goes to standard error instead of the file.
     */
    public static void writeErrorLog(Throwable paramThrowable)
    {
        if (consoleOutput)
        {
            paramThrowable.printStackTrace();
            return;
        }
        File localFile = new File(logFilePath);
        try
        {
            if ((localFile.exists()) && (localFile.length() > 1024000L))
                localFile.delete();
            FileOutputStream localFileOutputStream = new FileOutputStream(localFile, true);
            PrintStream localPrintStream = new PrintStream(localFileOutputStream);
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("'\r\n Exception:'yyyy.MM.dd HH:mm:ss'\r\n'");
            localPrintStream.print(localSimpleDateFormat.format(new Date()));
            paramThrowable.printStackTrace(localPrintStream);
            localPrintStream.close();
            return;
        }
        catch (Throwable localThrowable)
        {
        }
    }
}
