/*
 * Background thread that runs a logcat command and appends each output line containing the filter,
 * with a timestamp in front, to a log file in the given directory. The constructor opens the file
 * and builds the command. run then reads the process output line by line until the stream ends or
 * stopLogging clears the running flag, and afterwards destroys the process and closes the reader
 * and the file.
 */
package unnamed;

import com.edu.lyphone.teaPhone.room.LogcatHelper;
import com.edu.lyphone.teaPhone.room.MyDate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public final class LogcatWriterThread extends Thread {

	private String filter;
	final LogcatHelper helper;
	private Process process;
	private BufferedReader reader = null;
	/**
	 * Volatile so a stopLogging call from another thread is seen by the read loop; the flag is
	 * only checked between lines, so a blocked readLine delays the stop.
	 */
	private volatile boolean running = true;
	String command = null;
	private FileOutputStream outputStream = null;

	public LogcatWriterThread(LogcatHelper helper,
			String filter, String logDir) {
		super();
		this.helper = helper;
		this.filter = filter;
		try {
			this.outputStream = new FileOutputStream(new File(
					logDir, "GPS" + "-" + MyDate.getFileName() + ".log"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		this.command = ("logcat *:e *:i | grep \"(" + this.filter + ")\"");
	}

	/*------------------------------------------
	函数: run
	功能: 运行logcat命令，把包含filter的日志行
	加上时间写入日志文件
	参数: 无
	返回: 无
	------------------------------------------*/
	public void run() {
		try {
			this.process = Runtime.getRuntime().exec(this.command);
			this.reader = new BufferedReader(new InputStreamReader(
					this.process.getInputStream()), 1024);
			while (this.running) {
				String line = this.reader.readLine();
				if ((line == null) || (!this.running))
					break;
				// Empty lines, and every line when the file is missing, are skipped without ending
				// the loop.
				if ((line.length() == 0)
						|| (this.outputStream == null))
					continue;
				// Each kept line is written as the timestamp, two spaces, the line and a newline.
				if (line.contains(this.filter)) {
					this.outputStream.write(new StringBuilder(String.valueOf(
							MyDate.getDateEN())).append("  ").append(line)
							.append("\n").toString().getBytes());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This cleanup runs both on a normal exit and after an IOException, so the process is
			// destroyed in either case.
			if (this.process != null) {
				this.process.destroy();
				this.process = null;
			}
			if (this.reader != null) {
				try {
					this.reader.close();
					this.reader = null;
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			if (this.outputStream != null) {
				try {
					this.outputStream.close();
				} catch (IOException e3) {
					e3.printStackTrace();
				}
				this.outputStream = null;
			}
		}
	}
	
	/*------------------------------------------
	函数: stopLogging
	功能: 停止Logcat日志
	参数: 无
	返回: 无
	------------------------------------------*/
	public void stopLogging() {
		this.running = false;
	}

}
