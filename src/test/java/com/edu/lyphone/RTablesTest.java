package com.edu.lyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The code uses resource numbers raw (setContentView(2130903140)), so every resource that aapt
 * generates must keep the number the R$*.java tables give it (res/values/public.xml pins them).
 */
public class RTablesTest {

	private static final Pattern INT = Pattern.compile("static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

	@Test
	public void generatedRKeepsTheTableNumbers() throws Exception {
		int checked = 0;
		for (String pkg : new String[] { "com.edu.lyphone", "com.alnotro.android.zoomer" }) {
			Path dir = Paths.get("src/main/java", pkg.replace('.', '/'));
			try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "R$*.java")) {
				for (Path file : files) {
					String type = file.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
					if (type.equals("styleable")) {
						continue;
					}
					String src = new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
							.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
					Class<?> r;
					try {
						r = Class.forName(pkg + ".R$" + type);
					} catch (ClassNotFoundException e) {
						continue;
					}
					Matcher m = INT.matcher(src);
					while (m.find()) {
						Field f;
						try {
							f = r.getField(m.group(1));
						} catch (NoSuchFieldException e) {
							continue; // not used by the code, so not defined
						}
						assertEquals(pkg + ".R." + type + "." + m.group(1), Long.decode(m.group(2)).intValue(), f.getInt(null));
						checked++;
					}
				}
			}
		}
		assertTrue("no table entries found", checked > 400);
	}
}
