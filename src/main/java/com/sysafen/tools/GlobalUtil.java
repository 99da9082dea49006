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
  public final boolean rootCommand(String command)
  {
    DataOutputStream out = null;
    try
    {
      Process process = Runtime.getRuntime().exec("su");
      out = new DataOutputStream(process.getOutputStream());
      out.writeBytes(command + "\n");
      // Without exit the shell keeps reading stdin, and waitFor would block, because the stream is
      // only closed in finally.
      out.writeBytes("exit\n");
      out.flush();
      process.waitFor();
      process.exitValue();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
    finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (Exception closeException)
        {
        }
      }
    }
  }

  /**
   * Runs the command in the directory dir, or the current one when null. Returns stdout
   * and stderr merged, each line ending in "\n". On failure it returns whatever was read so far,
   * possibly empty.
   */
  public final String execCommand(String[] command, String dir)
  {
    InputStream input;
    BufferedReader reader;

    StringBuffer output = new StringBuffer();
    try
    {
      ProcessBuilder builder = new ProcessBuilder(command);
      if (dir != null)
        builder.directory(new File(dir));
      // With stderr merged, one reader drains everything, so the child cannot stall on a full
      // error pipe.
      builder.redirectErrorStream(true);
      input = builder.start().getInputStream();
      reader = new BufferedReader(new InputStreamReader(input));

      while (true)
      {
        String str = reader.readLine();
        if (str == null)
        {
          break;
        }
        output.append(str);
        output.append("\n");
      }
        if (input != null)
        {
          input.close();
          reader.close();
        }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return output.toString();
  }

  public final ArrayList<String> getPids(String name)
  {
    ArrayList<String> pids = new ArrayList<String>();
    String psOutput = execCommand(new String[] { "ps", "-l", name }, null);
    // "".endsWith(psOutput) is true only for empty output, so no output gives an empty list.
    if ((psOutput == null) || ("".endsWith(psOutput)))
      return pids;
    String[] lines = psOutput.split("\n");
    int lineCount = lines.length;
    int lineIndex = 1;
    // skip the header line; the pid is the second column
    while (lineIndex < lineCount)
      try
      {
        // A line with fewer than two fields ends the scan and returns the ids collected so far.
        String[] columns = lines[lineIndex].trim().split("\\s+");
        String pid = columns[1];
        pids.add(pid);
        lineIndex++;

      }
      catch (ArrayIndexOutOfBoundsException e)
      {
        return pids;
      }

    return pids;
  }

  /**
   * Sends signal 9 through su to the first id found for "and1" only. If none is found, nothing
   * runs.
   */
  public static void close()
  {
	  GlobalUtil util = getInstance();
	  ArrayList pids = util.getPids("and1");
	  if (pids.size() > 0)
		  util.rootCommand("kill -9 " + (String)pids.get(0));
  }
}
