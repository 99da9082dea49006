package com.sysafen.tools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import unnamed.GlobalUtilHolder;

public final class GlobalUtil
{
  public static GlobalUtil getInstance()
  {
    return GlobalUtilHolder.instance;
  }

  /**
   * Runs one command in a shell started by su, writing it to the shell's stdin. Returns true once
   * that shell has ended, and false if starting it or waiting throws.
   */
  public final boolean rootCommand(String paramString)
  {
    DataOutputStream localDataOutputStream = null;
    try
    {
      Process localProcess = Runtime.getRuntime().exec("su");
      localDataOutputStream = new DataOutputStream(localProcess.getOutputStream());
      localDataOutputStream.writeBytes(paramString + "\n");
      // Without exit the shell keeps reading stdin, and waitFor would block, because the stream is
      // only closed in finally.
      localDataOutputStream.writeBytes("exit\n");
      localDataOutputStream.flush();
      localProcess.waitFor();
      localProcess.exitValue();
      return true;
    }
    catch (Exception localException1)
    {
      return false;
    }
    finally
    {
      if (localDataOutputStream != null)
      {
        try
        {
          localDataOutputStream.close();
        }
        catch (Exception localException2)
        {
        }
      }
    }
  }

  /**
   * Runs the command in the directory paramString, or the current one when null. Returns stdout
   * and stderr merged, each line ending in "\n". On failure it returns whatever was read so far,
   * possibly empty.
   */
  public final String execCommand(String[] paramArrayOfString, String paramString)
  {
    InputStream localInputStream1;
    BufferedReader localBufferedReader;

    StringBuffer localStringBuffer = new StringBuffer();
    try
    {
      ProcessBuilder localProcessBuilder = new ProcessBuilder(paramArrayOfString);
      if (paramString != null)
        localProcessBuilder.directory(new File(paramString));
      // With stderr merged, one reader drains everything, so the child cannot stall on a full
      // error pipe.
      localProcessBuilder.redirectErrorStream(true);
      localInputStream1 = localProcessBuilder.start().getInputStream();
      localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream1));

      while (true)
      {
        String str = localBufferedReader.readLine();
        if (str == null)
        {
          break;
        }
        localStringBuffer.append(str);
        localStringBuffer.append("\n");
      }
        if (localInputStream1 != null)
        {
          localInputStream1.close();
          localBufferedReader.close();
        }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localStringBuffer.toString();
  }

  public final ArrayList<String> getPids(String paramString)
  {
    ArrayList<String> localArrayList = new ArrayList<String>();
    String str1 = execCommand(new String[] { "ps", "-l", paramString }, null);
    // "".endsWith(str1) is true only for empty output, so no output gives an empty list.
    if ((str1 == null) || ("".endsWith(str1)))
      return localArrayList;
    String[] arrayOfString1 = str1.split("\n");
    int i = arrayOfString1.length;
    int j = 1;
    // skip the header line; the pid is the second column
    while (j < i)
      try
      {
        // A line with fewer than two fields ends the scan and returns the ids collected so far.
        String[] arrayOfString2 = arrayOfString1[j].trim().split("\\s+");
        String str2 = arrayOfString2[1];
        localArrayList.add(str2);
        j++;

      }
      catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException)
      {
        return localArrayList;
      }

    return localArrayList;
  }

  /**
   * Sends signal 9 through su to the first id found for "and1" only. If none is found, nothing
   * runs.
   */
  public static void close()
  {
	  GlobalUtil localGlobalUtil = getInstance();
	  ArrayList localArrayList = localGlobalUtil.getPids("and1");
	  if (localArrayList.size() > 0)
		  localGlobalUtil.rootCommand("kill -9 " + (String)localArrayList.get(0));
  }
}
